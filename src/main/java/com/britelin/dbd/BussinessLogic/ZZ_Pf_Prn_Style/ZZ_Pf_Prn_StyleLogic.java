/*
 * Static strings naming the zz_pf_prn_style table and its prn_style and prn_style_name columns.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Prn_Style;

import org.json.JSONObject;

public class ZZ_Pf_Prn_StyleLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_prn_style" ;
    private static String prn_style = "prn_style" ;
    private static String prn_style_name = "prn_style_name" ;

}

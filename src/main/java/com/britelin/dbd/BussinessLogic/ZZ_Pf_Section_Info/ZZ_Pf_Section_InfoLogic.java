/*
 * Static strings naming the zz_pf_section_info table and its two columns, section_id and pfg_id.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Section_Info;

import org.json.JSONObject;

public class ZZ_Pf_Section_InfoLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_section_info" ;
    private static String section_id = "section_id" ;
    private static String pfg_id = "pfg_id" ;

}

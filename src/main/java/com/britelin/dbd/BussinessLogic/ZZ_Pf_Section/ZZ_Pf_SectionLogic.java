/*
 * Static strings naming the zz_pf_section table and its section_id, section_name, prn_style and
 * remark columns; prn_style is the same column name declared for zz_pf_prn_style.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Section;

import org.json.JSONObject;

public class ZZ_Pf_SectionLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_section" ;
    private static String section_id = "section_id" ;
    private static String section_name = "section_name" ;
    private static String prn_style = "prn_style" ;
    private static String remark = "remark" ;

}

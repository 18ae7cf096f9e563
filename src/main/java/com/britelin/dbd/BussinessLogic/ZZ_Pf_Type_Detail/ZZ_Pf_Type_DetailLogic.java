/*
 * Static strings naming the zz_pf_type_detail table and its pf_type, section_id and section_seq
 * columns, matching column names declared for zz_pf_type and zz_pf_section.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Type_Detail;

import org.json.JSONObject;

public class ZZ_Pf_Type_DetailLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_type_detail" ;
    private static String pf_type = "pf_type" ;
    private static String section_id = "section_id" ;
    private static String section_seq = "section_seq" ;

}

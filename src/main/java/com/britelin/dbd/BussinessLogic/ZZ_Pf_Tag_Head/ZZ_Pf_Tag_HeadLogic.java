/*
 * Static strings naming the zz_pf_tag_head table and its pfg_id, pfg_name, pfg_tag and pfg_sp
 * columns.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Tag_Head;

import org.json.JSONObject;

public class ZZ_Pf_Tag_HeadLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_tag_head" ;
    private static String pfg_id = "pfg_id" ;
    private static String pfg_name = "pfg_name" ;
    private static String pfg_tag = "pfg_tag" ;
    private static String pfg_sp = "pfg_sp" ;

}

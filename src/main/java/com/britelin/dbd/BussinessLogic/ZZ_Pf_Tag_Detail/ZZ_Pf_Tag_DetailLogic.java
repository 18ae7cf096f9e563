/*
 * Static strings naming the zz_pf_tag_detail table and its pfg_id, pfg_tag_ig, pfg_field_tag,
 * default_data_fmt, pfg_tag_name and remark columns; pfg_id is the same column name declared for
 * zz_pf_tag_head.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Tag_Detail;

import org.json.JSONObject;

public class ZZ_Pf_Tag_DetailLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_tag_detail" ;
    private static String pfg_id = "pfg_id" ;
    private static String pfg_tag_ig = "pfg_tag_ig" ;
    private static String pfg_field_tag = "pfg_field_tag" ;
    private static String default_data_fmt = "default_data_fmt" ;
    private static String pfg_tag_name = "pfg_tag_name" ;
    private static String remark = "remark" ;

}

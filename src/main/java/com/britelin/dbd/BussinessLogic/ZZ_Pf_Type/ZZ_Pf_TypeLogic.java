/*
 * Static strings naming the zz_pf_type table and its pf_type, pf_type_name, prn_event_id and
 * remark columns.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Type;

import org.json.JSONObject;

public class ZZ_Pf_TypeLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_type" ;
    private static String pf_type = "pf_type" ;
    private static String pf_type_name = "pf_type_name" ;
    private static String prn_event_id = "prn_event_id" ;
    private static String remark = "remark" ;

}

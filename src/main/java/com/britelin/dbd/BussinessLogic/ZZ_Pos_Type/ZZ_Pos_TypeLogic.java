/*
 * Static strings naming the zz_pos_type table and its pos_type, pos_type_name, pos_type_code and
 * remark columns.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pos_Type;

import org.json.JSONObject;

public class ZZ_Pos_TypeLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pos_type" ;
    private static String pos_type = "pos_type" ;
    private static String pos_type_name = "pos_type_name" ;
    private static String pos_type_code = "pos_type_code" ;
    private static String remark = "remark" ;

}

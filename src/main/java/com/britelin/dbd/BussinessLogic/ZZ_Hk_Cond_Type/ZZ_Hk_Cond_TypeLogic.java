/*
 * Holds the zz_hk_cond_type table name, four column names and a JSONObject field, all private
 * static, and the class declares no methods that use them.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Hk_Cond_Type;

import org.json.JSONObject;

public class ZZ_Hk_Cond_TypeLogic {

    private static String TABLE_NAME = "zz_hk_cond_type";
    private static String hk_cond_type = "hk_cond_type";
    private static String hk_cond_type_name = "hk_cond_type_name";
    private static String hk_cond_type_name_en = "hk_cond_type_name_en";
    private static String remark = "remark";
    private static JSONObject setData;


}

/*
 * Holds the zz_hk_type table name, five column names including inactive, and a JSONObject field as
 * private statics, and the class declares no methods.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Hk_Type;

import org.json.JSONObject;

public class ZZ_HK_TypeLogic {

    private static String TABLE_NAME = "zz_hk_type";
    private static String hk_type = "hk_type";
    private static String hk_type_name = "hk_type_name";
    private static String hk_type_name_en = "hk_type_name_en";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static JSONObject setData;

}

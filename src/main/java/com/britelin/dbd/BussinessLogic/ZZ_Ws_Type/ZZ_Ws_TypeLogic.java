/*
 * Declares the zz_ws_type table name, its three column names and a static JSONObject holder, with
 * no methods.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Ws_Type;

import org.json.JSONObject;

public class ZZ_Ws_TypeLogic {
    private static String TABLE_NAME = "zz_ws_type";

    private static String ws_type = "ws_type";
    private static String ws_type_name = "ws_type_name";
    private static String remark = "remark";
    private static JSONObject setData;
}

/*
 * Holds the column names wh_type, wh_type_name, wh_policy_name and inactive and the table name
 * zz_warehouse_type as static strings only.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Warehouse_Type;

import org.json.JSONObject;

public class ZZ_Warehouse_TypeLogic {
    private static JSONObject setData;
    private static String   wh_type = "wh_type",
                            wh_type_name = "wh_type_name",
                            wh_policy_name = "wh_policy_name",
                            inactive = "inactive",
                            TABLE_NAME = "zz_warehouse_type";
}

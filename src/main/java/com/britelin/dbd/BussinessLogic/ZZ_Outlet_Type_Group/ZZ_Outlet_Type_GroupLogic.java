/*
 * Holds static strings for type group records: the type_group, type_group_name, type_group_name_en
 * and remark column names, plus a table name.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Outlet_Type_Group;

import org.json.JSONObject;

public class ZZ_Outlet_Type_GroupLogic {
    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_order_item_type" ;
    private static String type_group = "type_group" ;
    private static String type_group_name = "type_group_name" ;
    private static String type_group_name_en = "type_group_name_en";
    private static String remark = "remark" ;
}

/*
 * Holds, as private static strings, the name of the m_outlet_wh_policy table and its thirteen
 * column names, each string equal to its field name. The class declares no methods, so nothing
 * here reads these values or the JSONObject field.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet_Wh_Policy;

import org.json.JSONObject;

public class M_Outlet_Wh_PolicyLogic {
    private static String TABLE_NAME = "m_outlet_wh_policy";
    //Create Field:
    private static String outlet_id = "outlet_id";
    private static String wh_policy_id = "wh_policy_id";
    private static String s_date = "s_date";
    private static String e_date = "e_date";
    private static String approved = "approved";
    private static String inactive = "inactive";
    private static String post_by = "post_by";
    private static String post_date = "post_date";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String remark = "remark";
    //Return:
    private static JSONObject setData;
}

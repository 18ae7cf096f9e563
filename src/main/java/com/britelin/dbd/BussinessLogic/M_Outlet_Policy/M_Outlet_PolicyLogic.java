/*
 * Holds a table name and the outlet policy column names (outlet_id, policy_id, policy_value,
 * can_set, inactive) as static strings; the class declares no methods.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet_Policy;

import org.json.JSONObject;

public class M_Outlet_PolicyLogic {
    private static JSONObject setData;
    private static String TABLE_NAME = "m_outle";


    private static String outlet_id = "outlet_id";
    private static String policy_id = "policy_id";
    private static String policy_value = "policy_value";
    private static String can_set = "can_set";
    private static String inactive = "inactive";

}

/*
 * Declares private string constants for the policy_id, outlet_type, policy_value, can_set and
 * inactive columns.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Outlet_Policy;

public class Tpl_M_Outlet_PolicyLogic {

    private static String policy_id = "policy_id",
            outlet_type = "outlet_type",
            policy_value = "policy_value",
            can_set = "can_set",
            inactive = "inactive";

}

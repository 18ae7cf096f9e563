/*
 * Holds one policy setting for an outlet type: the policy_id, its policy_value and the inactive
 * and can_set strings. All five values are fixed by the constructor and read through getters. No
 * conversion takes place, so callers interpret the flags and value text themselves.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_M_OUTLET_POLICY {
    private String outlet_type;
    private String policy_id;
    private String policy_value;
    private String inactive;
    private String can_set;

    public DB_TPL_M_OUTLET_POLICY(String outlet_type, String policy_id, String policy_value,
                                  String inactive, String can_set) {
        this.outlet_type = outlet_type;
        this.policy_id = policy_id;
        this.policy_value = policy_value;
        this.inactive = inactive;
        this.can_set = can_set;
    }

    public String getOutlet_type() {
        return outlet_type;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public String getPolicy_value() {
        return policy_value;
    }

    public String getInactive() {
        return inactive;
    }

    public String getCan_set() {
        return can_set;
    }
}

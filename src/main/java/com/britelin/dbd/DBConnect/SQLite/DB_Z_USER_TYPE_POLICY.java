/*
 * Holds ten String values that the constructor sets once and the lowercase-named getters return
 * unchanged. pbit and policy_value are both plain text here, with no parsing or range check, so
 * callers have to interpret and validate them.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_TYPE_POLICY {
    private String user_type, user_policy, pbit, policy_value, remark, inactive, create_by, create_date, edit_by, edit_date;

    /**
     * Parameters follow the field order. Because all ten are Strings, swapping pbit and
     * policy_value compiles without error, and each getter then returns the other's value.
     */
    public DB_Z_USER_TYPE_POLICY(String user_type, String user_policy, String pbit, String policy_value, String remark, String inactive, String create_by, String create_date, String edit_by, String edit_date) {
        this.user_type = user_type;
        this.user_policy = user_policy;
        this.pbit = pbit;
        this.policy_value = policy_value;
        this.remark = remark;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getuser_type() {
        return this.user_type;
    }

    public String getuser_policy() {
        return this.user_policy;
    }

    /**
     * Returns the text as stored. A numeric reading of pbit, if one is needed, is the caller's
     * job.
     */
    public String getpbit() {
        return this.pbit;
    }

    public String getpolicy_value() {
        return this.policy_value;
    }

    public String getremark() {
        return this.remark;
    }

    public String getinactive() {
        return this.inactive;
    }

    public String getcreate_by() {
        return this.create_by;
    }

    public String getcreate_date() {
        return this.create_date;
    }

    public String getedit_by() {
        return this.edit_by;
    }

    public String getedit_date() {
        return this.edit_date;
    }
}

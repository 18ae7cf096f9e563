/*
 * Stores six strings for a policy, all set once by the constructor and returned unchanged. None of
 * them is parsed or checked.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_POLICY {
    private String policy_id;
    private String policy_name;
    private String description;
    private String memo;
    private String policy_value;
    private String can_set;

    public DB_ZZ_POLICY(String policy_id, String policy_name, String description,
                        String memo, String policy_value, String can_set){
        this.policy_id=policy_id;
        this.policy_name=policy_name;
        this.description=description;
        this.memo=memo;
        this.policy_value=policy_value;
        this.can_set=can_set;

    }

    public String getPolicy_id(){
        return this.policy_id;
    }
    public String getPolicy_name(){
        return this.policy_name;
    }
    public String getdescription(){
        return this.description;
    }
    public String getmemo(){
        return this.memo;
    }
    /**
     * Returns policy_value as raw text. Any conversion to a number or flag is left to the caller.
     */
    public String getpolicy_value(){
        return this.policy_value;
    }
    /**
     * can_set is only returned. This class has no setter, so nothing here consults it before a
     * value changes.
     */
    public String getcan_set(){
        return this.can_set;
    }

}

/*
 * Holds one user policy entry as four Strings, a policy code, its name, a remark and a policy
 * value, all set by the constructor.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_USER_POLICY {

    private String user_policy;
    private String user_policy_name;
    private String remark;
    private String policy_value;



    /**
     * The argument order is code, name, remark, value; all are Strings, so a swap still compiles.
     */
    public DB_ZZ_USER_POLICY(String user_policy, String user_policy_name, String remark, String policy_value){

        this.user_policy = user_policy;
        this.user_policy_name = user_policy_name;
        this.remark = remark;
        this.policy_value = policy_value;
    }


    public String getuser_policy(){return user_policy;}

    public String getuser_policy_name(){return user_policy_name;}

    public String getremark(){return remark;}

    public String getpolicy_value(){return policy_value;}



}

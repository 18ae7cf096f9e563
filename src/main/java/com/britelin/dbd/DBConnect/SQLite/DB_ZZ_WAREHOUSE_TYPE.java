/*
 * Holds a warehouse type code, its name, a policy name and an inactive value, all Strings set only
 * by the constructor.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_WAREHOUSE_TYPE {

    private String wh_type;
    private String wh_type_name;
    private String wh_policy_name;
    /**
     * inactive is kept as raw text; nothing here parses or checks it, so its format is whatever
     * the caller passed.
     */
    private String inactive;


    public DB_ZZ_WAREHOUSE_TYPE(String wh_type, String wh_type_name, String wh_policy_name, String inactive){

        this.wh_type = wh_type;
        this.wh_type_name = wh_type_name;
        this.wh_policy_name = wh_policy_name;
        this.inactive = inactive;
    }


    public String getWh_type(){return wh_type;}

    public String getWh_type_name(){return wh_type_name;}

    public String getWh_policy_name(){return wh_policy_name;}

    public String getInactive(){return inactive;}



}

/*
 * Pairs a system id with a system name, both kept as Strings.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_SYSTEM {

    private String sys_id;
    private String sys_name;

    public DB_ZZ_SYSTEM(String sys_id, String sys_name){
        this.sys_id = sys_id;
        this.sys_name = sys_name;
    }

    /**
     * Name-only form: sys_id stays null, so getsys_id returns null for objects built here.
     */
    public DB_ZZ_SYSTEM(String sys_name){
        this.sys_name = sys_name;
    }


    public String getsys_id() { return sys_id; }

    public String getSys_name() {
        return sys_name;
    }

}

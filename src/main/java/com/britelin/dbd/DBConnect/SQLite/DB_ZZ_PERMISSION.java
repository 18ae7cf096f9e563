/*
 * Stores perm_id, perm_name and remark as passed to the constructor. The getters return them
 * unchanged, and no setter exists.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PERMISSION {
    private String perm_id;
    private String perm_name;
    private String remark;

    /**
     * No argument is checked; null values are kept and returned.
     */
    public DB_ZZ_PERMISSION(String perm_id,String perm_name,String remark){
        this.perm_id=perm_id;
        this.perm_name=perm_name;
        this.remark=remark;
    }

    public String getperm_id(){
        return this.perm_id;
    }
    public String getperm_name(){
        return this.perm_name;
    }

    public String getremark(){
        return this.remark;
    }
}

/*
 * Stores pfg_id, pfg_name, pfg_sp and pfg_tag as given to the constructor. Each getter returns its
 * field unchanged, and nothing is checked or converted.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_TAG_HEAD {
    private String pfg_id;
    private String pfg_name;
    private String pfg_sp;
    private String pfg_tag;

    /**
     * The four String parameters are assigned in declaration order, with no null checks.
     */
    public DB_ZZ_PF_TAG_HEAD(String pfg_id,String pfg_name,String pfg_sp,String pfg_tag){
        this.pfg_id=pfg_id;
        this.pfg_name=pfg_name;
        this.pfg_sp=pfg_sp;
        this.pfg_tag=pfg_tag;
    }

    public String getPfg_id(){
        return this.pfg_id;
    }
    public String getPfg_name(){
        return this.pfg_name;
    }
    public String getPfg_sp(){
        return this.pfg_sp;
    }
    public String getPfg_tag(){
        return this.pfg_tag;
    }
}

/*
 * Pairs a section_id with a pfg_id, both as strings fixed by the constructor. The pair is returned
 * unchanged, and neither id is checked against any other object.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_SECTION_INFO {
    private String section_id;
    private String pfg_id;

    public DB_ZZ_PF_SECTION_INFO(String section_id, String pfg_id){
        this.section_id=section_id;
        this.pfg_id=pfg_id;

    }

    public String getSection_id(){
        return this.section_id;
    }
    public String getPfg_id(){
        return this.pfg_id;
    }

}

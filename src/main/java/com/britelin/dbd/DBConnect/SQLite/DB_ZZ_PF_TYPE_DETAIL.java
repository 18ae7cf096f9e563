/*
 * Links a pf_type to a section_id with a section_seq, all stored as strings. No method changes
 * them after construction.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_TYPE_DETAIL {
    private String pf_type;
    private String section_id;
    private String section_seq;

    public DB_ZZ_PF_TYPE_DETAIL(String pf_type,String section_id,String section_seq){
        this.pf_type=pf_type;
        this.section_id=section_id;
        this.section_seq=section_seq;

    }

    public String getPf_type(){
        return this.pf_type;
    }
    public String getSection_id(){
        return this.section_id;
    }

    /**
     * section_seq is text. If compared as a String instead of as a number, "10" orders before "2".
     */
    public String getSection_seq(){
        return this.section_seq;
    }

}

/*
 * Stores section_id, section_name, remark and prn_style as plain strings. No setter exists, so the
 * values stay as constructed.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_SECTION {
    private String section_id;
    private String section_name;
    private String remark;
    private String prn_style;

    public DB_ZZ_PF_SECTION(String section_id,String section_name,String remark,String prn_style){
        this.section_id=section_id;
        this.section_name=section_name;
        this.remark=remark;
        // prn_style is only a String. No DB_ZZ_PF_PRN_STYLE object is linked or looked up, so a
        // value is not checked against any known style.
        this.prn_style=prn_style;
    }

    public String getSection_id(){
        return this.section_id;
    }
    public String getSection_name(){
        return this.section_name;
    }

    public String getRemark(){
        return this.remark;
    }
    public String getPrn_style(){
        return this.prn_style;
    }
}

/*
 * Keeps rep_type, rep_type_name and remark as passed to the constructor. Each is returned
 * unchanged, and no method changes them later.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_REPORT_TYPE {
    private String rep_type;
    private String rep_type_name;
    private String remark;


    /**
     * Arguments are assigned by position; null or empty strings are accepted.
     */
    public DB_ZZ_REPORT_TYPE(String rep_type, String rep_type_name,String remark){
        this.rep_type=rep_type;
        this.rep_type_name=rep_type_name;
        this.remark=remark;
    }


    public String getRep_type(){
        return this.rep_type;
    }
    public String getRep_type_name(){
        return this.rep_type_name;
    }
    public String getRemark(){
        return this.remark;
    }


}

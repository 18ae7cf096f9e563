/*
 * Keeps pf_type, pf_type_name, remark and prn_event_id as strings fixed at construction. Each
 * value is returned unchanged through its getter.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_TYPE {
    private String pf_type;
    private String pf_type_name;
    private String remark;
    private String prn_event_id;

    public DB_ZZ_PF_TYPE(String pf_type,String pf_type_name,String remark,String prn_event_id){
        this.pf_type=pf_type;
        this.pf_type_name=pf_type_name;
        this.remark=remark;
        // prn_event_id is kept as text only. No DB_ZZ_PF_PRN_EVENT is referenced or verified.
        this.prn_event_id=prn_event_id;
    }

    public String getPf_type(){
        return this.pf_type;
    }
    public String getPf_type_name(){
        return this.pf_type_name;
    }

    public String getRemark(){
        return this.remark;
    }

    public String getPrn_event_id(){
        return this.prn_event_id;
    }
}

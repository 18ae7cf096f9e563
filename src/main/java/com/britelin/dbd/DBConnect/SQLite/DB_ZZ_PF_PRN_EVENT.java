/*
 * Pairs prn_event_id with prn_event_name. Both are stored once by the constructor and returned
 * unchanged; nothing is checked for null.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_PRN_EVENT {
    private String prn_event_id;
    private String prn_event_name;

    public DB_ZZ_PF_PRN_EVENT(String prn_event_id, String prn_event_name){
        this.prn_event_id=prn_event_id;
        this.prn_event_name=prn_event_name;

    }

    public String getPrn_event_id(){
        return this.prn_event_id;
    }
    public String getPrn_event_name(){
        return this.prn_event_name;
    }

}

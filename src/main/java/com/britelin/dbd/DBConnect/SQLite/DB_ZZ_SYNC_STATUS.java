/*
 * Holds a sync status code, its name and a remark as Strings, stored as the constructor receives
 * them, nulls included, and returned unchanged by the getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_SYNC_STATUS {

    private String sync_status;
    private String sync_status_name;
    private String remark;


    public DB_ZZ_SYNC_STATUS(String sync_status, String sync_status_name, String remark){

        this.sync_status = sync_status;
        this.sync_status_name = sync_status_name;
        this.remark = remark;
    }


    public String getSync_status(){return sync_status;}

    public String getSync_status_name(){return sync_status_name;}

    public String getRemark(){return remark;}



}

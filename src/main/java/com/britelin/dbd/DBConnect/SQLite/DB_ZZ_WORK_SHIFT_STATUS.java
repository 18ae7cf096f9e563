/*
 * Holds a work shift status code, its name and a remark, set once by the constructor and returned
 * unchanged by the getters, nulls included.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_WORK_SHIFT_STATUS {

    private String ws_status;
    private String ws_status_name;
    private String remark;


    public DB_ZZ_WORK_SHIFT_STATUS(String ws_status, String ws_status_name, String remark){

        this.ws_status = ws_status;
        this.ws_status_name = ws_status_name;
        this.remark = remark;
    }


    public String getWs_status(){return ws_status;}

    public String getWs_status_name(){return ws_status_name;}

    public String getRemark(){return remark;}



}

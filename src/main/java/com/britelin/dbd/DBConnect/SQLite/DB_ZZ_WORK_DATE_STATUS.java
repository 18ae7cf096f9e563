/*
 * Holds a work date status code, its name and a remark, set once by the constructor and only read
 * back afterwards through the getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_WORK_DATE_STATUS {

    private String wd_status;
    private String wd_status_name;
    private String remark;


    public DB_ZZ_WORK_DATE_STATUS(String wd_status, String wd_status_name, String remark){

        this.wd_status = wd_status;
        this.wd_status_name = wd_status_name;
        this.remark = remark;
    }


    public String getWd_status(){return wd_status;}

    public String getWd_status_name(){return wd_status_name;}

    public String getRemark(){return remark;}



}

/*
 * Holds a warehouse control type code, its name and a remark, each set once by the constructor and
 * returned unchanged by its getter.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_WAREHOUSE_CTRL_TYPE {

    private String ctrl_type;
    private String ctrl_type_name;
    private String remark;


    public DB_ZZ_WAREHOUSE_CTRL_TYPE(String ctrl_type, String ctrl_type_name, String remark){

        this.ctrl_type = ctrl_type;
        this.ctrl_type_name = ctrl_type_name;
        this.remark = remark;
    }


    public String getCtrl_type(){return ctrl_type;}

    public String getCtrl_type_name(){return ctrl_type_name;}

    public String getRemark(){return remark;}



}

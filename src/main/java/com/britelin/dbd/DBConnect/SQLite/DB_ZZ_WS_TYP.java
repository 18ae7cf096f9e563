/*
 * Holds a ws_type code, its name and a remark as Strings; the constructor is the only place they
 * are assigned and each getter returns its field.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_WS_TYP {

    private String ws_type;
    private String ws_type_name;
    private String remark;


    public DB_ZZ_WS_TYP(String ws_type, String ws_type_name, String remark) {

        this.ws_type = ws_type;
        this.ws_type_name = ws_type_name;
        this.remark = remark;
    }


    public String getWs_type() {
        return ws_type;
    }

    public String getWs_type_name() {
        return ws_type_name;
    }

    public String getRemark() {
        return remark;
    }
}

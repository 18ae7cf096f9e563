/*
 * Stores mg_id, mg_name and remark as given to the constructor and returns each unchanged. There
 * is no setter, so the values stay as constructed.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_MENU_GROUP {
    private String mg_id;
    private String mg_name;
    private String remark;

    public DB_ZZ_MENU_GROUP(String mg_id,String mg_name,String remark){
        this.mg_id=mg_id;
        this.mg_name=mg_name;
        this.remark=remark;
    }

    public String getmg_id(){
        return this.mg_id;
    }
    public String getmg_name(){
        return this.mg_name;
    }

    public String getremark(){
        return this.remark;
    }
}

/*
 * Pairs an outlet_type with an hk_id. Both strings are set by the constructor and only read
 * afterwards.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_OUTLET_TYPE_HOTKEY {
    private String outlet_type;
    private String hk_id;

    public DB_TPL_OUTLET_TYPE_HOTKEY(String outlet_type,String hk_id){
        this.outlet_type = outlet_type;
        this.hk_id = hk_id;
    }

    public String getOutlet_type(){
        return outlet_type;
    }

    public String getHk_id(){
        return hk_id;
    }
}

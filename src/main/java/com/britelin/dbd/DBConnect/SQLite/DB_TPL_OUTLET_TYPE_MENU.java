/*
 * Pairs an outlet_type with a menu_id. Both strings are set by the constructor and exposed through
 * getters only.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_OUTLET_TYPE_MENU {
    private String outlet_type;
    private String menu_id;

    public DB_TPL_OUTLET_TYPE_MENU(String outlet_type,String menu_id){
        this.outlet_type = outlet_type;
        this.menu_id = menu_id;
    }

    public String getOutlet_type(){
        return outlet_type;
    }

    public String getMenu_id(){
        return menu_id;
    }
}

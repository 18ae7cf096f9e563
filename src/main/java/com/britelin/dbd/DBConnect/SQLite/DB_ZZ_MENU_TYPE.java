/*
 * Pairs a menu_type string with its menu_type_name. Both are kept exactly as passed in, with no
 * check for null or empty values.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_MENU_TYPE {
    private String menu_type;
    private String menu_type_name;

    public DB_ZZ_MENU_TYPE(String menu_type, String menu_type_name){
        this.menu_type=menu_type;
        this.menu_type_name=menu_type_name;

    }

    public String getmenu_type(){
        return this.menu_type;
    }
    public String getmenu_type_name(){
        return this.menu_type_name;
    }

}

/*
 * Pairs ug_id with menu_id, plus pbit and inactive, as four Strings set once in the constructor
 * and then only read.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_GRP_MENU {
    private String ug_id, menu_id, pbit, inactive;

    /**
     * Arguments are kept as given, so pbit stays text and comparing it is up to the caller.
     */
    public DB_Z_USER_GRP_MENU(String ug_id, String menu_id, String pbit, String inactive) {
        this.ug_id = ug_id;
        this.menu_id = menu_id;
        this.pbit = pbit;
        this.inactive = inactive;
    }

    public String getUg_id() {
        return ug_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getPbit() {
        return pbit;
    }

    public String getInactive() {
        return inactive;
    }

}

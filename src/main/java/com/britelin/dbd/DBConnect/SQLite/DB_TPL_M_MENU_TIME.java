/*
 * Holds one time-slot record for a menu: outlet_id, menu_id, seq, menu_day and the all_day, s_time
 * and e_time values, set once and read through getters. DB_TPL_M_MENU carries fields with the same
 * all_day, s_time and e_time names, and nothing reconciles the two sets.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_M_MENU_TIME {
    private String outlet_id;
    private String menu_id;
    private String seq;
    private String menu_day;
    private String all_day;
    private String s_time;
    private String e_time;

    /**
     * Stores the arguments as given, without checking the day or time formats.
     */
    public DB_TPL_M_MENU_TIME(String outlet_id, String menu_id, String seq, String menu_day,
                              String all_day, String s_time, String e_time) {
        this.outlet_id = outlet_id;
        this.menu_id = menu_id;
        this.seq = seq;
        this.menu_day = menu_day;
        this.all_day = all_day;
        this.s_time = s_time;
        this.e_time = e_time;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getMenu_day() {
        return menu_day;
    }

    public String getAll_day() {
        return all_day;
    }

    public String getS_time() {
        return s_time;
    }

    public String getE_time() {
        return e_time;
    }
}

/*
 * Holds one hotkey time-window row as seven strings set by a single constructor and read back
 * through getters. The constructor takes them in the order outlet id, hotkey id, seq, menu_day,
 * all_day, s_time, e_time. Nothing is parsed or checked, so callers interpret the day and time
 * text themselves.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_HOTKEY_TIME {
    private String outlet_id;
    private String hk_id;
    private String seq;
    private String menu_day;
    private String all_day;
    private String s_time;
    private String e_time;

    public DB_M_HOTKEY_TIME(String outlet_id, String hk_id, String seq, String menu_day, String all_day,
                       String s_time, String e_time) {
        this.outlet_id = outlet_id;
        this.hk_id = hk_id;
        this.seq = seq;
        this.menu_day = menu_day;
        this.all_day = all_day;
        this.s_time = s_time;
        this.e_time = e_time;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getHk_id() {
        return hk_id;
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

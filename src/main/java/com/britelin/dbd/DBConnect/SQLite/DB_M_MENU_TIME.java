/*
 * Holds one menu time row as seven String values set once in the constructor and returned by
 * getters; seq, menu_day and the times stay unparsed text.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_MENU_TIME {
    private String outlet_id ;
    private String menu_id ;
    private String seq ;
    private String menu_day ;
    private String all_day ;
    private String s_time ;
    private String e_time ;

    /**
     * Parameters bind by position, so swapping s_time and e_time compiles and reverses the stored
     * range; nulls pass straight through.
     */
    public DB_M_MENU_TIME(String outlet_id,String menu_id,String seq,String menu_day,String all_day,
                        String s_time,String e_time) {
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

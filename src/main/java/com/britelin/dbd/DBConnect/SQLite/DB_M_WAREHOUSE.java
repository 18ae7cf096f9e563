/*
 * Carries one warehouse entry as eleven strings fixed by the constructor, with getters only and no
 * setters. Every value stays text exactly as passed, including the ids, the inactive field and the
 * dates. Any parsing into numbers, flags or dates is left to the reader.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_WAREHOUSE {
    private String outlet_id;
    private String wh_id;
    private String p_wh_id;
    private String wh_type;
    private String wh_code;
    private String wh_name;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;

    /**
     * Eleven String parameters in a row. A swapped pair, say wh_code and wh_name, compiles without
     * complaint and stores each value in the other's field.
     */
    public DB_M_WAREHOUSE(String outlet_id, String wh_id, String p_wh_id, String wh_type, String wh_code,
                          String wh_name, String inactive, String create_by, String create_date,
                          String edit_by, String edit_date) {
        this.outlet_id = outlet_id;
        this.wh_id = wh_id;
        this.p_wh_id = p_wh_id;
        this.wh_type = wh_type;
        this.wh_code = wh_code;
        this.wh_name = wh_name;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getWh_id() {
        return wh_id;
    }

    public String getP_wh_id() {
        return p_wh_id;
    }

    public String getWh_type() {
        return wh_type;
    }

    public String getWh_code() {
        return wh_code;
    }

    public String getWh_name() {
        return wh_name;
    }

    public String getInactive() {
        return inactive;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

/*
 * Holds one menu record in twenty String fields, filled by a single constructor and read back
 * through matching getters. There are no setters, so the object does not change after it is built.
 * Dates, times and the every_day, all_day, inactive and approved values are kept as the exact text
 * passed in, with no parsing, range check or default applied.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_MENU {
    private String outlet_id;
    private String menu_id;
    private String menu_type;
    private String menu_code;
    private String menu_name;
    private String s_date;
    private String e_date;
    private String every_day;
    private String all_day;
    private String s_time;
    private String e_time;
    private String remark;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;
    private String post_by;
    private String post_date;
    private String approved;

    /**
     * The twenty parameters are all String and bound by position, and s_date/e_date and
     * s_time/e_time sit next to each other, so passing a pair in the wrong order still compiles
     * and silently swaps the start and end values.
     */
    public DB_M_MENU(String outlet_id, String menu_id, String menu_type, String menu_code, String menu_name, String s_date,
                     String e_date, String every_day, String all_day, String s_time, String e_time,
                     String remark, String inactive, String create_by, String create_date, String edit_by,
                     String edit_date, String post_by, String post_date, String approved)
    {
        this.outlet_id = outlet_id;
        this.menu_id = menu_id;
        this.menu_type = menu_type;
        this.menu_code = menu_code;
        this.menu_name = menu_name;
        this.s_date = s_date;
        this.e_date = e_date;
        this.every_day = every_day;
        this.all_day = all_day;
        this.s_time = s_time;
        this.e_time = e_time;
        this.remark = remark;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        this.post_by = post_by;
        this.post_date = post_date;
        this.approved = approved;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public String getMenu_name() {
        return menu_name;
    }

    /**
     * Returns the start date as stored text; this class never compares it with getE_date, so any
     * ordering check must be done by the caller after parsing.
     */
    public String getS_date() {
        return s_date;
    }

    public String getE_date() {
        return e_date;
    }

    public String getEvery_day() {
        return every_day;
    }

    public String getAll_day() {
        return all_day;
    }

    /**
     * Returns the start time text, stored next to getAll_day with no check that the two agree.
     */
    public String getS_time() {
        return s_time;
    }

    public String getE_time() {
        return e_time;
    }

    public String getRemark() {
        return remark;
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

    public String getPost_by() {
        return post_by;
    }

    public String getPost_date() {
        return post_date;
    }

    /**
     * Returns approved exactly as passed in, which may be null.
     */
    public String getApproved() {
        return approved;
    }
}

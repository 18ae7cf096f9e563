/*
 * Holds one hotkey header as eighteen strings fixed at construction and exposed through getters
 * only. Beside the code, name and remark, it keeps the date pair s_date/e_date, the time pair
 * s_time/e_time, every_day and all_day. It also holds create, edit and post stamps and approved.
 * None of these is parsed or checked here, so an end value earlier than its start is stored as
 * given.
 */
package com.britelin.dbd.DBConnect.SQLite;

/**
 * Has no wsp_id: Tpl_M_HotkeyLogic takes it from CenterParam.
 */
public class DB_TPL_M_HOTKEY {
    private String hk_id;
    private String hk_code;
    private String hk_name;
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
    /**
     * post_by and post_date are a third stamp pair after create and edit, and they are filled only
     * by the constructor.
     */
    private String post_by;
    private String post_date;
    /**
     * approved is text like every other field, and getApproved returns it unconverted.
     */
    private String approved;

    /**
     * Eighteen String parameters in field order. s_date, e_date and the two time values are
     * neighbouring strings, so a swap compiles and silently reverses a range.
     */
    public DB_TPL_M_HOTKEY(String hk_id, String hk_code, String hk_name, String s_date, String e_date,
                           String every_day, String all_day, String s_time, String e_time, String remark,
                           String inactive, String create_by, String create_date, String edit_by,
                           String edit_date, String post_by, String post_date, String approved) {
        this.hk_id = hk_id;
        this.hk_code = hk_code;
        this.hk_name = hk_name;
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

    public String getHk_id() {
        return hk_id;
    }

    public String getHk_code() {
        return hk_code;
    }

    public String getHk_name() {
        return hk_name;
    }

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

    public String getApproved() {
        return approved;
    }
}

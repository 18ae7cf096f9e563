/*
 * Holds one work date record as thirteen strings. Five constructors each fill a different set of
 * fields, and four setters cover the date and time fields. A field that no constructor sets stays
 * null until a setter fills it, and fields such as wd_id, is_closed and close_by can come only
 * from a constructor. The constructors differ only in how many arguments they take, so the number
 * of strings passed decides which fields get set.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_WORK_DATE {

    private String outlet_id;
    private String wd_id;
    private String work_date;
    private String is_closed;
    private String open_time;
    private String open_by;
    private String close_time;
    private String close_by;
    private String wd_status;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;



    public DB_T_WORK_DATE(String outlet_id,String wd_id,String work_date,String is_closed,String open_time,
                       String open_by,String close_time,String close_by,String wd_status,
                       String create_by,String create_date,String edit_by,String edit_date){
        this.outlet_id=outlet_id;
        this.wd_id=wd_id;
        this.work_date=work_date;
        this.is_closed=is_closed;
        this.open_time=open_time;
        this.open_by=open_by;
        this.close_time=close_time;
        this.close_by=close_by;
        this.wd_status=wd_status;
        this.create_by=create_by;
        this.create_date=create_date;
        this.edit_by=edit_by;
        this.edit_date=edit_date;
    }

    /**
     * Leaves wd_id, work_date, open_time, create_date and edit_date null. The four setters can
     * fill all of these except wd_id, so wd_id stays null on this path.
     */
    public DB_T_WORK_DATE(String outlet_id,String is_closed,String open_by,String close_time,
                          String close_by,String wd_status,String create_by,String edit_by){
        this.outlet_id=outlet_id;
        this.is_closed=is_closed;
        this.open_by=open_by;
        this.close_time=close_time;
        this.close_by=close_by;
        this.wd_status=wd_status;
        this.create_by=create_by;
        this.edit_by=edit_by;
    }

    /**
     * Only outlet_id is set. The other twelve getters return null unless one of the four setters
     * has filled that field.
     */
    public DB_T_WORK_DATE(String outlet_id){
        this.outlet_id=outlet_id;
    }

    public DB_T_WORK_DATE(String outlet_id,String wd_id,String close_time,String wd_status,String edit_date){
        this.outlet_id=outlet_id;
        this.wd_id=wd_id;
        this.close_time=close_time;
        this.wd_status=wd_status;
        this.edit_date=edit_date;
    }

    public DB_T_WORK_DATE(String outlet_id,String wd_status){
        this.outlet_id=outlet_id;
        this.wd_status=wd_status;
    }

    /**
     * Each setter replaces the value outright, and null is accepted as well.
     */
    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setEdit_date(String edit_date) {
        this.edit_date = edit_date;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getWd_id() {
        return wd_id;
    }

    public String getWork_date() {
        return work_date;
    }

    public String getIs_closed() {
        return is_closed;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getOpen_by() {
        return open_by;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getClose_by() {
        return close_by;
    }

    public String getWd_status() {
        return wd_status;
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

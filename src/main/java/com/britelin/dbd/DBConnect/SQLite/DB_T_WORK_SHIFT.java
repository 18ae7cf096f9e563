/*
 * Holds one work shift record as fourteen strings, built by four constructors that each fill a
 * different set of fields. There are no setters, so an object's contents are fixed once it is
 * built. The full constructor differs from the thirteen-argument one only by shif_id in third
 * place. A call that adds or drops that argument therefore switches to the other constructor and
 * moves every later value one field along.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_WORK_SHIFT {

    private String outlet_id;
    private String wd_id;
    private String shif_id;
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

    public DB_T_WORK_SHIFT(String outlet_id,String wd_id,String shif_id,String work_date,String is_closed,String open_time,
                       String open_by,String close_time,String close_by,String wd_status,
                       String create_by,String create_date,String edit_by,String edit_date){
        this.outlet_id=outlet_id;
        this.wd_id=wd_id;
        this.shif_id=shif_id;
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
     * Takes the full constructor's arguments minus shif_id. shif_id stays null, so getShif_id
     * returns null for objects made here.
     */
    public DB_T_WORK_SHIFT(String outlet_id,String wd_id,String work_date,String is_closed,String open_time,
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
     * Only outlet_id and wd_id are set. The other twelve fields stay null for good, since the
     * class has no setters.
     */
    public DB_T_WORK_SHIFT(String outlet_id,String wd_id){
        this.outlet_id=outlet_id;
        this.wd_id=wd_id;
    }

    /**
     * Sets outlet_id, wd_id, close_time, wd_status and edit_date. shif_id is not among them, so
     * getShif_id also returns null for objects made here.
     */
    public DB_T_WORK_SHIFT(String outlet_id,String wd_id,String close_time,String wd_status,String edit_date){
        this.outlet_id=outlet_id;
        this.wd_id=wd_id;
        this.close_time=close_time;
        this.wd_status=wd_status;
        this.edit_date=edit_date;

    }


    public String getOutlet_id() {
        return outlet_id;
    }

    public String getWd_id() {
        return wd_id;
    }

    public String getShif_id() {return shif_id; }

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

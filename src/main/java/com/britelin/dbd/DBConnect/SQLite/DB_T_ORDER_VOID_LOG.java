/*
 * Holds one order void record as ten strings and offers two constructors; the seven-argument one
 * fills fewer fields, as its own comment says. Nothing is converted or checked, and there are no
 * setters. Whatever a constructor leaves unset stays null for the life of the object.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_VOID_LOG {
    private String outlet_id;
    private String log_id;
    private String order_id;
    private String void_ws_id;
    private String void_by;
    private String void_date;
    private String void_reason;
    private String seq;
    private String v_seq;
    private String void_by_sys;

    /**
     * Every argument is a String, so swapping a pair such as seq and v_seq compiles without
     * warning and stores each in the wrong field.
     */
    public DB_T_ORDER_VOID_LOG(String outlet_id,String log_id,String order_id,String void_ws_id,
                               String void_by,String void_date,String void_reason,String seq,String v_seq,
                               String void_by_sys,String gseq){

        this.outlet_id=outlet_id;
        this.log_id=log_id;
        this.order_id=order_id;
        this.void_ws_id=void_ws_id;
        this.void_by=void_by;
        this.void_date=void_date;
        this.void_reason=void_reason;
        this.seq=seq;
        this.v_seq=v_seq;
        this.void_by_sys=void_by_sys;
    }

    // void_by, void_date and void_reason are assigned to themselves without this., so only the
    // first four are stored.
    public DB_T_ORDER_VOID_LOG(String outlet_id,String log_id,String order_id,String void_ws_id,
                               String void_by,String void_date,String void_reason){

        this.outlet_id=outlet_id;
        this.log_id=log_id;
        this.order_id=order_id;
        this.void_ws_id=void_ws_id;
        void_by=void_by;
        void_date=void_date;
        void_reason=void_reason;
        seq=seq;
        v_seq=v_seq;
        void_by_sys=void_by_sys;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getVoid_ws_id() {
        return void_ws_id;
    }

    /**
     * On an object made by the seven-argument constructor, this getter and the ones after it
     * return null.
     */
    public String getVoid_by() {
        return void_by;
    }

    public String getVoid_date() {
        return void_date;
    }

    public String getVoid_reason() {
        return void_reason;
    }

    public String getSeq() {
        return seq;
    }

    public String getV_seq() {
        return v_seq;
    }

    public String getVoid_by_sys() {
        return void_by_sys;
    }
}

/*
 * Holds one void-log entry as ten String values that a constructor sets and getters read back,
 * with no setters or checks. The full constructor sets all ten fields; the two-argument one sets
 * outlet_id and log_id and leaves the other eight null.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_ITEM_VOID_LOG {
    /**
     * Every field, ids and void_date included, is a String, so ids compare as text; for example,
     * "10" sorts before "9".
     */
    private String outlet_id;
    private String log_id;
    private String void_ws_id;
    private String void_by;
    private String void_date;
    private String void_reason;
    private String order_id;
    private String seq;
    private String v_seq;
    private String void_by_sys;

    public DB_T_ORDER_ITEM_VOID_LOG(String outlet_id,
            String log_id,
            String void_ws_id,
            String void_by,
            String void_date,
            String void_reason,
            String order_id,
            String seq,
            String v_seq,
            String void_by_sys) {
        this.outlet_id = outlet_id;
        this.log_id = log_id;
        this.void_ws_id = void_ws_id;
        this.void_by = void_by;
        this.void_date = void_date;
        this.void_reason = void_reason;
        this.order_id = order_id;
        this.seq = seq;
        this.v_seq = v_seq;
        this.void_by_sys = void_by_sys;
    }

    /**
     * On an instance from this constructor, each of the other eight getters returns null.
     */
    public DB_T_ORDER_ITEM_VOID_LOG(String outlet_id,
            String log_id) {
        this.outlet_id = outlet_id;
        this.log_id = log_id;
    }


    public String getOutlet_id() {
        return outlet_id;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getVoid_ws_id() {
        return void_ws_id;
    }

    public String getVoid_by() {
        return void_by;
    }

    public String getVoid_date() {
        return void_date;
    }

    public String getVoid_reason() {
        return void_reason;
    }

    public String getOrder_id() {
        return order_id;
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

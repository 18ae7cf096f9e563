/*
 * Holds one payment void record with boxed Long identifiers and a text date and reason. The
 * ten-argument constructor fills every field at once, and the no-argument one fills none. There
 * are no setters, so every getter on an object made the empty way returns null for its whole life.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_PAYMENT_VOID_LOG {
    /**
     * These are Long, not long, so any of them can be null. Assigning, say, getOrder_id() to a
     * long throws NullPointerException when it is.
     */
    private Long outlet_id;
    private Long log_id;
    private Long void_ws_id;
    private Long void_by;
    /**
     * void_date is plain text, not a Date, so it keeps whatever format the caller passed in.
     */
    private String void_date;
    private String void_reason;
    private Long order_id;
    private Long seq;
    private Long v_seq;
    private Long coupon_id;

    public DB_T_ORDER_PAYMENT_VOID_LOG(Long outlet_id, Long log_id, Long void_ws_id,
                                       Long void_by, String void_date, String void_reason,
                                       Long order_id, Long seq, Long v_seq, Long coupon_id) {
        this.outlet_id = outlet_id;
        this.log_id = log_id;
        this.void_ws_id = void_ws_id;
        this.void_by = void_by;
        this.void_date = void_date;
        this.void_reason = void_reason;
        this.order_id = order_id;
        this.seq = seq;
        this.v_seq = v_seq;
        this.coupon_id = coupon_id;
    }

    public DB_T_ORDER_PAYMENT_VOID_LOG() {
    }

    public Long getOutlet_id() {
        return outlet_id;
    }

    public Long getLog_id() {
        return log_id;
    }

    public Long getVoid_ws_id() {
        return void_ws_id;
    }

    public Long getVoid_by() {
        return void_by;
    }

    public String getVoid_date() {
        return void_date;
    }

    public String getVoid_reason() {
        return void_reason;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public Long getSeq() {
        return seq;
    }

    public Long getV_seq() {
        return v_seq;
    }

    public Long getCoupon_id() {
        return coupon_id;
    }
}

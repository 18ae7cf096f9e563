/*
 * Carries one payment row's amounts as eight strings, set once by the constructor and read back
 * through getters. Nothing here parses or checks them, so callers must convert base_amt, pay_amt
 * and change before doing arithmetic.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_PAYMENT_EFF {
    private String outlet_id;
    private String order_id;
    private String seq;
    private String it_seq;
    /**
     * The amounts stay as text, so "10.50" and "10.5" count as different values under equals.
     */
    private String base_amt;
    private String pay_amt;
    private String change;
    private String v_status;

    public DB_T_ORDER_PAYMENT_EFF(String outlet_id, String order_id, String seq, String it_seq,
                                  String base_amt, String pay_amt, String change, String vstatus) {

        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.seq = seq;
        this.it_seq = it_seq;
        this.base_amt = base_amt;
        this.pay_amt = pay_amt;
        this.change = change;
        // The last parameter, vstatus, is the one stored in v_status.
        this.v_status = vstatus;


    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getIt_seq() {
        return it_seq;
    }

    public String getBase_amt() {
        return base_amt;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public String getChange() {
        return change;
    }

    public String getV_status() {
        return v_status;
    }
}

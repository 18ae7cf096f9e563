/*
 * Holds one order payment record as 34 values that constructors set and getters expose, with no
 * setters, so an instance's contents are fixed by whichever constructor built it. Seven
 * constructors cover different subsets: the full one fills every field, others fill ids, sequence,
 * amount or card details, and the no-argument one fills nothing. Fields that a constructor skips
 * stay null, except that the nine-argument constructor sets change to zero. pay_time is a
 * java.util.Date held by reference, unlike the immutable Long, Double, Boolean and String fields.
 */
package com.britelin.dbd.DBConnect.SQLite;

import java.util.Date;

public class DB_T_ORDER_PAYMENT {

    private Long outlet_id;
    private Long order_id;
    private Long seq;
    private Long g_seq;
    private Long py_type;
    private Long py_id;
    private String py_code;
    private String py_name;
    private String py_name1;
    private String py_name2;
    private String py_name3;
    private String py_name4;
    private String py_name5;
    private Double amount;
    /**
     * change is set by the full constructor, by the sixteen-argument one from its argument and by
     * the nine-argument one to 0.0; the other constructors leave it null, so readers must check
     * for null before unboxing it.
     */
    private Double change;
    private String approval_code;
    private String card_no;
    private Long edc_id;
    private Long bank_id;
    private Long coupon_id;
    private Long ws_id;
    private Long cashier_id;
    private Long shift_id;
    /**
     * java.util.Date is mutable and is stored by reference, so a caller that later calls setTime
     * on the Date it passed in changes this record's pay_time too.
     */
    private Date pay_time;
    private Long g_print_no;
    private Long fin_doc_id;
    /**
     * Being a Boolean, v_status has three states: true, false and null when a partial constructor
     * left it unset; if (p.getV_status()) throws NullPointerException in the null case.
     */
    private Boolean v_status;
    private String card_name;
    private String card_exp;
    private String terminal_id;
    private String merchant_id;
    private String trans_no;
    private String batch_no;
    private String remark;



    /**
     * Stores all 34 arguments as given, in field order, with no checks; pay_time keeps the
     * caller's Date reference.
     */
    public DB_T_ORDER_PAYMENT(Long outlet_id,
                              Long order_id,
                              Long seq,
                              Long g_seq,
                              Long py_type,
                              Long py_id,
                              String py_code,
                              String py_name,
                              String py_name1,
                              String py_name2,
                              String py_name3,
                              String py_name4,
                              String py_name5,
                              Double amount,
                              Double change,
                              String approval_code,
                              String card_no,
                              Long edc_id,
                              Long bank_id,
                              Long coupon_id,
                              Long ws_id,
                              Long cashier_id,
                              Long shift_id,
                              Date pay_time,
                              Long g_print_no,
                              Long fin_doc_id,
                              Boolean v_status,
                              String card_name,
                              String card_exp,
                              String terminal_id,
                              String merchant_id,
                              String trans_no,
                              String batch_no,
                              String remark) {
        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.seq = seq;
        this.g_seq = g_seq;
        this.py_type = py_type;
        this.py_id = py_id;
        this.py_code = py_code;
        this.py_name = py_name;
        this.py_name1 = py_name1;
        this.py_name2 = py_name2;
        this.py_name3 = py_name3;
        this.py_name4 = py_name4;
        this.py_name5 = py_name5;
        this.amount = amount;
        this.change = change;
        this.approval_code = approval_code;
        this.card_no = card_no;
        this.edc_id = edc_id;
        this.bank_id = bank_id;
        this.coupon_id = coupon_id;
        this.ws_id = ws_id;
        this.cashier_id = cashier_id;
        this.shift_id = shift_id;
        this.pay_time =pay_time ;
        this.g_print_no = g_print_no;
        this.fin_doc_id = fin_doc_id;
        this.v_status = v_status;
        this.card_name = card_name;
        this.card_exp = card_exp;
        this.terminal_id = terminal_id;
        this.merchant_id = merchant_id;
        this.trans_no = trans_no;
        this.batch_no = batch_no;
        this.remark = remark;

    }

    /**
     * Sets just outlet_id, order_id and seq; every other getter, amount and change included,
     * returns null.
     */
    public DB_T_ORDER_PAYMENT(Long outlet_id,
                              Long order_id,
                              Long seq) {
        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.seq = seq;
    }


    /**
     * Parameter order here puts py_type and py_id before seq, unlike the full constructor. All
     * five leading parameters are Long, so passing them in the full constructor's order compiles
     * but stores the seq value in py_type.
     */
    public DB_T_ORDER_PAYMENT( Long outlet_id,
                               Long order_id,
                               Long py_type,
                               Long py_id,
                               Long seq,
                               Double amount,
                               String py_name,
                               String py_name1,
                               String card_no) {

        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.py_type = py_type;
        this.py_id = py_id;
        this.seq = seq;
        this.amount = amount;
        // Unlike the other partial constructors, this one fills change with 0.0 instead of leaving
        // it null, so getChange() on such an instance can be unboxed without a null check.
        this.change = 0.000;
        this.py_name = py_name;
        this.py_name1 = py_name1;
        this.card_no = card_no;

    }

    /**
     * Takes change from the caller, so it may still be null, and fills the card and terminal
     * fields; py_code, py_name, g_seq and pay_time stay null.
     */
    public DB_T_ORDER_PAYMENT( Long outlet_id,
                               Long order_id,
                               Long py_type,
                               Long py_id,
                               Long seq,
                               Double amount,
                               Double change,
                               String card_no,
                               String card_name,
                               String card_exp,
                               String approval_code,
                               String terminal_id,
                               String merchant_id,
                               String trans_no,
                               String batch_no,
                               String remark ){

        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.py_type = py_type;
        this.py_id = py_id;
        this.seq = seq;
        this.amount = amount;
        this.change = change;
        this.card_no = card_no;
        this.card_name = card_name;
        this.card_exp = card_exp;
        this.approval_code = approval_code;
        this.terminal_id = terminal_id;
        this.merchant_id = merchant_id;
        this.trans_no = trans_no;
        this.batch_no = batch_no;
        this.remark = remark;
    }

    /**
     * Differs from the three-argument constructor only by setting amount; change stays null. A
     * call with three Long arguments resolves to the three-argument form, not this one.
     */
    public DB_T_ORDER_PAYMENT(Long outlet_id,
                              Long order_id,
                              Long seq,
                              Double amount) {
        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.seq = seq;
        this.amount = amount;

    }

    /**
     * Sets only outlet_id and order_id; seq stays null, so this instance cannot be told apart from
     * other payments of the same order by its fields.
     */
    public DB_T_ORDER_PAYMENT(Long outlet_id, Long order_id)
    {
        this.outlet_id = outlet_id;
        this.order_id = order_id;
    }

    /**
     * The class has no setters, so nothing in it can fill the fields of an instance built here,
     * and every getter returns null.
     */
    public DB_T_ORDER_PAYMENT()
    {

    }

    public Long getOutlet_id() {
        return outlet_id;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public Long getSeq() {
        return seq;
    }

    public Long getG_seq() {
        return g_seq;
    }

    public Long getPy_type() {
        return py_type;
    }

    public Long getPy_id() {
        return py_id;
    }

    public String getPy_code() {
        return py_code;
    }

    public String getPy_name() {
        return py_name;
    }

    public String getPy_name1() {
        return py_name1;
    }

    public String getPy_name2() {
        return py_name2;
    }

    public String getPy_name3() {
        return py_name3;
    }

    public String getPy_name4() {
        return py_name4;
    }

    public String getPy_name5() {
        return py_name5;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getChange() {
        return change;
    }

    public String getApproval_code() {
        return approval_code;
    }

    /**
     * card_no is the one card field that the nine-argument constructor also sets.
     */
    public String getCard_no() {
        return card_no;
    }

    public Long getEdc_id() {
        return edc_id;
    }

    public Long getBank_id() {
        return bank_id;
    }

    public Long getCoupon_id() {
        return coupon_id;
    }

    public Long getWs_id() {
        return ws_id;
    }

    public Long getCashier_id() {
        return cashier_id;
    }

    public Long getShift_id() {
        return shift_id;
    }

    public Date getPay_time() {
        return pay_time;
    }

    public Long getG_print_no() {
        return g_print_no;
    }

    public Long getFin_doc_id() {
        return fin_doc_id;
    }

    public Boolean getV_status() {
        return v_status;
    }

    public String getCard_name() {
        return card_name;
    }

    /**
     * Returns card_exp under the accessor name getCard_expe, so a search for getCard_exp finds
     * nothing.
     */
    public String getCard_expe() {
        return card_exp;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    /**
     * Returns trans_no under the accessor name getTrans_nod.
     */
    public String getTrans_nod() {
        return trans_no;
    }

    public String getBatch_no() {
        return batch_no;
    }

    /**
     * remark is set only by the full and sixteen-argument constructors; on instances from the
     * others, this returns null.
     */
    public String getRemark() {
        return remark;
    }
}

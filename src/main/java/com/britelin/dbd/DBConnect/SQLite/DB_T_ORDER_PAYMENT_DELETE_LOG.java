/*
 * Holds one deleted payment line as a read-only value: the constructor takes all thirty-one values
 * in field order, and each has a getter, with no setters. Identifiers and counters are primitive
 * long and so can never be null, while amount, change and v_status are boxed and can carry null.
 * The two Date fields are kept and handed back as the same objects the caller passed in.
 */
package com.britelin.dbd.DBConnect.SQLite;

import java.util.Date;

public class DB_T_ORDER_PAYMENT_DELETE_LOG {
    /**
     * The long parameters cannot take null, so passing a null Long to one of them throws
     * NullPointerException while unboxing, before the object exists.
     */
    private long outlet_id;
    private long log_id;
    private long delete_ws_id;
    private long delete_by;
    /**
     * delete_date and pay_time hold the caller's Date objects, not copies. Changing such a Date
     * later, or one returned by getDelete_date or getPay_time, changes what this record reports.
     */
    private Date delete_date;
    private long order_id;
    private long seq;
    private long g_seq;
    private long py_type;
    private long py_id;
    private String py_code;
    private String py_name;
    private String py_name1;
    private String py_name2;
    private String py_name3;
    private String py_name4;
    private String py_name5;
    /**
     * amount and change are boxed Double, so a null passes through untouched and only fails when a
     * caller unboxes it. For example, double d = getAmount() throws NullPointerException when
     * amount is null.
     */
    private Double amount;
    private Double change;
    private String approval_code;
    private String card_no;
    private long edc_id;
    private long bank_id;
    private long coupon_id;
    private long ws_id;
    private long cashier_id;
    private long shift_id;
    private Date pay_time;
    private long g_print_no;
    private long fin_doc_id;
    /**
     * A Boolean has three states: true, false or null. Boolean.TRUE.equals(getV_status()) treats
     * null as false without unboxing.
     */
    private Boolean v_status;

    /**
     * Arguments bind by position only, and many neighbours share a type. Swapping seq and g_seq,
     * or two of the py_name strings, still compiles and stores each value in the other's field.
     */
    public DB_T_ORDER_PAYMENT_DELETE_LOG(long outlet_id,long log_id,long delete_ws_id,long delete_by,
                                         Date delete_date,long order_id,long seq,long g_seq,
                                         long py_type,long py_id,String py_code,String py_name,String py_name1,
                                         String py_name2,String py_name3,String py_name4,String py_name5,Double amount,Double change,
                                         String approval_code,String card_no,long edc_id,long bank_id,long coupon_id,
                                         long ws_id,long cashier_id,long shift_id,Date pay_time,long g_print_no,long fin_doc_id,Boolean v_status){
        this.outlet_id=outlet_id;
        this.log_id=log_id;
        this.delete_ws_id=delete_ws_id;
        this.delete_by=delete_by;
        this.delete_date=delete_date;
        this.order_id=order_id;
        this.seq=seq;
        this.g_seq=g_seq;
        this.py_type=py_type;
        this.py_id=py_id;
        this.py_code=py_code;
        this.py_name=py_name;
        this.py_name1=py_name1;
        this.py_name2=py_name2;
        this.py_name3=py_name3;
        this.py_name4=py_name4;
        this.py_name5=py_name5;
        this.amount=amount;
        this.change=change;
        this.approval_code=approval_code;
        this.card_no=card_no;
        this.edc_id=edc_id;
        this.bank_id=bank_id;
        this.coupon_id=coupon_id;
        this.ws_id=ws_id;
        this.cashier_id=cashier_id;
        this.shift_id=shift_id;
        this.pay_time=pay_time;
        this.g_print_no=g_print_no;
        this.fin_doc_id=fin_doc_id;
        this.v_status=v_status;
    }

    public long getOutlet_id() {
        return outlet_id;
    }

    public long getLog_id() {
        return log_id;
    }

    public long getDelete_ws_id() {
        return delete_ws_id;
    }

    public long getDelete_by() {
        return delete_by;
    }

    public Date getDelete_date() {
        return delete_date;
    }

    public long getOrder_id() {
        return order_id;
    }

    public long getSeq() {
        return seq;
    }

    public long getG_seq() {
        return g_seq;
    }

    public long getPy_type() {
        return py_type;
    }

    public long getPy_id() {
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

    public String getCard_no() {
        return card_no;
    }

    public long getEdc_id() {
        return edc_id;
    }

    public long getBank_id() {
        return bank_id;
    }

    public long getCoupon_id() {
        return coupon_id;
    }

    public long getWs_id() {
        return ws_id;
    }

    public long getCashier_id() {
        return cashier_id;
    }

    public long getShift_id() {
        return shift_id;
    }

    public Date getPay_time() {
        return pay_time;
    }

    public long getG_print_no() {
        return g_print_no;
    }

    public long getFin_doc_id() {
        return fin_doc_id;
    }

    public Boolean getV_status() {
        return v_status;
    }
}

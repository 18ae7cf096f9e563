/*
 * Holds the header row of an online-order detail as five plain fields that are set and read one at
 * a time, with no checks and no computed values.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.OnlineOrderInfoType;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderInfo;

/**
 * Header row with type code 0 for BaseOnlineOrderInfo. It carries the same order totals as the
 * footer, and its numbers read as 0 until set.
 */
public class OnlineOrderInfoHead extends BaseOnlineOrderInfo {
    private double amount;
    private int e_order_id;
    /**
     * e_order_no is the only reference field, so it alone reads null rather than 0 before it is
     * set.
     */
    private String e_order_no;
    private int qty;         //数量
    private int reg_outlet_id;

    public OnlineOrderInfoHead() {
        // The type constant passed here is the only thing that tells this row apart from the
        // footer row, whose fields are identical.
        super(OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_HEADER);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getE_order_id() {
        return e_order_id;
    }

    public void setE_order_id(int e_order_id) {
        this.e_order_id = e_order_id;
    }

    public String getE_order_no() {
        return e_order_no;
    }

    public void setE_order_no(String e_order_no) {
        this.e_order_no = e_order_no;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getReg_outlet_id() {
        return reg_outlet_id;
    }

    public void setReg_outlet_id(int reg_outlet_id) {
        this.reg_outlet_id = reg_outlet_id;
    }
}

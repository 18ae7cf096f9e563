/*
 * Holds the header row of one online order, tagged with the header type through BaseOnlineOrder,
 * with its id, number, status, outlet and totals as the caller sets them. Nothing here computes
 * qty or amount from the order's items.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.OnlineOrderType;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrder;

import java.util.List;

/**
 * Order header row with type code 0 for BaseOnlineOrder; OnlineOrderItem uses 1. amount (baht)
 * and qty read as 0 until set.
 */
public class OnlineOrderHead extends BaseOnlineOrder {
    private int e_order_id;
    private String e_order_no;
    /**
     * e_order_status_id is a bare int; this class does not interpret its codes, and it reads 0
     * until set.
     */
    private int e_order_status_id;
    private int reg_outlet_id;
    private int qty;
    private double amount;
    /**
     * item_list is typed Object, so whoever reads it through getItem_list must check its type or
     * cast it.
     */
    private Object item_list;
    private List<OnlineOrderStatusShipping.DataBean.OrderlistBean.ItemEntityBean> item_entity;


    public OnlineOrderHead() {
        // The header type is fixed at construction, and this class has no setter for it.
        super(OnlineOrderType.TYPE_ONLINE_ORDER_HEADER);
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

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }

    public int getReg_outlet_id() {
        return reg_outlet_id;
    }

    public void setReg_outlet_id(int reg_outlet_id) {
        this.reg_outlet_id = reg_outlet_id;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Object getItem_list() {
        return item_list;
    }

    public void setItem_list(Object item_list) {
        this.item_list = item_list;
    }
}

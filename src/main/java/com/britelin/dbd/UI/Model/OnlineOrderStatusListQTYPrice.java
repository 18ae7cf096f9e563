/*
 * Holder tagged with ONLINE_ORDER_SHIPPING_QTYPRICE through the BaseOnlineOrderStatus constructor.
 * It carries an order's status id and a double amount. Both read 0 until their setters run, and
 * neither is checked or rounded here.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_QTYPRICE;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

public class OnlineOrderStatusListQTYPrice extends BaseOnlineOrderStatus{

    private int e_order_status_id;
    private double amount;

    public OnlineOrderStatusListQTYPrice() {
        super(ONLINE_ORDER_SHIPPING_QTYPRICE);
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}

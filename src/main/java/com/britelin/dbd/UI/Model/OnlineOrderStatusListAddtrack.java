/*
 * Holder tagged with ONLINE_ORDER_SHIPPING_ADDTRACK, which the constructor hands to the
 * BaseOnlineOrderStatus constructor. It carries an order's status id, numeric id and order number,
 * each set through a plain setter and read back unchanged.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_ADDTRACK;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

public class OnlineOrderStatusListAddtrack extends BaseOnlineOrderStatus{
    private int e_order_status_id;
    private int e_order_id;
    /**
     * Kept as a String, unlike e_order_id, so text such as leading zeros survives as given. It
     * reads null until setE_order_no runs.
     */
    private String  e_order_no;

    public OnlineOrderStatusListAddtrack() {
        super(ONLINE_ORDER_SHIPPING_ADDTRACK);
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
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
}

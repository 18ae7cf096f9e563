/*
 * Holder tagged with ONLINE_ORDER_SHIPPING_RECEIVE through the BaseOnlineOrderStatus constructor.
 * Its only own state is e_order_status_id, which reads 0 until setE_order_status_id is called.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_RECEIVE;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

public class OnlineOrderStatusListReceive extends BaseOnlineOrderStatus{
    private int e_order_status_id;

    public OnlineOrderStatusListReceive() {
        super(ONLINE_ORDER_SHIPPING_RECEIVE);
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }
}

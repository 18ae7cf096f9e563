/*
 * Holder tagged with ONLINE_ORDER_SHIPPING_HEADER through the BaseOnlineOrderStatus constructor.
 * It carries an order's numeric id, order number, status id and an int amount. All four are filled
 * through plain setters, and the ints read 0 and the number reads null until then.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_HEADER;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

public class OnlineOrderStatusListHead extends BaseOnlineOrderStatus {

    private int    e_order_id;
    private String e_order_no;
    private int    e_order_status_id;
    /**
     * This is an int, unlike the double amount on OrderlistBean and OnlineOrderStatusListQTYPrice,
     * so filling it from either needs a cast that drops the fraction: (int) 37.5 gives 37.
     */
    private int    amount;

    public OnlineOrderStatusListHead() {
        super(ONLINE_ORDER_SHIPPING_HEADER);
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}

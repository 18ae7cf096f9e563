package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartHistoryType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;

/**
 * Delivery-status row, type 3.
 */
public class SPStatusDeliveryDetailItemHistoryByStatus extends BaseShoppingCartHistory {

    private int qty;

    private double amount;

    private int e_order_status_id;

    public SPStatusDeliveryDetailItemHistoryByStatus() {
        super(CartHistoryType.TYPE_STATUS_DELIVERY);
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }
}

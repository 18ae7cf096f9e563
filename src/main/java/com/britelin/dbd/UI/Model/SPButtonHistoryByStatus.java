/*
 * Carries three int ids for a status row of the cart history list. The no-argument constructor
 * fixes the row's type by passing CartHistoryType.TYPE_STATUS to the superclass. The fields are 0
 * until set and are stored and returned as given.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartHistoryType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;

public class SPButtonHistoryByStatus extends BaseShoppingCartHistory{
    private int e_order_status_id;
    private int e_order_id;
    private int doc_type;

    public SPButtonHistoryByStatus() {
        super(CartHistoryType.TYPE_STATUS);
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

    public int getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }
}

package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartHistoryType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;

/**
 * Item row, type 1, copied from one ShoppingCartHistory ItemEntityBean.
 */
public class SPDetailItemHistoryByStatus extends BaseShoppingCartHistory {

    private int item_id;
    private String item_name;
    private double price;
    private String pic_url;
    private int qty;
    private double amount;

    public SPDetailItemHistoryByStatus() {
        super(CartHistoryType.TYPE_SP_ITEM);
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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
}

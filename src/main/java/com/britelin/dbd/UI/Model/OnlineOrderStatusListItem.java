package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_ITEM;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

/**
 * Item row, type 1 for OnlineOrderStatusShippingAdepter.
 */
public class OnlineOrderStatusListItem extends BaseOnlineOrderStatus {

    private int item_id;
    private String item_name;
    private double amount;
    private int qty;
    private double price;
    private String pic_url;
    private int reg_member_id;
    private String reg_member_name;
    private String reg_member_phone;
    private int e_order_status_id;

    public OnlineOrderStatusListItem() {
        super(ONLINE_ORDER_SHIPPING_ITEM);
    }

    public int getItem_id() {
        return item_id;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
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

    public int getReg_member_id() {
        return reg_member_id;
    }

    public void setReg_member_id(int reg_member_id) {
        this.reg_member_id = reg_member_id;
    }

    public String getReg_member_name() {
        return reg_member_name;
    }

    public void setReg_member_name(String reg_member_name) {
        this.reg_member_name = reg_member_name;
    }

    public String getReg_member_phone() {
        return reg_member_phone;
    }

    public void setReg_member_phone(String reg_member_phone) {
        this.reg_member_phone = reg_member_phone;
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }
}

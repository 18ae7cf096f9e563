/*
 * Holds one item row of an online-order list, tagged with the item type through BaseOnlineOrder.
 * It carries item, buyer and status fields plus a set of in_fo_ fields whose names and types
 * mirror the order header's id, number, outlet, qty and amount. Every field is stored and returned
 * as given. Nothing fills the in_fo_ values from a header or checks them against one, so the
 * caller must fill each row with its own order's values.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.OnlineOrderType;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrder;

public class OnlineOrderItem extends BaseOnlineOrder {
    private int outlet_item_id;
    private int item_id;
    /**
     * item_code and item_list are typed Object, so readers must check the runtime type or cast;
     * both are null until set.
     */
    private Object item_code;
    private String item_name;
    /**
     * amount is an int here, unlike price and in_fo_amount, so a double must be converted before
     * it is stored; a cast such as (int) 99.75 keeps 99.
     */
    private int amount;
    private int qty;
    private double price;
    private String pic_url;
    private int reg_member_id;
    private String reg_member_name;
    private String reg_member_phone;
    /**
     * This row's e_order_status_id is separate from the header's field of the same name, and
     * changing one does not update the other.
     */
    private int e_order_status_id;
    private Object item_list;
    /**
     * The in_fo_ fields use the same int, String, int, int and double types as OnlineOrderHead's
     * e_order_id, e_order_no, reg_outlet_id, qty and amount, so header values copy across without
     * conversion.
     */
    private int in_fo_e_order_id;
    private String in_fo_e_order_no;
    private int in_fo_reg_outlet_id;
    private int in_fo_qty;
    private double in_fo_amount;
    /**
     * id is an int separate from item_id and outlet_item_id; all three read 0 until set, and
     * nothing here keeps them distinct.
     */
    private int id;

    public OnlineOrderItem() {
        super(OnlineOrderType.TYPE_ONLINE_ORDER_ITEM);
    }

    public int getOutlet_item_id() {
        return outlet_item_id;
    }

    public void setOutlet_item_id(int outlet_item_id) {
        this.outlet_item_id = outlet_item_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public Object getItem_code() {
        return item_code;
    }

    public void setItem_code(Object item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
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

    public Object getItem_list() {
        return item_list;
    }

    public void setItem_list(Object item_list) {
        this.item_list = item_list;
    }

    public int getIn_fo_e_order_id() {
        return in_fo_e_order_id;
    }

    public void setIn_fo_e_order_id(int in_fo_e_order_id) {
        this.in_fo_e_order_id = in_fo_e_order_id;
    }

    public String getIn_fo_e_order_no() {
        return in_fo_e_order_no;
    }

    public void setIn_fo_e_order_no(String in_fo_e_order_no) {
        this.in_fo_e_order_no = in_fo_e_order_no;
    }

    public int getIn_fo_reg_outlet_id() {
        return in_fo_reg_outlet_id;
    }

    public void setIn_fo_reg_outlet_id(int in_fo_reg_outlet_id) {
        this.in_fo_reg_outlet_id = in_fo_reg_outlet_id;
    }

    public int getIn_fo_qty() {
        return in_fo_qty;
    }

    public void setIn_fo_qty(int in_fo_qty) {
        this.in_fo_qty = in_fo_qty;
    }

    public double getIn_fo_amount() {
        return in_fo_amount;
    }

    public void setIn_fo_amount(double in_fo_amount) {
        this.in_fo_amount = in_fo_amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Holds one item line of an online-order detail, tagged with the item type through
 * BaseOnlineOrderInfo. Each of its nineteen fields is stored and returned exactly as given, with
 * no validation and no field worked out from another. Filling it from an ItemArrayBean means
 * calling each setter in turn.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.OnlineOrderInfoType;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderInfo;

public class OnlineOrderInfoItem extends BaseOnlineOrderInfo {
    /**
     * Every String field here reads null until set and every int field reads 0, so a 0 in item_id
     * or outlet_item_id cannot be told apart from a value that was never set.
     */
    private String ct_detail;
    private int q_seq;
    private String reg_member_phone;
    private String item_desc;
    /**
     * reg_member_name and reg_member_phone are held on each line, so a list of lines repeats them
     * on every row.
     */
    private String reg_member_name;
    private String pic_url;
    private String tpl_detail;
    /**
     * price is a double and item_amount a string. Nothing here derives either one from the other or
     * from item_qty.
     */
    private double price;
    private String item_code;
    private String item_name;
    private int item_id;
    private int reg_member_id;
    private String reg_outlet_name;
    private int outlet_item_id;
    /**
     * item_amount is text and must be parsed before use: Double.parseDouble("120.00") gives 120.0,
     * and a string that cannot be parsed throws NumberFormatException.
     */
    private String item_amount;
    private String ref_os_doc_no;
    private int item_qty;
    private int item_reg_outlet_id;
    /**
     * qty_ship sits beside item_qty with no link between them; a shipped count is stored as given
     * even when it is larger than the ordered count.
     */
    private int qty_ship;

    public OnlineOrderInfoItem() {
        // The item type is fixed here at construction, and this class offers no way to change it.
        super(OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_ITEM);
    }


    public int getReg_member_id() {
        return reg_member_id;
    }

    public void setReg_member_id(int reg_member_id) {
        this.reg_member_id = reg_member_id;
    }

    public int getOutlet_item_id() {
        return outlet_item_id;
    }

    public void setOutlet_item_id(int outlet_item_id) {
        this.outlet_item_id = outlet_item_id;
    }

    public String getCt_detail() {
        return ct_detail;
    }

    public void setCt_detail(String ct_detail) {
        this.ct_detail = ct_detail;
    }

    public int getQ_seq() {
        return q_seq;
    }

    public void setQ_seq(int q_seq) {
        this.q_seq = q_seq;
    }

    public String getReg_member_phone() {
        return reg_member_phone;
    }

    public void setReg_member_phone(String reg_member_phone) {
        this.reg_member_phone = reg_member_phone;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public String getReg_member_name() {
        return reg_member_name;
    }

    public void setReg_member_name(String reg_member_name) {
        this.reg_member_name = reg_member_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTpl_detail() {
        return tpl_detail;
    }

    public void setTpl_detail(String tpl_detail) {
        this.tpl_detail = tpl_detail;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getReg_outlet_name() {
        return reg_outlet_name;
    }

    public void setReg_outlet_name(String reg_outlet_name) {
        this.reg_outlet_name = reg_outlet_name;
    }

    public String getItem_amount() {
        return item_amount;
    }

    public void setItem_amount(String item_amount) {
        this.item_amount = item_amount;
    }

    public String getRef_os_doc_no() {
        return ref_os_doc_no;
    }

    public void setRef_os_doc_no(String ref_os_doc_no) {
        this.ref_os_doc_no = ref_os_doc_no;
    }

    public int getItem_qty() {
        return item_qty;
    }

    public void setItem_qty(int item_qty) {
        this.item_qty = item_qty;
    }

    public int getItem_reg_outlet_id() {
        return item_reg_outlet_id;
    }

    public void setItem_reg_outlet_id(int item_reg_outlet_id) {
        this.item_reg_outlet_id = item_reg_outlet_id;
    }

    public int getQty_ship() {
        return qty_ship;
    }

    public void setQty_ship(int qty_ship) {
        this.qty_ship = qty_ship;
    }
}

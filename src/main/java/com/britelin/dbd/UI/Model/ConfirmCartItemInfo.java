/*
 * Represents one item entry tagged CartType.TYPE_ITEM through its BaseConfirmCart parent. Prices
 * and amount are doubles here, so fractional values are kept, while ids and qty stay int. The
 * picture field uses ShoppingCart's nested ItemPicPathBean rather than the ItemPicPathBean
 * declared at the bottom of this class.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartType;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;

public class ConfirmCartItemInfo  extends BaseConfirmCart{

    private int qo_doc_id;
    private int item_id;
    private String item_name;
    /**
     * item_desc is Object, so getItem_desc may return a non-string or null and needs a check
     * before it is used as text.
     */
    private Object item_desc;
    private ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path;
    private Object item_pics_path;

    private double min_price;
    private double max_price;


    private int qty;
    private double amount;
    private double sale_price;
    /**
     * Both positions are plain ints that start at 0. header_position is read with
     * getHeaderPosition, while the matching getter in ConfirmCartSPInfo is named
     * getHeader_position.
     */
    private int detail_position;
    private int header_position;
    /**
     * Passes TYPE_ITEM to BaseConfirmCart, so every instance built here carries that type.
     */
    public ConfirmCartItemInfo(){
        super(CartType.TYPE_ITEM);
    }

    public int getHeaderPosition() {
        return header_position;
    }

    public void setHeaderPosition(int position) {
        this.header_position = position;
    }
    public void setDetailPosition(int position) {
        this.detail_position = position;
    }


    public int getQo_doc_id() {
        return qo_doc_id;
    }

    public void setQo_doc_id(int qo_doc_id) {
        this.qo_doc_id = qo_doc_id;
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

    public Object getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(Object item_desc) {
        this.item_desc = item_desc;
    }

    public ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean getItem_pic_path() {
        return item_pic_path;
    }

    public void setItem_pic_path(ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path) {
        this.item_pic_path = item_pic_path;
    }

    public Object getItem_pics_path() {
        return item_pics_path;
    }

    public void setItem_pics_path(Object item_pics_path) {
        this.item_pics_path = item_pics_path;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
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

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Has the same two fields as ShoppingCart's ItemPicPathBean, but it is a distinct class, and
     * neither type is assignable to the other.
     */
    public static class ItemPicPathBean {

        private int content_id;
        private String content_path;

        public int getContent_id() {
            return content_id;
        }

        public void setContent_id(int content_id) {
            this.content_id = content_id;
        }

        public String getContent_path() {
            return content_path;
        }

        public void setContent_path(String content_path) {
            this.content_path = content_path;
        }


    }
}

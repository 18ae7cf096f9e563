/*
 * Holds one item row of the shopping cart, tagged with the detail type through BaseShoppingCart,
 * with price, quantity and total kept as separate fields. Each setter stores its value as given,
 * and no method works out one field from another. Whoever fills the row must therefore keep qty,
 * sale_price and amount consistent. Numeric fields read 0 and object fields read null until set.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.ShoppingCartType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCart;

public class ItemInfo extends BaseShoppingCart {
    private double sale_price;
    /**
     * item_pics_path and item_desc are typed Object, so a reader must check or cast the runtime
     * type before use; both are null until set.
     */
    private Object item_pics_path;
    private double min_price;
    private double max_price;
    /**
     * Typed as the picture bean nested in ShoppingCart, so a value taken from a parsed cart can be
     * stored here without conversion.
     */
    private ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path;
    private int item_id;
    private Object item_desc;
    private String item_name;
    private int qty;         //数量
    /**
     * amount is stored, not computed: setting qty to 3 and sale_price to 20.0 leaves amount at its
     * last value until setAmount(60.0) is called.
     */
    private double amount;  //总价

    /**
     * header_position, detail_position and qo_doc_id are plain ints that read 0 until set, so a
     * real 0 cannot be told apart from a value that was never set.
     */
    private int header_position;
    private int detail_position;
    private int qo_doc_id;

    public ItemInfo() {
        // Passing TYPE_DETAIL makes every ItemInfo a detail entry to BaseShoppingCart, and this
        // class offers no way to change that type.
        super(ShoppingCartType.TYPE_DETAIL);
    }

    public int getHeaderPosition() {
        return header_position;
    }

    public void setHeaderPosition(int header_position) {
        this.header_position = header_position;
    }

    public void setDetailPosition(int detail_position) {
        this.detail_position = detail_position;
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

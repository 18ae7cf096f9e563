/*
 * Represents one outlet header entry tagged TYPE_HEADER_ITEM through BaseConfirmCart. It holds the
 * outlet's id, name and picture, item_amount, lg_amount and total as doubles, an edit flag and a
 * header position, plus lists of ShoppingCart's LogistBean and ItemsBean entries for that outlet.
 * Values are only stored and total is not derived here: a caller that sets item_amount to 100 and
 * lg_amount to 20 must also set total to 120 itself. The nested OutletPicBean, LogistBean and
 * ItemsBean classes below are separate from the ShoppingCart types the fields use.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartType;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;

import java.util.List;

public class ConfirmCartSPInfo extends BaseConfirmCart{
   /**
    * Starts at 0 until setHeader_position is called; the getter and setter use the underscore
    * form, unlike getHeaderPosition in ConfirmCartItemInfo.
    */
   private int header_position;
   /**
    * Read and written through getEdit_item and setEdit_item, not through accessors named after
    * flag_edit; it is false until set.
    */
   private boolean flag_edit;

    /**
     * pre_items is Object, so its shape is not fixed and readers must check its type before use.
     */
    private Object pre_items;
    /**
     * Both lists use ShoppingCart.DataBean.OutletInfoBean types and stay null until set; the
     * setters keep the caller's list, not a copy.
     */
    private List<ShoppingCart.DataBean.OutletInfoBean.LogistBean> logist;
    private List<ShoppingCart.DataBean.OutletInfoBean.ItemsBean> items;

    public int getHeader_position() {
        return header_position;
    }

    public void setHeader_position(int position) {
        this.header_position = position;
    }


    public boolean getEdit_item() {
        return flag_edit;
    }

    public void setEdit_item(boolean flag_edit) {
        this.flag_edit = flag_edit;
    }

    /**
     * Passes TYPE_HEADER_ITEM to BaseConfirmCart, so every instance built here carries that type.
     * The fields declared after the constructor have no initializers, so they already hold 0, 0.0
     * or null when it runs.
     */
    public ConfirmCartSPInfo(){
        super(CartType.TYPE_HEADER_ITEM);
    }

    private int outlet_id;
    private ShoppingCart.DataBean.OutletInfoBean.OutletPicBean outlet_pic;
    private String outlet_name;
    /**
     * These money fields are doubles, unlike the int prices in the nested beans. Copying an int
     * price in widens exactly, but copying a double back out needs a cast that drops the fraction,
     * so 12.75 becomes 12.
     */
    private double item_amount;
    private double lg_amount;
    private double total;

    public int getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(int outlet_id) {
        this.outlet_id = outlet_id;
    }

    public ShoppingCart.DataBean.OutletInfoBean.OutletPicBean getOutlet_pic() {
        return outlet_pic;
    }

    public void setOutlet_pic(ShoppingCart.DataBean.OutletInfoBean.OutletPicBean outlet_pic) {
        this.outlet_pic = outlet_pic;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public double getItem_amount() {
        return item_amount;
    }

    public void setItem_amount(double item_amount) {
        this.item_amount = item_amount;
    }

    public double getLg_amount() {
        return lg_amount;
    }

    public void setLg_amount(double lg_amount) {
        this.lg_amount = lg_amount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public Object getPre_items() {
        return pre_items;
    }

    public void setPre_items(Object pre_items) {
        this.pre_items = pre_items;
    }

    public List<ShoppingCart.DataBean.OutletInfoBean.LogistBean> getLogist() {
        return logist;
    }

    public void setLogist(List<ShoppingCart.DataBean.OutletInfoBean.LogistBean> logist) {
        this.logist = logist;
    }

    public List<ShoppingCart.DataBean.OutletInfoBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ShoppingCart.DataBean.OutletInfoBean.ItemsBean> items) {
        this.items = items;
    }

    /**
     * A picture reference with content_id and content_path, separate from
     * ShoppingCart.DataBean.OutletInfoBean.OutletPicBean, which is the type the outlet_pic field
     * uses.
     */
    public static class OutletPicBean {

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

    /**
     * Holds doc_id, doc_type and lg_name as typed values, unlike the Object fields of
     * ConfirmCartItem's LogistBean. It links to ShoppingCart's QoPriceListBean rather than the one
     * nested here.
     */
    public static class LogistBean {

        private int doc_id;
        private int doc_type;
        private String lg_name;
        private ShoppingCart.DataBean.OutletInfoBean.LogistBean.QoPriceListBean qo_price_list;
        /**
         * lg_price exists both here and in QoPriceListBean; the two are independent fields, and
         * neither is copied to the other.
         */
        private int lg_price;

        public int getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(int doc_id) {
            this.doc_id = doc_id;
        }

        public int getDoc_type() {
            return doc_type;
        }

        public void setDoc_type(int doc_type) {
            this.doc_type = doc_type;
        }

        public String getLg_name() {
            return lg_name;
        }

        public void setLg_name(String lg_name) {
            this.lg_name = lg_name;
        }

        public ShoppingCart.DataBean.OutletInfoBean.LogistBean.QoPriceListBean getQo_price_list() {
            return qo_price_list;
        }

        public void setQo_price_list(ShoppingCart.DataBean.OutletInfoBean.LogistBean.QoPriceListBean qo_price_list) {
            this.qo_price_list = qo_price_list;
        }

        public int getLg_price() {
            return lg_price;
        }

        public void setLg_price(int lg_price) {
            this.lg_price = lg_price;
        }

        /**
         * s_price and lg_price are ints that default to 0, while e_price is Object, so an absent
         * or non-numeric end value is stored as is and must be checked before use.
         */
        public static class QoPriceListBean {

            private int s_price;
            private Object e_price;
            private int lg_price;

            public int getS_price() {
                return s_price;
            }

            public void setS_price(int s_price) {
                this.s_price = s_price;
            }

            public Object getE_price() {
                return e_price;
            }

            public void setE_price(Object e_price) {
                this.e_price = e_price;
            }

            public int getLg_price() {
                return lg_price;
            }

            public void setLg_price(int lg_price) {
                this.lg_price = lg_price;
            }
        }
    }

    /**
     * Same shape as ConfirmCartItem's ItemsBean except that item_desc is Object. Prices, qty and
     * amount are ints, so a sale price of 12.5 cannot be stored exactly.
     */
    public static class ItemsBean {

        private int qo_doc_id;
        private int item_id;
        private String item_name;
        private Object item_desc;
        /**
         * Refers to ShoppingCart's ItemPicPathBean, not the ItemPicPathBean nested just below.
         */
        private ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path;
        private Object item_pics_path;
        private int min_price;
        private int max_price;
        private int qty;
        private int amount;
        private int sale_price;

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

        public int getMin_price() {
            return min_price;
        }

        public void setMin_price(int min_price) {
            this.min_price = min_price;
        }

        public int getMax_price() {
            return max_price;
        }

        public void setMax_price(int max_price) {
            this.max_price = max_price;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getSale_price() {
            return sale_price;
        }

        public void setSale_price(int sale_price) {
            this.sale_price = sale_price;
        }

        /**
         * A picture type with content_id and content_path, distinct from the ShoppingCart picture
         * type that the item_pic_path field uses.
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
}

/*
 * A shopping cart header row for one outlet. The constructor tags it with
 * ShoppingCartType.TYPE_HEADER through BaseShoppingCart, and its fields hold the outlet's id, name
 * and picture, money totals, delivery options and item lines, plus an int header_position and an
 * edit flag. The picture and lists use the beans nested in ShoppingCart.DataBean.OutletInfoBean,
 * so data from that tree can be set here by reference without conversion. The three nested classes
 * declared in this file repeat the shape of those beans but are distinct types.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.ShoppingCartType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCart;

import java.util.List;

public class SPInfo extends BaseShoppingCart {
    /**
     * Stored as given with no range check; it reads 0 until set, the same as an explicit 0.
     */
    private int header_position;
    private boolean flag_edit;
    private int outlet_id;
    private ShoppingCart.DataBean.OutletInfoBean.OutletPicBean outlet_pic;
    private String outlet_name;
    /**
     * item_amount, lg_amount and total are doubles, unlike the int amounts in the nested beans.
     * Copying an int price in widens it without loss, while storing one of these back into an int
     * field needs explicit rounding.
     */
    private double item_amount;
    private double lg_amount;
    /**
     * Stored as set, not derived. With item_amount 120.0 and lg_amount 30.0, total stays 0.0 until
     * the caller sets 150.0.
     */
    private double total;
    /**
     * Typed Object, so it may hold null or any value, and readers must check its type before use.
     */
    private Object pre_items;
    /**
     * Delivery options and item lines are lists of the ShoppingCart beans; null until set, and
     * returned without copying.
     */
    private List<ShoppingCart.DataBean.OutletInfoBean.LogistBean> logist;
    private List<ShoppingCart.DataBean.OutletInfoBean.ItemsBean> items;

    public SPInfo() {
        super(ShoppingCartType.TYPE_HEADER);
    }
    public int getHeader_position() {
        return header_position;
    }

    public void setHeader_position(int header_position) {
        this.header_position = header_position;
    }
    /**
     * The field is flag_edit, but its accessors are getEdit_item and setEdit_item, so by bean
     * naming the property is Edit_item. It reads through get rather than is, even though it is a
     * boolean.
     */
    public boolean getEdit_item() {
        return flag_edit;
    }

    public void setEdit_item(boolean flag_edit) {
        this.flag_edit = flag_edit;
    }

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
     * Has the same two fields as ShoppingCart's OutletPicBean, but outlet_pic is typed with that
     * one, so an instance of this class cannot be passed to setOutlet_pic.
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

    public static class LogistBean {

        private int doc_id;
        private int doc_type;
        private String lg_name;
        /**
         * This lg_price is an int separate from the one inside qo_price_list, and nothing keeps
         * the two equal.
         */
        private int lg_price;
        /**
         * Typed with ShoppingCart's QoPriceListBean, not the QoPriceListBean declared below, so
         * the nested one here cannot be assigned to this field.
         */
        private ShoppingCart.DataBean.OutletInfoBean.LogistBean.QoPriceListBean qo_price_list;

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

        public static class QoPriceListBean {

            private int s_price;
            /**
             * e_price is typed Object while s_price is an int, so it may be null or any type and
             * needs a check before numeric use.
             */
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
     * min_price and max_price are independent ints: nothing checks that min_price is at most
     * max_price or that sale_price lies between them. amount is likewise not computed from
     * sale_price times qty.
     */
    public static class ItemsBean {

        private int item_id;
        private String item_name;
        private Object item_desc;
        private int min_price;
        private int max_price;
        /**
         * item_pics_path (Object) and item_pic_path (a picture bean) are two different fields
         * whose names differ by one letter, so pick the accessor with care.
         */
        private Object item_pics_path;
        private ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path;
        private int qty;
        private int sale_price;
        private int amount;
        /**
         * Stored as given with no link checked against any logistics entry's doc_id.
         */
        private int qo_doc_id;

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

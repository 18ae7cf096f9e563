/*
 * Flattens one QoInfoBean-shaped entry into a subclass of BaseSupplierCatalogItemRefil that is
 * built with SUPPLIER_CATALOG_ITEM_REFIL_ITEM. Its fields copy QoInfoBean's names and types. Its
 * picture and price-list fields reuse SupplierCatalogItemRefil's nested beans, so values read from
 * a QoInfoBean can be set here without conversion. Nothing copies them automatically: callers fill
 * each field through the setters, and any field left unset stays 0, 0.0 or null.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.SupplierCatalogItemRefil.SUPPLIER_CATALOG_ITEM_REFIL_ITEM;

import com.britelin.dbd.UI.ViewHolder.BaseSupplierCatalogItemRefil;

import java.util.List;

public class SupplierCatalogItemRefilListItem extends BaseSupplierCatalogItemRefil {
    /**
     * Every instance passes the same constant to the superclass; the constant comes from the
     * SupplierCatalogItemRefil in the Manager package, which is a different class from the
     * same-named Model class used for the field types below.
     */
    public SupplierCatalogItemRefilListItem() {
        super(SUPPLIER_CATALOG_ITEM_REFIL_ITEM);
    }

    private int doc_id;
    private int item_id;
    private String item_name;
    private String item_desc;
    /**
     * Typed with SupplierCatalogItemRefil's nested ItemPicPathBean, not the one declared in this
     * class, so a QoInfoBean's item_pic_path object can be stored here directly and is shared, not
     * copied.
     */
    private SupplierCatalogItemRefil.DataBean.QoInfoBean.ItemPicPathBean item_pic_path;
    private Object item_pics_path;
    private int outlet_id;
    private String outlet_name;
    /**
     * Likewise uses SupplierCatalogItemRefil's OutletPicBean, so the object taken from a
     * QoInfoBean is shared with it.
     */
    private SupplierCatalogItemRefil.DataBean.QoInfoBean.OutletPicBean outlet_pic;
    private int s_delivery_day;
    private int unit_id;
    private String unit_name;
    /**
     * As in QoInfoBean, min and max values are stored as given with no ordering check; unset
     * doubles read 0.0 and unset ints read 0.
     */
    private double min_price;
    private int min_qty;
    private double max_price;
    private int max_qty;
    /**
     * Holds whatever list reference is passed to setPrice_list, so a list taken from a QoInfoBean
     * stays shared between the two objects and edits through either are seen by both.
     */
    private List<SupplierCatalogItemRefil.DataBean.QoInfoBean.PriceListBean> price_list;

    public int getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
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

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public SupplierCatalogItemRefil.DataBean.QoInfoBean.ItemPicPathBean getItem_pic_path() {
        return item_pic_path;
    }

    public void setItem_pic_path(SupplierCatalogItemRefil.DataBean.QoInfoBean.ItemPicPathBean item_pic_path) {
        this.item_pic_path = item_pic_path;
    }

    public Object getItem_pics_path() {
        return item_pics_path;
    }

    public void setItem_pics_path(Object item_pics_path) {
        this.item_pics_path = item_pics_path;
    }

    public int getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(int outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public SupplierCatalogItemRefil.DataBean.QoInfoBean.OutletPicBean getOutlet_pic() {
        return outlet_pic;
    }

    public void setOutlet_pic(SupplierCatalogItemRefil.DataBean.QoInfoBean.OutletPicBean outlet_pic) {
        this.outlet_pic = outlet_pic;
    }

    public int getS_delivery_day() {
        return s_delivery_day;
    }

    public void setS_delivery_day(int s_delivery_day) {
        this.s_delivery_day = s_delivery_day;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public int getMin_qty() {
        return min_qty;
    }

    public void setMin_qty(int min_qty) {
        this.min_qty = min_qty;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public int getMax_qty() {
        return max_qty;
    }

    public void setMax_qty(int max_qty) {
        this.max_qty = max_qty;
    }

    public List<SupplierCatalogItemRefil.DataBean.QoInfoBean.PriceListBean> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<SupplierCatalogItemRefil.DataBean.QoInfoBean.PriceListBean> price_list) {
        this.price_list = price_list;
    }

    /**
     * Declared inside this class, so it is a different type from
     * SupplierCatalogItemRefil.DataBean.QoInfoBean.ItemPicPathBean even though the fields match;
     * the item_pic_path field above accepts only the latter.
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

    /**
     * Likewise a separate type from the OutletPicBean that the outlet_pic field is declared with.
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
     * Same fields as SupplierCatalogItemRefil's PriceListBean but a separate type; price_list
     * above is a list of that other type, so instances of this class can't be added to it.
     */
    public static class PriceListBean {

        private int s_qty;
        private int e_qty;
        private Object cost;
        private double price;

        public int getS_qty() {
            return s_qty;
        }

        public void setS_qty(int s_qty) {
            this.s_qty = s_qty;
        }

        public int getE_qty() {
            return e_qty;
        }

        public void setE_qty(int e_qty) {
            this.e_qty = e_qty;
        }

        public Object getCost() {
            return cost;
        }

        public void setCost(Object cost) {
            this.cost = cost;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}

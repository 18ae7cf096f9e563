/*
 * Static factory helpers that turn cart, checkout and order-history data into UI model objects.
 * Each method creates a fresh model, copies the given arguments or bean fields into it through
 * setters and returns it, with no state shared between calls. The only logic beyond copying is the
 * fallback to a small outlet picture when the main one is null. Both parsed response beans (nested
 * types of ShoppingCart, ConfirmCart and ShoppingCartHistory) and values the caller has already
 * extracted are accepted, so the caller decides which fields reach each model.
 */
package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.UI.Model.AddressInfo;
import com.britelin.dbd.UI.Model.ConfirmCart;
import com.britelin.dbd.UI.Model.ConfirmCartItemInfo;
import com.britelin.dbd.UI.Model.ConfirmCartSPInfo;
import com.britelin.dbd.UI.Model.ConfirmCartSummaryFooter;
import com.britelin.dbd.UI.Model.ConfirmCartSummaryInfo;
import com.britelin.dbd.UI.Model.ItemFooter;
import com.britelin.dbd.UI.Model.ItemInfo;
import com.britelin.dbd.UI.Model.SPButtonHistoryByStatus;
import com.britelin.dbd.UI.Model.SPDetailItemHistoryByStatus;
import com.britelin.dbd.UI.Model.SPHeaderItemHistoryByStatus;
import com.britelin.dbd.UI.Model.SPInfo;
import com.britelin.dbd.UI.Model.SPStatusDeliveryDetailItemHistoryByStatus;
import com.britelin.dbd.UI.Model.SPSummaryDetailItemHistoryByStatus;
import com.britelin.dbd.UI.Model.ShoppingCart;
import com.britelin.dbd.UI.Model.ShoppingCartHistory;

public class CartConvertor {

    /**
     * Builds an outlet header. outlet_pic is cast to OutletPicBean before the null check, so both
     * picture arguments must be an OutletPicBean or null, or a ClassCastException is thrown.
     * Example: with outlet_pic null and outlet_pic_small set, the small picture is the one stored.
     */
    public static SPInfo createSPInfo(int outlet_id, Object outlet_pic, String outlet_name, double item_amount, int header_position, Object outlet_pic_small) {
        SPInfo spinfo = new SPInfo();
        spinfo.setOutlet_id(outlet_id);
        spinfo.setOutlet_pic((ShoppingCart.DataBean.OutletInfoBean.OutletPicBean) outlet_pic);
        spinfo.setOutlet_name(outlet_name);
        spinfo.setItem_amount(item_amount);
        spinfo.setHeader_position(header_position);
        // A non-null outlet_pic always wins; outlet_pic_small is read only when outlet_pic is
        // null.
        if (outlet_pic == null) {
            spinfo.setOutlet_pic((ShoppingCart.DataBean.OutletInfoBean.OutletPicBean) outlet_pic_small);
        }
        return spinfo;
    }

    /**
     * Copies the caller's values unchanged. amount is stored as given rather than computed from
     * qty and sale_price, so keeping them consistent is the caller's job.
     */
    public static ItemInfo createItemInfo(int qo_doc_id, int item_id, String item_name, ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path, Object item_pics_path,
                                                       double min_price, double max_price, int qty, double amount, double sale_price, int detail_id,
                                                       int headerPosition, int detailPosission) {
        ItemInfo ii = new ItemInfo();
        ii.setQo_doc_id(qo_doc_id);
        ii.setItem_id(item_id);
        ii.setItem_name(item_name);
        ii.setItem_pic_path(item_pic_path);
        ii.setItem_pics_path(item_pics_path);
        ii.setMin_price(min_price);
        ii.setMax_price(max_price);
        ii.setQty(qty);
        ii.setAmount(amount);
        ii.setSale_price(sale_price);
        // The position indexes are stored exactly as passed; nothing here checks them against any
        // list.
        ii.setHeaderPosition(headerPosition);
        ii.setDetailPosition(detailPosission);
        return ii;
    }

    /**
     * Returns an empty ItemFooter with no fields set.
     */
    public static ItemFooter createItemfooter() {
        ItemFooter iff = new ItemFooter();
        return iff;
    }

    /**
     * Copies the seven address fields of the confirm-cart bean one to one; a null bean throws
     * NullPointerException.
     */
    public static AddressInfo createAddressInfo(ConfirmCart.DataBean bean) {

        AddressInfo addressinfo = new AddressInfo();
        addressinfo.setBorder_id(bean.getBorder_id());
        addressinfo.setDistrict_name(bean.getDistrict_name());
        addressinfo.setAddress(bean.getAddress());
        addressinfo.setBorder_name(bean.getBorder_name());
        addressinfo.setProvince_name(bean.getProvince_name());
        addressinfo.setDistrict_id(bean.getDistrict_id());
        addressinfo.setProvince_id(bean.getProvince_id());

        return addressinfo;
    }

    /**
     * Same picture fallback as createSPInfo, but builds a ConfirmCartSPInfo. The cast is still to
     * the ShoppingCart OutletPicBean type, so the same cast rules apply.
     */
    public static ConfirmCartSPInfo createConfirmCartSPInfo(int outlet_id, Object outlet_pic, String outlet_name, double item_amount, int header_position, Object outlet_pic_small) {
        ConfirmCartSPInfo confirm_spinfo = new ConfirmCartSPInfo();
        confirm_spinfo.setOutlet_id(outlet_id);
        confirm_spinfo.setOutlet_pic((ShoppingCart.DataBean.OutletInfoBean.OutletPicBean) outlet_pic);
        confirm_spinfo.setOutlet_name(outlet_name);
        confirm_spinfo.setItem_amount(item_amount);
        confirm_spinfo.setHeader_position(header_position);
        if (outlet_pic == null) {
            confirm_spinfo.setOutlet_pic((ShoppingCart.DataBean.OutletInfoBean.OutletPicBean) outlet_pic_small);
        }
        return confirm_spinfo;
    }

    /**
     * Mirror of createItemInfo for the confirm-cart list, copying the same values into a
     * ConfirmCartItemInfo.
     */
    public static ConfirmCartItemInfo createConfirmCartItemInfo(int qo_doc_id, int item_id, String item_name, ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean item_pic_path, Object item_pics_path,
                                                                double min_price, double max_price, int qty, double amount, double sale_price, int detail_id,
                                                                int headerPosition, int detailPosission) {
        ConfirmCartItemInfo confirmcartii = new ConfirmCartItemInfo();
        confirmcartii.setQo_doc_id(qo_doc_id);
        confirmcartii.setItem_id(item_id);
        confirmcartii.setItem_name(item_name);
        confirmcartii.setItem_pic_path(item_pic_path);
        confirmcartii.setItem_pics_path(item_pics_path);
        confirmcartii.setMin_price(min_price);
        confirmcartii.setMax_price(max_price);
        confirmcartii.setQty(qty);
        confirmcartii.setAmount(amount);
        confirmcartii.setSale_price(sale_price);
        confirmcartii.setHeaderPosition(headerPosition);
        confirmcartii.setDetailPosition(detailPosission);
        return confirmcartii;
    }

    /**
     * Despite the method name, returns an empty ConfirmCartSummaryFooter with nothing set.
     */
    public static ConfirmCartSummaryFooter createConfirmCartItemFooter() {
        ConfirmCartSummaryFooter confirmcartff = new ConfirmCartSummaryFooter();
        return confirmcartff;
    }

    /**
     * All four values arrive as strings already formatted by the caller and are stored without
     * parsing, so formatting prices and totals is the caller's job.
     */
    public static ConfirmCartSummaryInfo createSummaryItemInfo(String _pyname, String price_summary, String total_summary, String lg_price) {
        ConfirmCartSummaryInfo confirmcartsummaryinfo = new ConfirmCartSummaryInfo();
        confirmcartsummaryinfo.set_pyname(_pyname);
        confirmcartsummaryinfo.setprice_summary(price_summary);
        confirmcartsummaryinfo.settotal_summary(total_summary);
        confirmcartsummaryinfo.setlg_price(lg_price);
        return confirmcartsummaryinfo;
    }

    /**
     * Header for one order: the outlet name, outlet picture URL and status entity come straight
     * from the order bean.
     */
    public static SPHeaderItemHistoryByStatus createItemHistoryByStatus(ShoppingCartHistory.DataBean.OrderlistBean bean) {
        SPHeaderItemHistoryByStatus spheaderitemhistory = new SPHeaderItemHistoryByStatus();
        spheaderitemhistory.setReg_outlet_name(bean.getReg_outlet_name());
        spheaderitemhistory.setReg_outlet_pic_url(bean.getReg_outlet_pic_url());
        spheaderitemhistory.setStatus_entity(bean.getStatus_entity());
        return spheaderitemhistory;
    }

    /**
     * One line item of an order, copied field by field from the item bean.
     */
    public static SPDetailItemHistoryByStatus createDetailItemHistoryByStatus(ShoppingCartHistory.DataBean.OrderlistBean.ItemEntityBean bean) {
        SPDetailItemHistoryByStatus spdetailitemhistory = new SPDetailItemHistoryByStatus();
        spdetailitemhistory.setItem_id(bean.getItem_id());
        spdetailitemhistory.setItem_name(bean.getItem_name());
        spdetailitemhistory.setPrice(bean.getPrice());
        spdetailitemhistory.setPic_url(bean.getPic_url());
        spdetailitemhistory.setQty(bean.getQty());
        spdetailitemhistory.setAmount(bean.getAmount());
        return spdetailitemhistory;
    }

    /**
     * Summary for an order. qty, amount, total and lg_entity come from the bean, while the status
     * id comes from the argument, so the caller picks which status the summary reflects.
     */
    public static SPSummaryDetailItemHistoryByStatus createSummaryDetailItemHistoryByStatus(ShoppingCartHistory.DataBean.OrderlistBean bean, int e_order_status_id) {
        SPSummaryDetailItemHistoryByStatus spsummarydetailitemhistory = new SPSummaryDetailItemHistoryByStatus();
        spsummarydetailitemhistory.setQty(bean.getQty());
        spsummarydetailitemhistory.setAmount(bean.getAmount());
        spsummarydetailitemhistory.setE_order_status_id(e_order_status_id);
        spsummarydetailitemhistory.setTotal(bean.getTotal());
        spsummarydetailitemhistory.setLg_entity(bean.getLg_entity());
        return spsummarydetailitemhistory;
    }

    /**
     * Like the summary model, but keeps only qty, amount and the caller's status id.
     */
    public static SPStatusDeliveryDetailItemHistoryByStatus createStatusDeliveryDetailItemHistoryByStatus(ShoppingCartHistory.DataBean.OrderlistBean bean, int e_order_status_id) {
        SPStatusDeliveryDetailItemHistoryByStatus spstatusdetailitemhistory = new SPStatusDeliveryDetailItemHistoryByStatus();
        spstatusdetailitemhistory.setQty(bean.getQty());
        spstatusdetailitemhistory.setAmount(bean.getAmount());
        spstatusdetailitemhistory.setE_order_status_id(e_order_status_id);
        return spstatusdetailitemhistory;
    }

    /**
     * The button model's three fields come from the integer arguments: status id, order id and doc
     * type.
     */
    public static SPButtonHistoryByStatus createButtonHistoryByStatus(ShoppingCartHistory.DataBean.OrderlistBean bean, int e_order_status_id, int e_order_id, int doc_type) {
        SPButtonHistoryByStatus spbutton = new SPButtonHistoryByStatus();
        spbutton.setE_order_status_id(e_order_status_id);
        spbutton.setE_order_id(e_order_id);
        spbutton.setDoc_type(doc_type);
        return spbutton;
    }
}

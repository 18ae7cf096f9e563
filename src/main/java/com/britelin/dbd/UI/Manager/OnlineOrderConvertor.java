/*
 * Static mappers that copy fields from the nested beans of an online order into flat model
 * objects, in three groups: order-list head and item, order-info head, item and footer, and
 * status-list rows for head, item, amount, address, add-track, track, receive and cancel. No
 * method keeps state, and each call returns a new model, so the caller chooses which beans to pass
 * and in what order to build rows. Every status-list builder stamps the caller's orderStatusId
 * onto the row it returns. The receive and cancel builders read nothing from their bean; for every
 * other builder, a null bean argument throws NullPointerException at its first getter call.
 */
package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.UI.Model.OnlineOrderHead;
import com.britelin.dbd.UI.Model.OnlineOrderInfo.ItemArrayBean;
import com.britelin.dbd.UI.Model.OnlineOrderInfo.OrderInfoBean;
import com.britelin.dbd.UI.Model.OnlineOrderInfoFooter;
import com.britelin.dbd.UI.Model.OnlineOrderInfoHead;
import com.britelin.dbd.UI.Model.OnlineOrderInfoItem;
import com.britelin.dbd.UI.Model.OnlineOrderItem;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListAddress;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListAddtrack;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListCancel;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListHead;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListItem;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListQTYPrice;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListReceive;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListTrack;
import com.britelin.dbd.UI.Model.OnlineOrderStatusShipping.DataBean.OrderlistBean;
import com.britelin.dbd.UI.Model.OnlineOrderStatusShipping.DataBean.OrderlistBean.BarcodeEntityBean;
import com.britelin.dbd.UI.Model.OnlineOrderStatusShipping.DataBean.OrderlistBean.ItemEntityBean;
import com.britelin.dbd.UI.Model.OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean;

public class OnlineOrderConvertor {

    /**
     *
     ONLINE ORDER DATA
     */
    public static OnlineOrderHead onlineOrderHead(OrderlistBean groupItem){
        // Takes the order id, number, total amount, quantity and outlet from the group bean, and
        // hands the group's item entity list to the head as its item list, so a head row carries
        // the items of its order.
        OnlineOrderHead onlineOrderHead = new OnlineOrderHead();
        onlineOrderHead.setE_order_id(groupItem.getE_order_id());
        onlineOrderHead.setE_order_no(groupItem.getE_order_no());
        onlineOrderHead.setAmount(groupItem.getAmount());
        onlineOrderHead.setQty(groupItem.getQty());
        onlineOrderHead.setReg_outlet_id(groupItem.getReg_outlet_id());
        onlineOrderHead.setItem_list(groupItem.getItem_entity());

        return onlineOrderHead;
    }

    /**
     * Builds one item row that carries both its own item data from childItem and its parent
     * order's data from groupItem, so groupItem must be the order that childItem belongs to, or
     * the row will mix two orders.
     */
    public static OnlineOrderItem onlineOrderItem(ItemEntityBean childItem, int status, OrderlistBean groupItem){
        OnlineOrderItem onlineOrderItem = new OnlineOrderItem();
        onlineOrderItem.setOutlet_item_id(childItem.getOutlet_item_id());
        onlineOrderItem.setItem_id(childItem.getItem_id());
        onlineOrderItem.setItem_code(childItem.getItem_code());
        onlineOrderItem.setItem_name(childItem.getItem_name());
        onlineOrderItem.setPrice(childItem.getPrice());
        onlineOrderItem.setQty(childItem.getQty());
        onlineOrderItem.setPic_url(childItem.getPic_url());
        onlineOrderItem.setReg_member_id(childItem.getReg_member_id());
        onlineOrderItem.setReg_member_name(childItem.getReg_member_name());
        onlineOrderItem.setReg_member_phone(childItem.getReg_member_phone());
        // The status argument goes into the row's id field; the item's own id is kept separately
        // in item_id.
        onlineOrderItem.setId(status);
        // The order-level values are repeated on every item row through the in_fo_ setters, so an
        // order with three items yields three rows, each holding the same order id, number,
        // outlet, quantity and amount.
        onlineOrderItem.setItem_list(groupItem.getItem_entity());
        onlineOrderItem.setIn_fo_e_order_id(groupItem.getE_order_id());
        onlineOrderItem.setIn_fo_e_order_no(groupItem.getE_order_no());
        onlineOrderItem.setIn_fo_reg_outlet_id(groupItem.getReg_outlet_id());
        onlineOrderItem.setIn_fo_qty(groupItem.getQty());
        onlineOrderItem.setIn_fo_amount(groupItem.getAmount());
        return onlineOrderItem;
    }

    /**
     ONLINE ORDER INFO DATA
     */
    public static OnlineOrderInfoHead onlineOrderInfoHead(OrderInfoBean ordeInfotHead){
        // Only the id and number are copied here; the amount and quantity of the same
        // OrderInfoBean go to the footer, so a header and a footer built from one bean share id
        // and number.
        OnlineOrderInfoHead onlineOrderInfoHead = new OnlineOrderInfoHead();
        onlineOrderInfoHead.setE_order_id(ordeInfotHead.getE_order_id());
        onlineOrderInfoHead.setE_order_no(ordeInfotHead.getE_order_no());

        return onlineOrderInfoHead;
    }

    /**
     * Maps one item of the order info; quantity and amount come from the per-item item_qty and
     * item_amount, and unlike onlineOrderItem no item code or parent order data is copied.
     */
    public static OnlineOrderInfoItem onlineOrderInfoItem(ItemArrayBean orderInfoItem){
        OnlineOrderInfoItem onlineOrderInfoItem = new OnlineOrderInfoItem();
        onlineOrderInfoItem.setOutlet_item_id(orderInfoItem.getOutlet_item_id());
        onlineOrderInfoItem.setItem_id(orderInfoItem.getItem_id());
        onlineOrderInfoItem.setItem_name(orderInfoItem.getItem_name());
        onlineOrderInfoItem.setPrice(orderInfoItem.getPrice());
        onlineOrderInfoItem.setItem_qty(orderInfoItem.getItem_qty());
        onlineOrderInfoItem.setItem_amount(orderInfoItem.getItem_amount());
        onlineOrderInfoItem.setPic_url(orderInfoItem.getPic_url());
        onlineOrderInfoItem.setReg_member_id(orderInfoItem.getReg_member_id());
        onlineOrderInfoItem.setReg_member_name(orderInfoItem.getReg_member_name());
        onlineOrderInfoItem.setReg_member_phone(orderInfoItem.getReg_member_phone());

        return onlineOrderInfoItem;
    }

    /**
     * Holds the order totals, amount and quantity, and repeats the id and number so the footer row
     * can be tied back to its order without the header.
     */
    public static OnlineOrderInfoFooter onlineOrderInfoFooter(OrderInfoBean ordeInfotHead){
        OnlineOrderInfoFooter onlineOrderInfoFooter = new OnlineOrderInfoFooter();
        onlineOrderInfoFooter.setAmount(ordeInfotHead.getAmount());
        onlineOrderInfoFooter.setQty(ordeInfotHead.getQty());
        onlineOrderInfoFooter.setE_order_id(ordeInfotHead.getE_order_id());
        onlineOrderInfoFooter.setE_order_no(ordeInfotHead.getE_order_no());

        return onlineOrderInfoFooter;
    }

    /**
     ONLINE ORDER ON PROCESS DATA
     */
    public static OnlineOrderStatusListHead onlineOrderListHead(OrderlistBean orderlistBean, int orderStatusId){
        // Copies only the order id and number; the status comes from the argument, not from the
        // bean.
        OnlineOrderStatusListHead orderStatusListHead = new OnlineOrderStatusListHead();
        orderStatusListHead.setE_order_id(orderlistBean.getE_order_id());
        orderStatusListHead.setE_order_no(orderlistBean.getE_order_no());
        orderStatusListHead.setE_order_status_id(orderStatusId);

        return orderStatusListHead;
    }

    /**
     * Unlike onlineOrderItem, this copies the item's own amount and carries no outlet item id,
     * item code or parent order fields.
     */
    public static OnlineOrderStatusListItem onlineOrderListItem(ItemEntityBean itemEntityBean, int orderStatusId){
        OnlineOrderStatusListItem orderStatusListItem = new OnlineOrderStatusListItem();
        orderStatusListItem.setItem_id(itemEntityBean.getItem_id());
        orderStatusListItem.setItem_name(itemEntityBean.getItem_name());
        orderStatusListItem.setAmount(itemEntityBean.getAmount());
        orderStatusListItem.setQty(itemEntityBean.getQty());
        orderStatusListItem.setPrice(itemEntityBean.getPrice());
        orderStatusListItem.setPic_url(itemEntityBean.getPic_url());
        orderStatusListItem.setReg_member_id(itemEntityBean.getReg_member_id());
        orderStatusListItem.setReg_member_name(itemEntityBean.getReg_member_name());
        orderStatusListItem.setReg_member_phone(itemEntityBean.getReg_member_phone());
        orderStatusListItem.setE_order_status_id(orderStatusId);

        return orderStatusListItem;
    }

    /**
     * Only the order amount and the status id are set; the order quantity is not copied onto this
     * row.
     */
    public static OnlineOrderStatusListQTYPrice onlineOrderListQTYPrice(OrderlistBean QTYPriceInfo, int orderStatusId){
        OnlineOrderStatusListQTYPrice orderStatusListQTYPrice = new OnlineOrderStatusListQTYPrice();
        orderStatusListQTYPrice.setAmount(QTYPriceInfo.getAmount());
        orderStatusListQTYPrice.setE_order_status_id(orderStatusId);

        return orderStatusListQTYPrice;
    }

    /**
     * Copies the recipient name, address, postcode and phone, plus the province, border and
     * district entities as they come from the bean.
     */
    public static OnlineOrderStatusListAddress onlineOrderListAddress(UserAddrEntityBean userAddrEntityBean, int orderStatusId){
        OnlineOrderStatusListAddress orderStatusListAddress = new OnlineOrderStatusListAddress();
        orderStatusListAddress.setName(userAddrEntityBean.getName());
        orderStatusListAddress.setAddress(userAddrEntityBean.getAddress());
        orderStatusListAddress.setPostcode(userAddrEntityBean.getPostcode());
        orderStatusListAddress.setTel(userAddrEntityBean.getTel());
        orderStatusListAddress.setProvince_entity(userAddrEntityBean.getProvince_entity());
        orderStatusListAddress.setBorder_entity(userAddrEntityBean.getBorder_entity());
        orderStatusListAddress.setDistrict_entity(userAddrEntityBean.getDistrict_entity());
        orderStatusListAddress.setE_order_status_id(orderStatusId);

        return orderStatusListAddress;
    }

    /**
     * Carries the order id and number with the status but no tracking data; onlineOrderListTrack,
     * by contrast, holds a barcode but no order id.
     */
    public static OnlineOrderStatusListAddtrack onlineOrderListAddtrack(OrderlistBean OrderlistBean, int orderStatusId){
        OnlineOrderStatusListAddtrack orderStatusListAddtrack = new OnlineOrderStatusListAddtrack();
        orderStatusListAddtrack.setE_order_status_id(orderStatusId);
        orderStatusListAddtrack.setE_order_id(OrderlistBean.getE_order_id());
        orderStatusListAddtrack.setE_order_no(OrderlistBean.getE_order_no());

        return orderStatusListAddtrack;
    }

    /**
     * Builds one row per barcode entity, so an order with several barcodes needs one call for
     * each.
     */
    public static OnlineOrderStatusListTrack onlineOrderListTrack(BarcodeEntityBean barcodeEntityBean,int orderStatusId){
        OnlineOrderStatusListTrack orderStatusListTrack = new OnlineOrderStatusListTrack();
        orderStatusListTrack.setBarcode(barcodeEntityBean.getBarcode());
        orderStatusListTrack.setE_order_status_id(orderStatusId);

        return orderStatusListTrack;
    }

    /**
     * Reads nothing from orderlistBean; the row holds only the status id, so any bean, or null,
     * gives the same result.
     */
    public static OnlineOrderStatusListReceive onlineOrderListReceive(OrderlistBean orderlistBean, int orderStatusId){
        OnlineOrderStatusListReceive orderStatusListReceive = new OnlineOrderStatusListReceive();
        orderStatusListReceive.setE_order_status_id(orderStatusId);

        return orderStatusListReceive;
    }

    /**
     * As in onlineOrderListReceive, only the status id is set and the bean is not read.
     */
    public static OnlineOrderStatusListCancel onlineOrderListCancel(OrderlistBean orderlistBean, int orderStatusId){
        OnlineOrderStatusListCancel orderStatusListCancel = new OnlineOrderStatusListCancel();
        orderStatusListCancel.setE_order_status_id(orderStatusId);

        return orderStatusListCancel;
    }


}

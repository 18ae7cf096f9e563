/*
 * Holder tagged with ONLINE_ORDER_SHIPPING_TRACK through the BaseOnlineOrderStatus constructor.
 * Its first six fields have the same names and types as BarcodeEntityBean in the model
 * OnlineOrderStatusShipping, and e_order_status_id is added beside them. One barcode entry
 * therefore maps onto one instance by copying each field through its setter, though no code here
 * performs that copy.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_TRACK;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

public class OnlineOrderStatusListTrack extends BaseOnlineOrderStatus {

    private int item_id;
    /**
     * Typed Object, so it accepts any value and getItem_name returns it uncast. A caller that
     * needs text must check the runtime type first, as with svtype_code and the two bc_ fields
     * below.
     */
    private Object item_name;
    private String barcode;
    private Object svtype_code;
    private Object bc_status_entity;
    private Object bc_log_entity;
    private int e_order_status_id;

    public OnlineOrderStatusListTrack() {
        super(ONLINE_ORDER_SHIPPING_TRACK);
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public Object getItem_name() {
        return item_name;
    }

    public void setItem_name(Object item_name) {
        this.item_name = item_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Object getSvtype_code() {
        return svtype_code;
    }

    public void setSvtype_code(Object svtype_code) {
        this.svtype_code = svtype_code;
    }

    public Object getBc_status_entity() {
        return bc_status_entity;
    }

    public void setBc_status_entity(Object bc_status_entity) {
        this.bc_status_entity = bc_status_entity;
    }

    public Object getBc_log_entity() {
        return bc_log_entity;
    }

    public void setBc_log_entity(Object bc_log_entity) {
        this.bc_log_entity = bc_log_entity;
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }
}

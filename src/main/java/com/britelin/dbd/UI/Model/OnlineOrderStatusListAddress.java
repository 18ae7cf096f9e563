/*
 * Holds the shipping-address row of an order-status list, tagged through BaseOnlineOrderStatus
 * with the address type constant. It keeps the name, address, postcode, phone and the province,
 * district and border beans as given. No field is checked or worked out from another, and the
 * status id reads 0 until set.
 */
package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_ADDRESS;

import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

public class OnlineOrderStatusListAddress extends BaseOnlineOrderStatus {
    /**
     * add_id is typed Object, so its runtime type must be checked before use; it is null until
     * set.
     */
    private Object add_id;
    private String name;
    private String address;
    /**
     * postcode and tel are strings, so a leading zero, as in 01234, is kept, where an int would
     * drop it.
     */
    private String postcode;
    private String tel;
    /**
     * The three area beans are held as references and start null, so a reader must check each one
     * before reading its fields.
     */
    private OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.ProvinceEntityBean province_entity;
    private OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.DistrictEntityBean district_entity;
    private OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.BorderEntityBean border_entity;
    private int e_order_status_id;


    public OnlineOrderStatusListAddress() {
        super(ONLINE_ORDER_SHIPPING_ADDRESS);
    }

    public Object getAdd_id() {
        return add_id;
    }

    public void setAdd_id(Object add_id) {
        this.add_id = add_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.ProvinceEntityBean getProvince_entity() {
        return province_entity;
    }

    public void setProvince_entity(OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.ProvinceEntityBean province_entity) {
        this.province_entity = province_entity;
    }

    public OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.DistrictEntityBean getDistrict_entity() {
        return district_entity;
    }

    public void setDistrict_entity(OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.DistrictEntityBean district_entity) {
        this.district_entity = district_entity;
    }

    public OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.BorderEntityBean getBorder_entity() {
        return border_entity;
    }

    public void setBorder_entity(OnlineOrderStatusShipping.DataBean.OrderlistBean.UserAddrEntityBean.BorderEntityBean border_entity) {
        this.border_entity = border_entity;
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }

}

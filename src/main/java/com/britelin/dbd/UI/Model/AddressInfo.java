package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartType;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;

/**
 * Shipping address row, type 0 for ConfirmCartAdapter, copied from one ConfirmCart.DataBean.
 */
public class AddressInfo extends BaseConfirmCart {

    public AddressInfo() {
        super(CartType.TYPE_ADDRESS);
    }

    private String address;
    private int district_id;
    private String district_name;
    private int border_id;
    private String border_name;
    private int province_id;
    private String province_name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setBorder_id(int border_id) {
        this.border_id = border_id;
    }

    public void setBorder_name(String border_name) {
        this.border_name = border_name;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}

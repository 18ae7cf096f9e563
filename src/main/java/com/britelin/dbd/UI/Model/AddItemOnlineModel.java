/*
 * Carries one item's details as private fields behind plain getters and setters. Almost every
 * value, including prices, ids, dates and the base unit rate, is kept as a String, so callers
 * parse numbers themselves. The only logic is in getIs_base_unit, which turns an unset flag into
 * false. Image data can sit in two places, a list of strings and a JSONArray; they are set
 * separately and nothing keeps them in step.
 */
package com.britelin.dbd.UI.Model;

import java.util.ArrayList;

import org.json.JSONArray;

public class AddItemOnlineModel {
    /**
     * doc_id is the only boxed Integer here; it stays null until setDoc_id is called.
     */
    private Integer doc_id;
    /**
     * All of these are Strings, so a price such as "12.50" must be parsed before any arithmetic;
     * the setters store whatever they get, null included, with no check.
     */
    private String item_id,
            item_name,
            item_desc,
            sale_price,
            ic_id,
            ic_name,
            ig_id,
            ig_name,
            isg_id,
            isg_name,
            unit_id,
            unit_name,
            base_unit_rate_qty,
            barcode,
            delivery_day,
            e_date,
            s_date;

    /**
     * Stays null until set; getIs_base_unit hides that null from readers.
     */
    private Boolean is_base_unit;

    private ArrayList<String> arrBMImgs;

    private JSONArray jarrImg;

    public Integer getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(Integer doc_id) {
        this.doc_id = doc_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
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

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getIc_id() {
        return ic_id;
    }

    public void setIc_id(String ic_id) {
        this.ic_id = ic_id;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getIg_id() {
        return ig_id;
    }

    public void setIg_id(String ig_id) {
        this.ig_id = ig_id;
    }

    public String getIg_name() {
        return ig_name;
    }

    public void setIg_name(String ig_name) {
        this.ig_name = ig_name;
    }

    public String getIsg_id() {
        return isg_id;
    }

    public void setIsg_id(String isg_id) {
        this.isg_id = isg_id;
    }

    public String getIsg_name() {
        return isg_name;
    }

    public void setIsg_name(String isg_name) {
        this.isg_name = isg_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    /**
     * Returns false when the flag was never set or was set to null, and the stored value
     * otherwise: unset gives false, setIs_base_unit(true) gives true. Callers can therefore unbox
     * the result without a null check.
     */
    public Boolean getIs_base_unit() {
        if (is_base_unit == null) {
            return false;
        }

        return is_base_unit;
    }

    /**
     * Accepts null, which getIs_base_unit later reports as false.
     */
    public void setIs_base_unit(Boolean is_base_unit) {
        this.is_base_unit = is_base_unit;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getBase_unit_rate_qty() {
        return base_unit_rate_qty;
    }

    /**
     * The rate is kept as a String like the other values, and nothing here ties it to
     * is_base_unit.
     */
    public void setBase_unit_rate_qty(String base_unit_rate_qty) {
        this.base_unit_rate_qty = base_unit_rate_qty;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDelivery_day() {
        return delivery_day;
    }

    public void setDelivery_day(String delivery_day) {
        this.delivery_day = delivery_day;
    }

    public String getE_date() {
        return e_date;
    }

    public void setE_date(String e_date) {
        this.e_date = e_date;
    }

    public String getS_date() {
        return s_date;
    }

    public void setS_date(String s_date) {
        this.s_date = s_date;
    }

    public ArrayList<String> getArrBMImgs() {
        return arrBMImgs;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getArrBMImgs.
     */
    public void setArrBMImgs(ArrayList<String> arrBMImgs) {
        this.arrBMImgs = arrBMImgs;
    }

    public JSONArray getJarrImg() {
        return jarrImg;
    }

    /**
     * Keeps the given JSONArray reference; it is independent of arrBMImgs, and setting one does
     * not touch the other.
     */
    public void setJarrImg(JSONArray jarrImg) {
        this.jarrImg = jarrImg;
    }
}

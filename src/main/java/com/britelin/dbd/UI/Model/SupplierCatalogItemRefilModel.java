/*
 * Holds ten values: owner_id, editOwner, editMin, editMax, editOrderDate, editPrice, img_path,
 * qo_doc_id and item_name as strings, plus one int. Accessor names don't match field names; for
 * example, getCountTextValue reads editTextValue and getMin reads editMin. Setters store strings
 * without parsing, so callers must convert and check them.
 */
package com.britelin.dbd.UI.Model;

public class SupplierCatalogItemRefilModel {

    private String owner_id;
    private String editOwner;
    /**
     * Min, max and price are kept as text, so "5" and "05" stay distinct and a non-numeric string
     * is accepted as is.
     */
    private String editMin;
    private String editMax;
    private String editOrderDate;
    private String editPrice;
    private String img_path;
    /**
     * The only numeric field, read through getCountTextValue and set through setCountTextValue; it
     * reads 0 until set.
     */
    private int editTextValue;
    private String qo_doc_id;
    private String item_name;

    public int getCountTextValue() {
        return editTextValue;
    }
    public void setCountTextValue(int editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getOwner_ID() {
        return owner_id;
    }
    public void setOwner_ID(String owner_id) {
        this.owner_id = owner_id;
    }
    public String getOwner() {
        return editOwner;
    }
    public void setOwner(String editOwner) {
        this.editOwner = editOwner;
    }
    public String getMin() {
        return editMin;
    }
    public void setMin(String editMin) {
        this.editMin = editMin;
    }
    public String getMax() {
        return editMax;
    }
    public void setMax(String editMax) {
        this.editMax = editMax;
    }
    public String getOrderDate() {
        return editOrderDate;
    }
    public void setOrderDate(String editOrderDate) {
        this.editOrderDate = editOrderDate;
    }
    public String getPrice() {
        return editPrice;
    }
    public void setPrice(String editPrice) {
        this.editPrice = editPrice;
    }
    public String getImg_path() {
        return img_path;
    }
    public void setImg_path(String img_path) {this.img_path = img_path;}
    public String getqo_doc_id() {
        return qo_doc_id;
    }
    public void setqo_doc_id(String qo_doc_id) {this.qo_doc_id = qo_doc_id;}
    /**
     * The lower-case "i" in getitemName and setitemName must be used exactly as written by
     * callers.
     */
    public String getitemName() {return item_name;}
    public void setitemName(String item_name) {this.item_name = item_name;}


}

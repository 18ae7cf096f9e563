/*
 * Has the same fields and accessors as SupplierCatalogItemRefilModel except item_name. It holds
 * eight strings (owner_id, editOwner, editMin, editMax, editOrderDate, editPrice, img_path and
 * qo_doc_id) and one int. Getters return the fields as stored and setters assign without parsing
 * or checking, so numeric-looking values such as min, max and price stay text until a caller
 * converts them.
 */
package com.britelin.dbd.UI.Model;

public class SupplierItemRefilModel {

    private String owner_id;
    private String editOwner;
    private String editMin;
    private String editMax;
    private String editOrderDate;
    private String editPrice;
    private String img_path;
    /**
     * Read through getCountTextValue and set through setCountTextValue; as a primitive int it
     * reads 0 before any set.
     */
    private int editTextValue;
    private String qo_doc_id;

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
    /**
     * getqo_doc_id and setqo_doc_id keep the lower-case prefix, so they don't follow the
     * capitalised getter pattern of the other accessors.
     */
    public void setqo_doc_id(String qo_doc_id) {this.qo_doc_id = qo_doc_id;}

}

/*
 * Holds one catalogue entry as five strings that are set and read one at a time, with no checks
 * between them. The prices stay text, so comparing min_price with max_price or sorting by price
 * needs parsing first.
 */
package com.britelin.dbd.UI.Model;

public class ItemCatalogModel {
    private String item_id;
    private String item_name;
    /**
     * Nothing here compares max_price with min_price, so a record can hold a minimum above its
     * maximum.
     */
    private String max_price;
    private String min_price;
    private String pic_path;

    public String getItemID() {
        return item_id;
    }

    public void setItemID(String ItemID) {
        this.item_id = ItemID;
    }

    public String getItemName() {
        return item_name;
    }

    public void setItemName(String ItemName) {
        this.item_name = ItemName;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getMin_Price() {
        return min_price;
    }

    public void setMin_Price(String min_Price) {
        this.min_price = min_Price;
    }

    public String getMax_Price() {
        return max_price;
    }

    public void setMax_Price(String max_Price) {
        this.max_price = max_Price;
    }
}

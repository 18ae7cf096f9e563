package com.britelin.dbd.UI.Model;

/**
 * Item row of the refill list, every value kept as the string read from the item query.
 */
public class ItemRefilModel {
    private String item_id;
    private String item_code;
    private String item_name;
    private String item_total;
    private String pic_path;
    private String outlet_item_id;

    public String getItemID() {
        return item_id;
    }

    public void setItemID(String ItemID) {
        this.item_id = ItemID;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItemName() {
        return item_name;
    }

    public void setItemName(String ItemName) {
        this.item_name = ItemName;
    }

    public String getItemTotal() {
        return item_total;
    }

    public void setItemTotal(String ItemTotal) {
        this.item_total = ItemTotal;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getOutlet_item_id() {
        return outlet_item_id;
    }

    public void setOutlet_item_id(String outlet_item_id) {
        this.outlet_item_id = outlet_item_id;
    }
}

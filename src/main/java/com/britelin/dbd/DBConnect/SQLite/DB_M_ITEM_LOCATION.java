/*
 * Holds one item's stock values at an outlet and warehouse as fourteen Strings. One constructor
 * fills them and only getters read them, so an instance cannot change after construction.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM_LOCATION {

    /**
     * Quantities such as min_qty, on_hand and for_sale are kept as Strings with no parsing, so
     * callers must convert them and handle empty or non-numeric text.
     */
    private String outlet_id,wh_id,outlet_item_id,item_id,seq,
            min_qty,max_qty,user_id,
            on_transfer,on_pack,on_hand,on_return,for_sale,
            edit_date;

    /**
     * Arguments map one-to-one in declaration order. Since all fourteen are Strings, passing them
     * in a different order compiles and fills the wrong fields.
     */
    public DB_M_ITEM_LOCATION(String outlet_id,String wh_id,String outlet_item_id,String item_id,String seq,
                              String min_qty,String max_qty,String user_id,
                              String on_transfer,String on_pack,String on_hand,String on_return,String for_sale,
                              String edit_date){
        this.outlet_id = outlet_id;
        this.wh_id = wh_id;
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.seq = seq;
        this.min_qty = min_qty;
        this.max_qty = max_qty;
        this.user_id = user_id;
        this.on_transfer = on_transfer;
        this.on_pack = on_pack;
        this.on_hand = on_hand;
        this.on_return = on_return;
        this.for_sale = for_sale;
        this.edit_date = edit_date;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getWh_id() {
        return wh_id;
    }

    public String getOutlet_item_id() {
        return outlet_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getMin_qty() {
        return min_qty;
    }

    public String getMax_qty() {
        return max_qty;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOn_transfer() {
        return on_transfer;
    }

    public String getOn_pack() {
        return on_pack;
    }

    public String getOn_hand() {
        return on_hand;
    }

    public String getOn_return() {
        return on_return;
    }

    public String getFor_sale() {
        return for_sale;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

/*
 * Carries warehouse stock values for one item in one of two shapes. The short shape pairs an item
 * key (a barcode, or outlet_item_id plus item_id) with an int quantity. The long shape holds
 * outlet and warehouse ids, min and max levels, the on_* counters, for_sale and edit_date, all as
 * Strings. Fields a constructor does not receive stay null, and item_Qty, being an int, stays 0.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM_WH {

    private String barcode,outlet_item_id,item_id;
    /**
     * item_Qty is the only numeric field. It defaults to 0, which is also a possible real
     * quantity, so getItem_Qty cannot tell an unset value from zero.
     */
    private int item_Qty;
    private String outlet_id,wh_id,min_qty,max_qty,on_booking,
            on_request,on_issue,on_received,on_pack,
            on_cut,on_borrow,on_count,on_adjust,
            on_transfer,on_hand,on_ex_transfer,on_in_transfer,
            on_event,for_sale,edit_date;

    /**
     * Short form keyed by barcode; outlet_item_id, item_id and every long-form field stay null.
     */
    public DB_M_ITEM_WH(String barcode, int item_Qty)
    {
        this.barcode = barcode;
        this.item_Qty = item_Qty;
    }

    /**
     * Short form keyed by outlet_item_id and item_id; barcode and the long-form fields stay null.
     */
    public DB_M_ITEM_WH(String outlet_item_id,String item_id, int item_Qty)
    {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_Qty = item_Qty;
    }

    /**
     * The only setter; every other value is fixed at construction.
     */
    public void setoutlet_item_id(String oi)
    {
        this.outlet_item_id=oi;
    }
    /**
     * 22-argument long form: outlet_id, wh_id, outlet_item_id and item_id come first, then the
     * remaining fields in declaration order from min_qty to edit_date. item_Qty is not taken and
     * stays 0.
     */
    public DB_M_ITEM_WH(String outlet_id, String wh_id, String outlet_item_id, String item_id,
                        String min_qty, String max_qty, String on_booking, String on_request,
                        String on_issue, String on_received, String on_pack, String on_cut,
                        String on_borrow, String on_count, String on_adjust, String on_transfer,
                        String on_hand, String on_ex_transfer, String on_in_transfer, String on_event,
                        String for_sale,String edit_date){
        this.outlet_id = outlet_id;
        this.wh_id = wh_id;
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.min_qty = min_qty;
        this.max_qty = max_qty;
        this.on_booking = on_booking;
        this.on_request = on_request;
        this.on_issue = on_issue;
        this.on_received = on_received;
        this.on_pack = on_pack;
        this.on_cut = on_cut;
        this.on_borrow = on_borrow;
        this.on_count = on_count;
        this.on_adjust = on_adjust;
        this.on_transfer = on_transfer;
        this.on_hand = on_hand;
        this.on_ex_transfer = on_ex_transfer;
        this.on_in_transfer = on_in_transfer;
        this.on_event = on_event;
        this.for_sale = for_sale;
        this.edit_date = edit_date;
        this.barcode = barcode;
    }

    /**
     * Returns a value only for objects built by the barcode-and-quantity constructor.
     */
    public String getBarcode() {
        return barcode;
    }

    public int getItem_Qty() {
        return item_Qty;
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

    /**
     * These quantity getters return the stored String unparsed. They are null for objects from
     * either short constructor.
     */
    public String getMin_qty() {
        return min_qty;
    }

    public String getMax_qty() {
        return max_qty;
    }

    public String getOn_booking() {
        return on_booking;
    }

    public String getOn_request() {
        return on_request;
    }

    public String getOn_issue() {
        return on_issue;
    }

    public String getOn_received() {
        return on_received;
    }

    public String getOn_pack() {
        return on_pack;
    }

    public String getOn_cut() {
        return on_cut;
    }

    public String getOn_borrow() {
        return on_borrow;
    }

    public String getOn_count() {
        return on_count;
    }

    public String getOn_adjust() {
        return on_adjust;
    }

    public String getOn_transfer() {
        return on_transfer;
    }

    public String getOn_hand() {
        return on_hand;
    }

    public String getOn_ex_transfer() {
        return on_ex_transfer;
    }

    public String getOn_in_transfer() {
        return on_in_transfer;
    }

    public String getOn_event() {
        return on_event;
    }

    public String getFor_sale() {
        return for_sale;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

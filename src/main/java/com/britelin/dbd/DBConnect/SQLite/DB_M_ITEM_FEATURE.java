/*
 * Groups outlet_item_id, item_id and chk_qty as Strings. After construction only outlet_item_id
 * can be changed, through its setter, and chk_qty is returned unparsed.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM_FEATURE {


    private String outlet_item_id,item_id,chk_qty;


    public DB_M_ITEM_FEATURE(String outlet_item_id,String item_id,String chk_qty) {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.chk_qty = chk_qty;
    }

    public void setoutlet_item_id(String oi)
    {
        this.outlet_item_id=oi;
    }


    public String getOutlet_item_id(){
       return outlet_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getChk_qty() {
        return chk_qty;
    }
}

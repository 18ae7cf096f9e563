/*
 * Pairs one nitem_id with one outlet_id, both String, fixed at construction and read only through
 * getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_NON_ITEM_OUTLET {
    private String nitem_id;
    private String outlet_id;

    public DB_M_NON_ITEM_OUTLET(String nitem_id, String outlet_id) {
        this.nitem_id = nitem_id;
        this.outlet_id = outlet_id;
    }

    public String getNitem_id() {
        return nitem_id;
    }

    public String getOutlet_id() {
        return outlet_id;
    }
}

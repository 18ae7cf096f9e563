/*
 * Holds a nitem_id, outlet_id, seq and sale_mode as Strings; unlike the other record classes in
 * this package it has setters, so any holder of the object can change each field after
 * construction.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_OUTLET_NON_ITEM {
    private String nitem_id;

    private String outlet_id;

    private String seq;

    private String sale_mode;

    public DB_M_OUTLET_NON_ITEM(String nitem_id, String outlet_id, String seq, String sale_mode) {
        this.nitem_id = nitem_id;
        this.outlet_id = outlet_id;
        this.seq = seq;
        this.sale_mode = sale_mode;
    }

    public String getNitem_id() {
        return nitem_id;
    }

    public void setNitem_id(String nitem_id) {
        this.nitem_id = nitem_id;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getSeq() {
        return seq;
    }

    /**
     * Stores the value as is, with no check for null or numeric form.
     */
    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getSale_mode() {
        return sale_mode;
    }

    public void setSale_mode(String sale_mode) {
        this.sale_mode = sale_mode;
    }
}

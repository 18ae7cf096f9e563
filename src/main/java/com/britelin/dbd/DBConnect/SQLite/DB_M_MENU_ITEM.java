/*
 * Holds one menu item line as nineteen String values taken by a single constructor and exposed
 * through read-only getters. Amounts such as cost, price, s_qty and e_qty are kept as text, so
 * arithmetic needs parsing by the caller, and a non-numeric or null value surfaces only then, not
 * at construction.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_MENU_ITEM {
    private String outlet_id;
    private String menu_id;
    private String seq;
    private String sale_mode;
    private String outlet_item_id;
    private String item_id;
    private String outlet_it_spec_id;
    private String it_spec_ch_id;
    private String it_spec_ch_name;
    private String it_spec_id;
    private String it_spec_name;
    private String sale_type_id;
    private String cost;
    private String price_type;
    private String price;
    private String s_qty;
    private String e_qty;
    private String auto_recal;
    private String inclusive;

    /**
     * All nineteen parameters are String and positional, so neighbouring ids such as
     * outlet_item_id and item_id, or it_spec_ch_id and it_spec_id, can be swapped without a
     * compile error and are then returned from the wrong getters.
     */
    public DB_M_MENU_ITEM(String outlet_id, String menu_id, String seq, String sale_mode, String outlet_item_id,
                        String item_id, String outlet_it_spec_id, String it_spec_ch_id, String it_spec_ch_name,
                        String it_spec_id, String it_spec_name, String sale_type_id, String cost, String price_type,
                        String price, String s_qty, String e_qty, String auto_recal, String inclusive)
    {
        this.outlet_id = outlet_id;
        this.menu_id = menu_id;
        this.seq = seq;
        this.sale_mode = sale_mode;
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.outlet_it_spec_id = outlet_it_spec_id;
        this.it_spec_ch_id = it_spec_ch_id;
        this.it_spec_ch_name = it_spec_ch_name;
        this.it_spec_id = it_spec_id;
        this.it_spec_name = it_spec_name;
        this.sale_type_id = sale_type_id;
        this.cost = cost;
        this.price_type = price_type;
        this.price = price;
        this.s_qty = s_qty;
        this.e_qty = e_qty;
        this.auto_recal = auto_recal;
        this.inclusive = inclusive;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getSale_mode() {
        return sale_mode;
    }

    public String getOutlet_item_id() {
        return outlet_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getOutlet_it_spec_id() {
        return outlet_it_spec_id;
    }

    public String getIt_spec_ch_id() {
        return it_spec_ch_id;
    }

    public String getIt_spec_ch_name() {
        return it_spec_ch_name;
    }

    public String getIt_spec_id() {
        return it_spec_id;
    }

    public String getIt_spec_name() {
        return it_spec_name;
    }

    public String getSale_type_id() {
        return sale_type_id;
    }

    public String getCost() {
        return cost;
    }

    public String getPrice_type() {
        return price_type;
    }

    /**
     * Returns the price exactly as passed in, so "12.50" stays that string; turning it into a
     * number, and choosing any rounding, is left to the caller.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Returns the s_qty text; nothing ties it to getE_qty, so a start larger than the end is
     * stored as given.
     */
    public String getS_qty() {
        return s_qty;
    }

    public String getE_qty() {
        return e_qty;
    }

    public String getAuto_recal() {
        return auto_recal;
    }

    public String getInclusive() {
        return inclusive;
    }
}

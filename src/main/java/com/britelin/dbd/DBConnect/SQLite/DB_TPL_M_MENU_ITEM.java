/*
 * Holds one menu item record as eighteen string fields, filled once by the constructor and exposed
 * through getters with no setters, so the object does not change after it is built. Quantities,
 * cost and price stay text, and the class does no parsing, rounding or range checks. A null
 * argument is stored and returned as null. Its menu_id field shares its name with the menu holder,
 * but nothing here ties an item to a menu.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_M_MENU_ITEM {
    private String menu_id;
    /**
     * seq is a string, so String comparison orders "10" before "2". Parse it first if numeric
     * order matters.
     */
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
    /**
     * cost and price are returned exactly as passed: a price given as "12.50" comes back as
     * "12.50", and any arithmetic on them needs parsing by the caller.
     */
    private String cost;
    private String price_type;
    private String price;
    /**
     * Nothing checks that s_qty is not greater than e_qty.
     */
    private String s_qty;
    private String e_qty;
    private String auto_recal;
    private String inclusive;

    /**
     * Arguments must follow this positional order, with it_spec_ch_id and it_spec_ch_name before
     * it_spec_id and it_spec_name. Because all of them are Strings, a swapped pair compiles
     * without error.
     */
    public DB_TPL_M_MENU_ITEM(String menu_id, String seq, String sale_mode, String outlet_item_id,
                              String item_id, String outlet_it_spec_id, String it_spec_ch_id, String it_spec_ch_name,
                              String it_spec_id, String it_spec_name, String sale_type_id, String cost,
                              String price_type, String price, String s_qty, String e_qty,
                              String auto_recal, String inclusive) {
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

    public String getPrice() {
        return price;
    }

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

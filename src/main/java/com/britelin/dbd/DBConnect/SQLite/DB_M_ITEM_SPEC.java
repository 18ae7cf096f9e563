/*
 * Holds one spec entry for an item as nine Strings. They tie outlet_item_id and item_id to an
 * outlet_it_spec_id, a spec id and name, a spec ch id and name, and a price and cost. The
 * constructor sets every value once, and getters alone read them.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM_SPEC {

    private String outlet_item_id,item_id,outlet_it_spec_id,it_spec_ch_id,
            it_spec_ch_name,it_spec_id,it_spec_name,price,cost;


    /**
     * Price and cost come in and go out as Strings, so any numeric handling and empty-value checks
     * fall to the caller. Arguments follow field declaration order exactly.
     */
    public DB_M_ITEM_SPEC(String outlet_item_id, String item_id, String outlet_it_spec_id, String it_spec_ch_id, String it_spec_ch_name, String it_spec_id, String it_spec_name, String price, String cost) {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.outlet_it_spec_id = outlet_it_spec_id;
        this.it_spec_ch_id = it_spec_ch_id;
        this.it_spec_ch_name = it_spec_ch_name;
        this.it_spec_id = it_spec_id;
        this.it_spec_name = it_spec_name;
        this.price = price;
        this.cost = cost;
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

    public String getPrice() {
        return price;
    }

    public String getCost() {
        return cost;
    }
}

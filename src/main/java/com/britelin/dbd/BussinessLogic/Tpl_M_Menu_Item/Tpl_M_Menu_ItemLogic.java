/*
 * Holds the tpl_m_menu_item table name and eighteen column names as private static strings whose
 * values match their field names, plus a static JSONObject field.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Menu_Item;

import org.json.JSONObject;

public class Tpl_M_Menu_ItemLogic {

    private static JSONObject setData;

    /**
     * These values are literal column keys, so they must match the table schema exactly for any
     * row built from them.
     */
    private static String TABLE_NAME = "tpl_m_menu_item",
            menu_id = "menu_id",
            seq = "seq",
            outlet_item_id = "outlet_item_id",
            item_id = "item_id",
            s_qty = "s_qty",
            e_qty = "e_qty",
            inclusive = "inclusive",
            outlet_it_spec_id = "outlet_it_spec_id",
            it_spec_id = "it_spec_id",
            it_spec_name = "it_spec_name",
            it_spec_ch_id = "it_spec_ch_id",
            it_spec_ch_name = "it_spec_ch_name",
            cost = "cost",
            price_type = "price_type",
            price = "price",
            auto_recal = "auto_recal",
            sale_mode = "sale_mode",
            sale_type_id = "sale_type_id";

}

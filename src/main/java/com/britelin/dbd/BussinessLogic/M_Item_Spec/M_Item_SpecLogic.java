/*
 * Lists the m_item_spec table name and nine column names as private static strings, with a
 * never-assigned static JSONObject and no methods, so the class does no database or JSON work.
 */
package com.britelin.dbd.BussinessLogic.M_Item_Spec;

import org.json.JSONObject;

public class M_Item_SpecLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_item_spec";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String it_spec_id = "it_spec_id";
    private static String it_spec_ch_id = "it_spec_ch_id";
    private static String price = "price";
    private static String cost = "cost";
    private static String it_spec_name = "it_spec_name";
    private static String it_spec_ch_name = "it_spec_ch_name";
    private static String outlet_it_spec_id = "outlet_it_spec_id";
}

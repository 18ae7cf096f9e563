/*
 * Declares the m_item_location table name and its fourteen column names as private static strings,
 * plus a static JSONObject that is never assigned. There are no methods, so nothing in this class
 * reads or writes the table.
 */
package com.britelin.dbd.BussinessLogic.M_Item_Location;

import org.json.JSONObject;

public class M_Item_LocationLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_item_location";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static  String  outlet_id = "outlet_id";
    private static String  wh_id = "wh_id";
    private static  String  on_hand = "on_hand";
    private static String  on_pack = "on_pack";
    private static  String  on_transfer = "on_transfer";
    private static String  on_return = "on_return";
    private static String  min_qty = "min_qty";
    private static  String  max_qty = "max_qty";
    private static String  for_sale = "for_sale";
    private static String  edit_date = "edit_date";
    private static String  seq = "seq";
    private static  String  user_id = "user_id";
}

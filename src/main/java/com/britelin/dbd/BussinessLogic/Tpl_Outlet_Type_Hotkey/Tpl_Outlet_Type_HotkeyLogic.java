/*
 * Holds the tpl_outlet_type_hotkey table name and its outlet_type and hk_id column names as
 * private strings, plus a static JSONObject.
 */
package com.britelin.dbd.BussinessLogic.Tpl_Outlet_Type_Hotkey;

import org.json.JSONObject;

public class Tpl_Outlet_Type_HotkeyLogic {

    private static JSONObject setData;

    private static String TABLE_NAME = "tpl_outlet_type_hotkey",
            outlet_type = "outlet_type",
            hk_id = "hk_id";
}

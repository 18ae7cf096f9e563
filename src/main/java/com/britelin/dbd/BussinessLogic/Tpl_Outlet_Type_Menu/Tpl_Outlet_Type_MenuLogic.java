/*
 * Holds the tpl_outlet_type_menu table name and its outlet_type and menu_id column names as
 * private strings, plus a static JSONObject.
 */
package com.britelin.dbd.BussinessLogic.Tpl_Outlet_Type_Menu;

import org.json.JSONObject;

public class Tpl_Outlet_Type_MenuLogic {

    private static JSONObject setData;

    private static String TABLE_NAME = "tpl_outlet_type_menu",
            outlet_type = "outlet_type",
            menu_id = "menu_id";
}

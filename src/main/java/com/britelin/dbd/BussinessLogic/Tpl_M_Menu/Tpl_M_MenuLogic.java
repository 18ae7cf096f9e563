/*
 * Holds the tpl_m_menu table name and nineteen column names as private static strings whose values
 * match their field names, plus a static JSONObject field.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Menu;

import org.json.JSONObject;

public class Tpl_M_MenuLogic {

    private static JSONObject setData;

    /**
     * These values are literal column keys, so they must match the table schema exactly for any
     * row built from them.
     */
    private static String TABLE_NAME = "tpl_m_menu",
            menu_id = "menu_id",
            menu_code = "menu_code",
            menu_name = "menu_name",
            menu_type = "menu_type",
            s_date = "s_date",
            e_date = "e_date",
            every_day = "every_day",
            all_day = "all_day",
            s_time = "s_time",
            e_time = "e_time",
            inactive = "inactive",
            approved = "approved",
            remark = "remark",
            post_by = "post_by",
            post_date = "post_date",
            create_by = "create_by",
            create_date = "create_date",
            edit_by = "edit_by",
            edit_date = "edit_date";

}

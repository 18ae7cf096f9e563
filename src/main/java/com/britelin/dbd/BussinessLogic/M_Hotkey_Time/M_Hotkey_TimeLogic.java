/*
 * Holds only the m_hotkey_time table name and its column names as private static strings, with no
 * methods that read or write them.
 */
package com.britelin.dbd.BussinessLogic.M_Hotkey_Time;

import org.json.JSONObject;

public class M_Hotkey_TimeLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_hotkey_time";
    private static String  hk_id = "hk_id";
    private static String  seq = "seq";
    private static String  s_time = "s_time";
    private static String  e_time = "e_time";
    private static String  all_day = "all_day";
    private static String  menu_day = "menu_day";
    private static String  outlet_id = "outlet_id";
}

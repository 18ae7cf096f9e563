/*
 * Holds private static state for the m_location table: its name, a JSONObject slot and one String
 * per column from loc_id to edit_date. It has no methods, and the column fields start null.
 */
package com.britelin.dbd.BussinessLogic.M_Location;

import org.json.JSONObject;

public class M_LocationLogic {
    private static String TABLE_NAME = "m_location";

    private static  JSONObject setData;
    private static String loc_id;
    private static String wh_type;
    private static String loc_code;
    private static String loc_name;
    private static String wh_id;
    private static String outlet_id;
    private static String remark;
    private static String inactive;
    private static String create_by;
    private static String create_date;
    private static String edit_by;
    private static String edit_date;
}

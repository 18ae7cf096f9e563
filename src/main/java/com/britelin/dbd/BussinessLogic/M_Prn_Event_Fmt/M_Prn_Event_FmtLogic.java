/*
 * Holds the m_prn_event_fmt table name and its column names as private static strings: a print
 * event id, a format id with sequence and copy count, and a second format id with its own copy
 * count. The class has no methods that read them.
 */
package com.britelin.dbd.BussinessLogic.M_Prn_Event_Fmt;

import org.json.JSONObject;

public class M_Prn_Event_FmtLogic {

    private static JSONObject setData;

    private static String TABLE_NAME = "m_prn_event_fmt";
    private static String outlet_id = "outlet_id";
    private static String prn_event_id = "prn_event_id";
    private static String pf_fmt_id = "pf_fmt_id";
    private static String seq = "seq";
    private static String report_type = "report_type";
    private static String no_of_copy = "no_of_copy";
    private static String cc_pf_fmt_id = "cc_pf_fmt_id";
    private static String cc_no_of_copy = "cc_no_of_copy";
    private static String e_stamp_type = "e_stamp_type";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
}

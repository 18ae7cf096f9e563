/*
 * Holds only the table name and the column-name strings for m_workstation_printer. No method in
 * this class reads them, so the class does no database work on its own.
 */
package com.britelin.dbd.BussinessLogic.M_Workstation_PrinterLogic;

import org.json.JSONObject;

public class M_Workstation_PrinterLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_workstation_printer";

    private static String ws_id = "ws_id";
    private static String outlet_printer_id = "outlet_printer_id";
    private static String printer_id = "printer_id";
    private static String prn_event_id = "prn_event_id";
    private static String seq = "seq";
    private static String replace_outlet_printer_id = "replace_outlet_printer_id";
    private static String replace_printer_id = "replace_printer_id";


}

/*
 * Holds the m_printer table name and its column names as private static strings, covering printer
 * identity, type, network path, authentication flag and credentials, and audit columns. No methods
 * are declared, so the class itself never reads them.
 */
package com.britelin.dbd.BussinessLogic.M_Printer;

import org.json.JSONObject;

public class M_PrinterLogic {

    private static JSONObject setData;
    private static String TABLE_NAME = "m_printer";
    private static String outlet_printer_id = "outlet_printer_id";
    private static String printer_id = "printer_id";
    private static String printer_code = "printer_code";
    private static String printer_name = "printer_name";
    private static String printer_type = "printer_type";
    private static String config_id = "config_id";
    private static String unc_path = "unc_path";
    private static String need_authen = "need_authen";
    /**
     * p_username and p_pwd hold only column names, not credential values.
     */
    private static String p_username = "p_username";
    private static String p_pwd = "p_pwd";
    private static String inactive = "inactive";
    private static String remark = "remark";
    private static String location = "location";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

}

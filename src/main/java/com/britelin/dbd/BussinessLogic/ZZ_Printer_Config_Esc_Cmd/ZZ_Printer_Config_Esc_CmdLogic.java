/*
 * Holds the table name zz_printer_config_esc_cmd and its column names config_id, prn_cmd_type,
 * esc_cmd and seq as static strings; the class has no methods.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Printer_Config_Esc_Cmd;

import org.json.JSONObject;

public class ZZ_Printer_Config_Esc_CmdLogic {
    private static JSONObject setData;
    private static String   TABLE_NAME = "zz_printer_config_esc_cmd",
                            config_id = "config_id",
                            prn_cmd_type = "prn_cmd_type",
                            esc_cmd = "esc_cmd",
                            seq = "seq";
}

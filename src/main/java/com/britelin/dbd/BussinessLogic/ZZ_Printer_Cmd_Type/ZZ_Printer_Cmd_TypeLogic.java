/*
 * Static strings naming the zz_printer_cmd_type table and its prn_cmd_type, prn_cmd_type_name and
 * remark columns.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Printer_Cmd_Type;

import org.json.JSONObject;

public class ZZ_Printer_Cmd_TypeLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_printer_cmd_type" ;
    private static String prn_cmd_type = "prn_cmd_type" ;
    private static String prn_cmd_type_name = "prn_cmd_type_name" ;
    private static String remark = "remark" ;
}

/*
 * Holds the table name zz_printer_type and its column names printer_type, printer_type_name and
 * remark as static strings, with no methods.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Printer_Type;

import org.json.JSONObject;

public class ZZ_Printer_TypeLogic {
    private static JSONObject setData;
    private static String   TABLE_NAME = "zz_printer_type",
                            printer_type = "printer_type",
                            printer_type_name = "printer_type_name",
                            remark = "remark";

}

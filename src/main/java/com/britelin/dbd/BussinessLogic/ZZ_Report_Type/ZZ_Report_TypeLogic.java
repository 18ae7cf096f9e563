/*
 * Holds the column names rep_type, rep_type_name and remark and the table name zz_report_type as
 * static strings only.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Report_Type;

import org.json.JSONObject;

public class ZZ_Report_TypeLogic {
    private static JSONObject setData;
    private static String   rep_type = "rep_type",
                            rep_type_name = "rep_type_name",
                            TABLE_NAME = "zz_report_type",
                            remark = "remark";
}

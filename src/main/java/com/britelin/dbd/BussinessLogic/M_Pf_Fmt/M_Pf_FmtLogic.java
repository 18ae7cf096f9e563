/*
 * Names the m_pf_fmt table and holds its 22 column names as private static strings, each equal to
 * its field name, plus a JSONObject field. The class declares no methods, so nothing here uses
 * them.
 */
package com.britelin.dbd.BussinessLogic.M_Pf_Fmt;

import org.json.JSONObject;

public class M_Pf_FmtLogic {
    private static String TABLE_NAME = "m_pf_fmt";
    //Create Field:
    private static String outlet_id = "outlet_id";
    private static String pf_fmt_id = "pf_fmt_id";
    private static String pf_fmt_code = "pf_fmt_code";
    private static String pf_fmt_name = "pf_fmt_name";
    private static String pf_type = "pf_type";
    private static String rpt_file = "rpt_file";
    private static String new_page_item = "new_page_item";
    private static String new_page_qty = "new_page_qty";
    /**
     * Three separate columns hold SQL text: sqlite_sql, ms_sql and orcl_sql. They are kept as
     * plain column names like the rest.
     */
    private static String sqlite_sql = "sqlite_sql";
    private static String ms_sql = "ms_sql";
    private static String orcl_sql = "orcl_sql";
    private static String rep_id = "rep_id";
    private static String rep_type = "rep_type";
    private static String inactive = "inactive";
    private static String approved = "approved";
    private static String post_by = "post_by";
    private static String post_date = "post_date";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String remark = "remark";
    //Return:
    private static JSONObject setData;
}

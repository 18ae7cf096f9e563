/*
 * Holds the tpl_outlet_type_doc_running table name and its outlet_type and run_doc_type column
 * names as private strings, plus a static JSONObject field.
 */
package com.britelin.dbd.BussinessLogic.Tpl_Outlet_Type_Doc_Running;

import org.json.JSONObject;

public class Tpl_Outlet_Type_Doc_RunningLogic {

    private static JSONObject setData;

    private static String TABLE_NAME = "tpl_outlet_type_doc_running",
            outlet_type = "outlet_type",
            run_doc_type = "run_doc_type";

}

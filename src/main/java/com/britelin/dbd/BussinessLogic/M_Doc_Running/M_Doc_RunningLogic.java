/*
 * Declares the name of the m_doc_running table and one string constant per column, each holding
 * the same text as its identifier, plus a static JSONObject slot, so queries elsewhere can name
 * columns without literals; nothing in this class reads or writes them.
 */
package com.britelin.dbd.BussinessLogic.M_Doc_Running;

import org.json.JSONObject;

public class M_Doc_RunningLogic {
    //************************************************************************************** ประกาศค่าเริ่มต้น
    private static String TABLE_NAME = "m_doc_running";
    /**
     * Each constant's value matches its variable name, so renaming a column in the table means
     * changing the string here, not just the identifier.
     */
    private static String ws_id = "ws_id",
            run_id = "run_id",
            run_name = "run_name",
            run_name_en = "run_name_en",
            last_running = "last_running",
            last_doc_no = "last_doc_no",
            run_doc_type = "run_doc_type",
            run_method = "run_method",
            max_func = "max_func",
            run_reset_val = "run_reset_val",
            outlet_id = "outlet_id",
            remark = "remark",
            inactive = "inactive",
            create_by = "create_by",
            create_date = "create_date",
            edit_by = "edit_by",
            edit_date = "edit_date";

    private static JSONObject setData;

}

/*
 * Holds one row of document-running values as seventeen strings, all supplied together through a
 * single constructor and read back through one getter per field. No setters exist, so a changed
 * value means building a new instance. Every value, including those named as dates, counters or
 * flags, is kept as text exactly as passed, with no parsing, trimming or validation, so a null
 * argument simply comes back as null from the matching getter.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_DOC_RUNNING {
    private String outlet_id;
    private String run_id;
    private String run_doc_type;
    private String run_name;
    private String run_name_en;
    private String remark;
    private String ws_id;
    private String max_func;
    private String run_method;
    private String run_reset_val;
    private String last_doc_no;
    /**
     * Kept as text, so any numeric step on this value has to be done by the caller, which must
     * parse it and handle null or non-numeric content itself.
     */
    private String last_running;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;

    /**
     * Arguments map one-to-one, in the same order, onto the fields declared above. Because every
     * parameter is a String, swapping two arguments still compiles, so callers must keep their
     * argument order in step with this list.
     */
    public DB_M_DOC_RUNNING(String outlet_id,
                            String run_id,
                            String run_doc_type,
                            String run_name,
                            String run_name_en,
                            String remark,
                            String ws_id,
                            String max_func,
                            String run_method,
                            String run_reset_val,
                            String last_doc_no,
                            String last_running,
                            String inactive,
                            String create_by,
                            String create_date,
                            String edit_by,
                            String edit_date) {
        this.outlet_id = outlet_id;
        this.run_id = run_id;
        this.run_doc_type = run_doc_type;
        this.run_name = run_name;
        this.run_name_en = run_name_en;
        this.remark = remark;
        this.ws_id = ws_id;
        this.max_func = max_func;
        this.run_method = run_method;
        this.run_reset_val = run_reset_val;
        this.last_doc_no = last_doc_no;
        this.last_running = last_running;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getRun_id() {
        return run_id;
    }

    public String getRun_doc_type() {
        return run_doc_type;
    }

    public String getRun_name() {
        return run_name;
    }

    public String getRun_name_en() {
        return run_name_en;
    }

    public String getRemark() {
        return remark;
    }

    public String getWs_id() {
        return ws_id;
    }

    public String getMax_func() {
        return max_func;
    }

    public String getRun_method() {
        return run_method;
    }

    public String getRun_reset_val() {
        return run_reset_val;
    }

    public String getLast_doc_no() {
        return last_doc_no;
    }

    public String getLast_running() {
        return last_running;
    }

    public String getInactive() {
        return inactive;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

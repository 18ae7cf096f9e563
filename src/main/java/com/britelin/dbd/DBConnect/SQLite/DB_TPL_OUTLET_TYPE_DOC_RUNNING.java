/*
 * Pairs an outlet_type with a run_doc_type as two fixed strings. The run_doc_type name also
 * appears on DB_T_ORDER_FINDOC, but no code here joins them.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_OUTLET_TYPE_DOC_RUNNING {
    private String outlet_type;
    private String run_doc_type;

    public DB_TPL_OUTLET_TYPE_DOC_RUNNING(String outlet_type, String run_doc_type) {
        this.outlet_type = outlet_type;
        this.run_doc_type = run_doc_type;
    }

    public String getOutlet_type() {
        return outlet_type;
    }

    public String getRun_doc_type() {
        return run_doc_type;
    }
}

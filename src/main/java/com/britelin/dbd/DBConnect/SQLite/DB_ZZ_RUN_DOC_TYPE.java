/*
 * Bundles a run document type code, its name and a remark as Strings; the constructor is the only
 * place they are assigned, and each getter returns its field unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_RUN_DOC_TYPE {

    private String run_doc_type;
    private String run_doc_type_name;
    private String remark;

    public DB_ZZ_RUN_DOC_TYPE(String run_doc_type, String run_doc_type_name, String remark) {

        this.run_doc_type = run_doc_type;
        this.run_doc_type_name = run_doc_type_name;
        this.remark = remark;
    }


    public String getRun_doc_type() {
        return run_doc_type;
    }

    public String getRun_doc_type_name() {
        return run_doc_type_name;
    }

    public String getRemark() {
        return remark;
    }


}

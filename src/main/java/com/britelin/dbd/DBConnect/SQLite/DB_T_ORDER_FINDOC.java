/*
 * Holds one document record tied to an order: outlet_id, doc_id and order_id, the run_doc_id and
 * run_doc_type values, fd_type_id, doc_type and doc_no. All eight are strings set once by the
 * constructor and read through getters. The doc_id name matches DB_T_ORDER_FINDOC_CHANGE and
 * order_id matches DB_T_ORDER, but these classes do not enforce that the records match.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_FINDOC {
    private String outlet_id;
    private String doc_id;
    private String order_id;
    private String run_doc_id;
    private String run_doc_type;
    private String fd_type_id;
    private String doc_type;
    private String doc_no;

    /**
     * Every parameter is a String stored positionally. A swap such as doc_type with doc_no
     * compiles and goes unnoticed until the values are read.
     */
    public DB_T_ORDER_FINDOC(String outlet_id, String doc_id, String order_id, String run_doc_id,
                             String run_doc_type, String fd_type_id, String doc_type, String doc_no) {
        this.outlet_id = outlet_id;
        this.doc_id = doc_id;
        this.order_id = order_id;
        this.run_doc_id = run_doc_id;
        this.run_doc_type = run_doc_type;
        this.fd_type_id = fd_type_id;
        this.doc_type = doc_type;
        this.doc_no = doc_no;
    }


    public String getOutlet_id() {
        return outlet_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getRun_doc_id() {
        return run_doc_id;
    }

    public String getRun_doc_type() {
        return run_doc_type;
    }

    public String getFd_type_id() {
        return fd_type_id;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public String getDoc_no() {
        return doc_no;
    }
}

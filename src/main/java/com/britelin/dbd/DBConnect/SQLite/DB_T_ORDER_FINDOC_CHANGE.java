/*
 * Holds one line of a document's py_ entries: outlet_id and doc_id identify the document, seq
 * orders the line, and py_id, py_type, py_code and py_name describe the entry alongside its amount
 * and change. All nine values are strings fixed by the constructor. The class computes nothing, so
 * any relation between amount and change is left to the caller.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_FINDOC_CHANGE {
    private String outlet_id;
    private String doc_id;
    /**
     * seq is text, so String comparison orders "10" before "2" unless the caller parses it.
     */
    private String seq;
    private String py_id;
    private String py_type;
    private String py_code;
    private String py_name;
    /**
     * amount and change are returned exactly as passed, with no parsing, sign check or rounding. A
     * null argument stays null.
     */
    private String amount;
    private String change;

    /**
     * Arguments are stored in declaration order. Because all nine are Strings, a swapped amount
     * and change compiles without complaint.
     */
    public DB_T_ORDER_FINDOC_CHANGE(String outlet_id, String doc_id, String seq, String py_id,
                                    String py_type, String py_code, String py_name, String amount,
                                    String change) {
        this.outlet_id = outlet_id;
        this.doc_id = doc_id;
        this.seq = seq;
        this.py_id = py_id;
        this.py_type = py_type;
        this.py_code = py_code;
        this.py_name = py_name;
        this.amount = amount;
        this.change = change;
    }


    public String getOutlet_id() {
        return outlet_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getPy_id() {
        return py_id;
    }

    public String getPy_type() {
        return py_type;
    }

    public String getPy_code() {
        return py_code;
    }

    public String getPy_name() {
        return py_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getChange() {
        return change;
    }
}

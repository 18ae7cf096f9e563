/*
 * Holds eighteen String values as one record, assigned once by a positional constructor and read
 * through one getter each. Nothing here converts or checks them: amount, change and exchange_rate
 * stay text, and the record does no currency conversion between currency_id and base_currency_id.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_FINDOC_PAYMENT {

    private String outlet_id;
    private String doc_id;
    private String seq;
    private String order_id;
    private String py_seq;
    private String py_g_seq;
    private String py_id;
    private String py_type;
    private String py_code;
    private String py_name;
    /**
     * amount, change and exchange_rate are strings, so a caller combining them must parse each one
     * and cope with null or malformed text; for example, no product of amount and exchange_rate is
     * computed or cached here.
     */
    private String amount;
    private String change;
    private String currency_id;
    private String base_currency_id;
    private String exchange_rate;
    private String ext_code;
    private String bank_id;
    private String bank_name_th;

    public DB_T_ORDER_FINDOC_PAYMENT(String outlet_id, String doc_id, String seq, String order_id, String py_seq,
                                     String py_g_seq, String py_id, String py_type, String py_code, String py_name, String amount,
                                     String change, String currency_id, String base_currency_id, String exchange_rate, String ext_code, String bank_id,
                                     String bank_name_th){
        // All eighteen parameters are Strings in field order, so arguments passed out of place,
        // such as py_seq and py_g_seq swapped, compile and are stored without complaint.
        this.outlet_id = outlet_id;
        this.doc_id = doc_id;
        this.seq = seq;
        this.order_id = order_id;
        this.py_seq = py_seq;
        this.py_g_seq = py_g_seq;
        this.py_id = py_id;
        this.py_type = py_type;
        this.py_code = py_code;
        this.py_name = py_name;
        this.amount = amount;
        this.change = change;
        this.currency_id = currency_id;
        this.base_currency_id = base_currency_id;
        this.exchange_rate = exchange_rate;
        this.ext_code = ext_code;
        this.bank_id = bank_id;
        this.bank_name_th = bank_name_th;
    }

    /**
     * Getters return the stored references unchanged; with no setters, a record reads the same for
     * its whole life.
     */
    public String getOutlet_id() {
        return outlet_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getSeq() {
        return seq;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPy_seq() {
        return py_seq;
    }

    public String getPy_g_seq() {
        return py_g_seq;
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

    public String getCurrency_id() {
        return currency_id;
    }

    public String getBase_currency_id() {
        return base_currency_id;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public String getExt_code() {
        return ext_code;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name_th() {
        return bank_name_th;
    }
}

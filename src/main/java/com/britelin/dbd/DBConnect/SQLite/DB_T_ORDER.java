/*
 * Holds one order record as strings: identifiers, amounts and tax figures, settlement values,
 * status, sync and audit fields. Values enter only through one of five constructors and leave
 * through getters, and no method changes, parses, rounds or validates them. The full constructor
 * fills every field. The four short constructors fill only the outlet, order, status and user
 * fields they take and leave every other field null, so reading totals or dates from such an
 * object gives null, not zero or an empty string. order_id shares its name with DB_T_ORDER_FINDOC,
 * but nothing here links the two.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER {
    private String outlet_id;
    /**
     * The long user_id constructors fill cashier_id, create_by and edit_by from one number, so on
     * objects built that way all three hold the same string.
     */
    private String cashier_id;
    private String create_by;
    private String edit_by;
    private String order_id;
    private String status;
    private String wd_id;
    private String order_date;
    private String guest_chk_no;
    private String tax_inv_no;
    private String shift_id;
    private String ws_id;
    private String wh_id;
    /**
     * total through revenue_amt are amounts kept as text: a total passed as "105.00" is returned
     * as "105.00". The class does no arithmetic, so any relation among total, service, discount,
     * tax, payment and balance must be kept by whoever builds the object.
     */
    private String total;
    private String non_tax_amt;
    private String for_tax_amt;
    private String balance;
    private String service;
    private String discount;
    private String tax;
    private String payment;
    private String revenue_amt;
    /**
     * The c_ fields share names with wd_id, order_date, outlet_id, shift_id, ws_id and cashier_id
     * but are stored separately. Only the full constructor sets them, and nothing copies values
     * between the two sets.
     */
    private String c_wd_id;
    private String c_order_date;
    private String c_outlet_id;
    private String c_shift_id;
    private String c_ws_id;
    private String c_cashier_id;
    private String inclusive;
    private String open_date;
    private String close_date;
    private String sale_mode;
    private String sale_type;
    /**
     * wht, cash_out_amt and the py_ fields are raw strings set only by the full constructor, so
     * every short constructor leaves them null.
     */
    private String wht;
    private String cash_out_amt;
    private String py_cash;
    private String py_change;
    private String py_cheque;
    private String py_card;
    private String py_other;
    /**
     * sync_status and access_time are stored as passed, and nothing here updates them when the
     * object is used.
     */
    private String sync_status;
    private String access_time;
    private String create_date;
    private String edit_date;
    private String wsp_id;
    private String order_mode;
    private String ref_doc_id;
    private String ref_doc_no;
    private String ref_doc_date;

    /**
     * The parameter order differs from the field declaration order: order_id comes second,
     * cashier_id tenth, and create_by and edit_by near the end. All parameters are Strings, so a
     * shifted or swapped argument compiles and quietly lands in the wrong field. Calls must follow
     * this exact sequence through to ref_doc_date.
     */
    public DB_T_ORDER(String outlet_id,String order_id, String wd_id,String order_date,String guest_chk_no,
                String tax_inv_no,String shift_id,String ws_id,String wh_id,String cashier_id,String total,
                String non_tax_amt,String for_tax_amt,String balance,String service,String discount,String tax,
                String payment,String revenue_amt,String c_wd_id,String c_order_date,String c_outlet_id,
                String c_shift_id,String c_ws_id,String c_cashier_id,String inclusive,String open_date,
                String close_date,String sale_mode,String sale_type,String wht,String cash_out_amt,
                String py_cash,String py_change,String py_cheque,String py_card,String py_other,String status,
                String sync_status,String access_time,String create_by,String create_date,String edit_by,
                      String edit_date,String wsp_id, String order_mode, String ref_doc_id, String ref_doc_no, String ref_doc_date){
        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.wd_id = wd_id;
        this.order_date = order_date;
        this.guest_chk_no = guest_chk_no;
        this.tax_inv_no = tax_inv_no;
        this.shift_id = shift_id;
        this.ws_id = ws_id;
        this.wh_id = wh_id;
        this.cashier_id =cashier_id;
        this.total = total;
        this.non_tax_amt = non_tax_amt;
        this.for_tax_amt = for_tax_amt;
        this.balance = balance;
        this.service = service;
        this.discount = discount;
        this.tax = tax;
        this.payment = payment;
        this.revenue_amt = revenue_amt;
        this.c_wd_id = c_wd_id;
        this.c_order_date = c_order_date;
        this.c_outlet_id = c_outlet_id;
        this.c_shift_id = c_shift_id;
        this.c_ws_id = c_ws_id;
        this.c_cashier_id = c_cashier_id;
        this.inclusive = inclusive;
        this.open_date = open_date;
        this.close_date = close_date;
        this.sale_mode = sale_mode;
        this.sale_type = sale_type;
        this.wht = wht;
        this.cash_out_amt = cash_out_amt;
        this.py_cash = py_cash;
        this.py_change = py_change;
        this.py_cheque = py_cheque;
        this.py_card = py_card;
        this.py_other = py_other;
        this.status = status;
        this.sync_status = sync_status;
        this.access_time = access_time;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        this.wsp_id = wsp_id;
        this.order_mode = order_mode;
        this.ref_doc_id = ref_doc_id;
        this.ref_doc_no = ref_doc_no;
        this.ref_doc_date = ref_doc_date;

    }

    /**
     * String.valueOf turns user_id into text for cashier_id, create_by and edit_by. For example,
     * 42 gives "42" and -1 gives "-1" in all three. order_id, status and every other field stay
     * null.
     */
    public DB_T_ORDER(String outlet_id,long user_id){
        this.outlet_id = outlet_id;
        this.cashier_id = String.valueOf(user_id);
        this.create_by = String.valueOf(user_id);
        this.edit_by = String.valueOf(user_id);
    }

    /**
     * Like the two-argument user constructor but also stores order_id. status stays null.
     */
    public DB_T_ORDER(String outlet_id,String order_id,long user_id){
        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.cashier_id = String.valueOf(user_id);
        this.create_by = String.valueOf(user_id);
        this.edit_by = String.valueOf(user_id);
    }

    /**
     * Here status comes before order_id, while the three-argument form takes order_id second. Both
     * are Strings, so passing them in the wrong order compiles and stores each in the other's
     * field.
     */
    public DB_T_ORDER(String outlet_id,String status,String order_id,long user_id){
        this.outlet_id = outlet_id;
        this.status = status;
        this.order_id = order_id;
        this.cashier_id = String.valueOf(user_id);
        this.create_by = String.valueOf(user_id);
        this.edit_by = String.valueOf(user_id);
    }

    /**
     * Sets only outlet_id and order_id and leaves cashier_id, create_by and edit_by null. Its
     * (String, String) signature is separate from (String, long), so a numeric user id passed as a
     * long or int selects the user constructor instead.
     */
    public DB_T_ORDER(String outlet_id,String order_id){
        this.outlet_id = outlet_id;
        this.order_id = order_id;
    }

    /**
     * These getters are named get plus the lowercase field name, such as getoutlet_id, so callers
     * must use this exact casing.
     */
    public String getoutlet_id(){
        return outlet_id;
    }

    public String getorder_id(){
        return order_id;
    }

    public String getwd_id(){
        return wd_id;
    }

    public String getorder_date(){
        return order_date;
    }

    public String getguest_chk_no(){
        return guest_chk_no;
    }

    public String gettax_inv_no(){
        return tax_inv_no;
    }

    public String getshift_id(){
        return shift_id;
    }

    public String getws_id(){
        return ws_id;
    }

    public String getwh_id(){
        return wh_id;
    }

    public String getcashier_id(){
        return cashier_id;
    }

    public String gettotal(){
        return total;
    }

    public String getnon_tax_amt(){
        return non_tax_amt;
    }

    public String getfor_tax_amt(){
        return for_tax_amt;
    }

    public String getbalance(){
        return balance;
    }

    public String getservice(){
        return service;
    }

    public String getdiscount(){
        return discount;
    }

    public String gettax(){
        return tax;
    }

    public String getpayment(){
        return payment;
    }

    public String getrevenue_amt(){
        return revenue_amt;
    }

    public String getc_wd_id(){
        return c_wd_id;
    }

    public String getc_order_date(){
        return c_order_date;
    }

    public String getc_outlet_id(){
        return c_outlet_id;
    }

    public String getc_shift_id(){
        return c_shift_id;
    }

    public String getc_ws_id(){
        return c_ws_id;
    }

    public String getc_cashier_id(){
        return c_cashier_id;
    }

    public String getinclusive(){
        return inclusive;
    }

    public String getopen_date(){
        return open_date;
    }

    public String getclose_date(){
        return close_date;
    }

    public String getsale_mode(){
        return sale_mode;
    }

    public String getsale_type(){
        return sale_type;
    }

    public String getwht(){
        return wht;
    }

    public String getcash_out_amt(){
        return cash_out_amt;
    }

    public String getpy_cash(){
        return py_cash;
    }

    public String getpy_change(){
        return py_change;
    }

    public String getpy_cheque(){
        return py_cheque;
    }

    public String getpy_card(){
        return py_card;
    }

    public String getpy_other(){
        return py_other;
    }

    public String getstatus(){
        return status;
    }

    public String getsync_status(){
        return sync_status;
    }

    public String getaccess_time(){
        return access_time;
    }

    public String getcreate_by(){
        return create_by;
    }

    public String getcreate_date(){
        return create_date;
    }

    public String getedit_by(){
        return edit_by;
    }

    public String getedit_date(){
        return edit_date;
    }

    public String getwsp_id() {
        return wsp_id;
    }

    /**
     * getwsp_id keeps the lowercase form, but this getter and the three after it start with a
     * capital letter: getOrder_mode, getRef_doc_id, getRef_doc_no and getRef_doc_date.
     */
    public String getOrder_mode() {
        return order_mode;
    }

    public String getRef_doc_id() {
        return ref_doc_id;
    }

    public String getRef_doc_no() {
        return ref_doc_no;
    }

    public String getRef_doc_date() {
        return ref_doc_date;
    }
}

/*
 * Holds one item line as a bag of public fields that callers read and write directly, with no
 * getters, setters or checks. Every field is a boxed type set to null, so an unset field stays
 * null rather than zero, and readers must test for null before unboxing.
 */
package com.britelin.dbd.UI.Model;

/**
 * Ids are mostly Long and quantities and money are Double, but order_ref_doc_id is a String while
 * ref_doc_id is a Long, so the two reference ids are not interchangeable.
 */
public class AddItemOSModel {
    public Long outlet_id = null;
    public Long order_id = null;
    public Long user_id = null;
    public String order_ref_doc_id = null;
    public String order_ref_doc_no = null;
    public String order_ref_doc_date = null;
    public Long ws_id = null;
    public Long wsp_id = null;
    public Long outlet_item_id = null;
    public Long item_id = null;
    /**
     * qty, cost and price are boxed Doubles, so an expression such as qty * price throws
     * NullPointerException if either was never set.
     */
    public Double qty = null;
    public Double cost = null;
    public Double price = null;
    public String item_code = null;
    public String item_barcode = null;
    public String item_name = null;
    public String item_desc = null;
    public Long it_type_id = null;
    public Long order_type = null;
    public Long ic_id = null;
    public String ic_name = null;
    public Long ig_id = null;
    public String ig_name = null;
    public Long isg_id = null;
    public String isg_name = null;
    public Long os_shop_id = null;
    public String os_shop_name = null;
    public Long os_dv_sday = null;
    public Long os_dv_eday = null;
    public Long ref_doc_id = null;
    public String ref_doc_no = null;
    public Long ref_doc_type = null;
    public String ref_book_no = null;
    public Double min_sale_qty = null;
    public Double max_sale_qty = null;
    public Long unit_id = null;
    public String unit_name = null;
}

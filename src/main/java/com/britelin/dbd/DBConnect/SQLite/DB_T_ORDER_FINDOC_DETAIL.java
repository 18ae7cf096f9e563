/*
 * Carries one record of fifty-six String values, set once through a positional constructor and
 * read back through one getter per field. There are no setters, so values stay as constructed. The
 * class does no parsing, checking or defaulting, and a null argument is stored and later returned
 * as null. Three fields, ps_mcs, ps_mcs_name and ps_mcs_amt, have getters but no matching
 * constructor parameter, so every instance built by the constructor reports null for them.
 */
package com.britelin.dbd.DBConnect.SQLite;

/**
 * Fields are private but not final, so the record stays unchanged only because no setter exists;
 * adding one would let a record change after it is handed out.
 */
public class DB_T_ORDER_FINDOC_DETAIL {

    /**
     * The same three values, outlet_id, doc_id and seq, open DB_T_ORDER_FINDOC_FT and
     * DB_T_ORDER_FINDOC_PAYMENT in the same order.
     */
    private String outlet_id;
    private String doc_id;
    private String seq;
    private String pos_type;
    private String item_type;
    private String sn_code;
    private String sn_code_last;
    private String it_type_id;
    private String isg_id;
    private String outlet_item_id;
    private String item_id;
    private String item_code;
    private String item_name;
    private String item_name1;
    private String item_name2;
    private String item_name3;
    private String item_name4;
    private String item_name5;
    /**
     * Quantities, prices, discount, tax and payment amounts are kept as text, not numbers. Any
     * caller doing arithmetic must parse them and handle null or non-numeric values itself, since
     * nothing here rejects them.
     */
    private String qty;
    private String unit_id;
    private String unit_name;
    private String price;
    private String price_show;
    private String discount;
    private String tax;
    private String py_amt;
    private String py_change;
    private String remark;
    private String order_id;
    private String order_seq;
    private String order_g_seq;
    private String order_py_seq;
    /**
     * weight, w_unit_id and w_unit_code are three independent strings with no link kept between
     * them, so a caller must read them together to interpret the weight.
     */
    private String weight;
    private String w_unit_id;
    private String w_unit_code;
    private String calc_vat_txt;
    private String ps_model_id;
    private String ps_model_name;
    private String ps_model_desc;
    private String ps_r_name;
    private String ps_r_tel;
    private String ps_r_postcode;
    private String ps_r_addr;
    private String ps_r_country_code;
    private String ps_s_id_card;
    private String ps_s_name;
    private String ps_s_tel;
    /**
     * The ps_ values from ps_model_id to ps_warranty_amt are stored like the rest: amounts and
     * ps_dest_date are plain strings, so their format is whatever the caller supplied.
     */
    private String ps_base_amt;
    private String ps_paid;
    private String ps_dest_date;
    private String ps_package_size;
    private String ps_mcs;
    private String ps_mcs_name;
    private String ps_mcs_amt;
    private String ps_warranty;
    private String ps_warranty_amt;

    // ps_mcs, ps_mcs_name and ps_mcs_amt have no parameter and stay null.
    public DB_T_ORDER_FINDOC_DETAIL(String outlet_id, String doc_id, String seq, String pos_type,
					String item_type, String sn_code, String sn_code_last, String it_type_id, String isg_id,
					String outlet_item_id, String item_id, String item_code, String item_name, String item_name1,
					String item_name2, String item_name3, String item_name4, String item_name5, String qty,
					String unit_id, String unit_name, String price, String price_show, String discount,
					String tax, String py_amt, String py_change, String remark, String order_id, String order_seq,
					String order_g_seq, String order_py_seq, String weight, String w_unit_id, String w_unit_code,
					String calc_vat_txt, String ps_model_id, String ps_model_name, String ps_model_desc,
					String ps_r_name, String ps_r_tel, String ps_r_postcode, String ps_r_addr,
					String ps_r_country_code, String ps_s_id_card, String ps_s_name, String ps_s_tel,
					String ps_base_amt, String ps_paid, String ps_dest_date, String ps_package_size,
					String ps_warranty, String ps_warranty_amt) {
        // Arguments are taken by position and all have the type String, so two passed in the wrong
        // order compile without error and each lands in the other's field. The parameter list
        // follows the field order, except that it jumps from ps_package_size straight to
        // ps_warranty.
        this.outlet_id = outlet_id;
        this.doc_id = doc_id;
        this.seq = seq;
        this.pos_type = pos_type;
        this.item_type = item_type;
        this.sn_code = sn_code;
        this.sn_code_last = sn_code_last;
        this.it_type_id = it_type_id;
        this.isg_id = isg_id;
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.item_name = item_name;
        this.item_name1 = item_name1;
        this.item_name2 = item_name2;
        this.item_name3 = item_name3;
        this.item_name4 = item_name4;
        this.item_name5 = item_name5;
        this.qty = qty;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.price = price;
        this.price_show = price_show;
        this.discount = discount;
        this.tax = tax;
        this.py_amt = py_amt;
        this.py_change = py_change;
        this.remark = remark;
        this.order_id = order_id;
        this.order_seq = order_seq;
        this.order_g_seq = order_g_seq;
        this.order_py_seq = order_py_seq;
        this.weight = weight;
        this.w_unit_id = w_unit_id;
        this.w_unit_code = w_unit_code;
        this.calc_vat_txt = calc_vat_txt;
        this.ps_model_id = ps_model_id;
        this.ps_model_name = ps_model_name;
        this.ps_model_desc = ps_model_desc;
        this.ps_r_name = ps_r_name;
        this.ps_r_tel = ps_r_tel;
        this.ps_r_postcode = ps_r_postcode;
        this.ps_r_addr = ps_r_addr;
        this.ps_r_country_code = ps_r_country_code;
        this.ps_s_id_card = ps_s_id_card;
        this.ps_s_name = ps_s_name;
        this.ps_s_tel = ps_s_tel;
        this.ps_base_amt = ps_base_amt;
        this.ps_paid = ps_paid;
        this.ps_dest_date = ps_dest_date;
        this.ps_package_size = ps_package_size;
        // With no parameter named ps_mcs in scope, the name on the right resolves to the field
        // itself, so this line and the next two copy each field onto itself and change nothing.
        this.ps_mcs = ps_mcs;
        this.ps_mcs_name = ps_mcs_name;
        this.ps_mcs_amt = ps_mcs_amt;
        this.ps_warranty = ps_warranty;
        this.ps_warranty_amt = ps_warranty_amt;
    }

    /**
     * Each getter returns the stored String as is; since nothing reassigns the fields after the
     * constructor, repeated calls on one instance give the same reference.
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

    public String getPos_type() {
        return pos_type;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getSn_code() {
        return sn_code;
    }

    public String getSn_code_last() {
        return sn_code_last;
    }

    public String getIt_type_id() {
        return it_type_id;
    }

    public String getIsg_id() {
        return isg_id;
    }

    public String getOutlet_item_id() {
        return outlet_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_name1() {
        return item_name1;
    }

    public String getItem_name2() {
        return item_name2;
    }

    public String getItem_name3() {
        return item_name3;
    }

    public String getItem_name4() {
        return item_name4;
    }

    public String getItem_name5() {
        return item_name5;
    }

    public String getQty() {
        return qty;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_show() {
        return price_show;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTax() {
        return tax;
    }

    public String getPy_amt() {
        return py_amt;
    }

    public String getPy_change() {
        return py_change;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_seq() {
        return order_seq;
    }

    public String getOrder_g_seq() {
        return order_g_seq;
    }

    public String getOrder_py_seq() {
        return order_py_seq;
    }

    public String getWeight() {
        return weight;
    }

    public String getW_unit_id() {
        return w_unit_id;
    }

    public String getW_unit_code() {
        return w_unit_code;
    }

    /**
     * calc_vat_txt is returned as stored text; the class computes nothing from tax, price or
     * discount.
     */
    public String getCalc_vat_txt() {
        return calc_vat_txt;
    }

    public String getPs_model_id() {
        return ps_model_id;
    }

    public String getPs_model_name() {
        return ps_model_name;
    }

    public String getPs_model_desc() {
        return ps_model_desc;
    }

    public String getPs_r_name() {
        return ps_r_name;
    }

    public String getPs_r_tel() {
        return ps_r_tel;
    }

    public String getPs_r_postcode() {
        return ps_r_postcode;
    }

    public String getPs_r_addr() {
        return ps_r_addr;
    }

    public String getPs_r_country_code() {
        return ps_r_country_code;
    }

    public String getPs_s_id_card() {
        return ps_s_id_card;
    }

    public String getPs_s_name() {
        return ps_s_name;
    }

    public String getPs_s_tel() {
        return ps_s_tel;
    }

    public String getPs_base_amt() {
        return ps_base_amt;
    }

    public String getPs_paid() {
        return ps_paid;
    }

    public String getPs_dest_date() {
        return ps_dest_date;
    }

    public String getPs_package_size() {
        return ps_package_size;
    }

    /**
     * Returns null for any instance built by the constructor, because the constructor gives ps_mcs
     * no value and no other code in the class writes it.
     */
    public String getPs_mcs() {
        return ps_mcs;
    }

    /**
     * Null for the same reason as getPs_mcs.
     */
    public String getPs_mcs_name() {
        return ps_mcs_name;
    }

    /**
     * Null for the same reason as getPs_mcs.
     */
    public String getPs_mcs_amt() {
        return ps_mcs_amt;
    }

    public String getPs_warranty() {
        return ps_warranty;
    }

    public String getPs_warranty_amt() {
        return ps_warranty_amt;
    }
}

/*
 * Holds one delete-log record for an order item as 83 values that a constructor sets and getters
 * read back, with no setters or other logic. The full constructor fills every field in declaration
 * order. The three-argument constructor fills outlet_id, log_id and b_cost and leaves all other
 * fields null. Every field is a boxed number or a String, so a value that was never supplied reads
 * back as null rather than zero. Date values are kept as text exactly as passed in, and nothing
 * here parses or checks them.
 */
package com.britelin.dbd.DBConnect.SQLite;

/**
 * No field can change after construction because the class exposes only getters, so a changed
 * record has to be built as a new instance.
 */
public class DB_T_ORDER_ITEM_DELETE_LOG {

    /**
     * outlet_id and log_id are the only fields that both constructors set, so they are the values
     * every instance carries whenever callers passed non-null arguments.
     */
    private Long outlet_id;
    private Long log_id;
    private Long delete_ws_id;
    private Long delete_by;
    /**
     * delete_date, like create_date, edit_date and os_dv_date, is a String rather than a date
     * type, so sorting or comparing these values works on the text, not on the moment it names.
     */
    private String delete_date;
    private Long order_id;
    /**
     * seq, g_seq, d_seq and m_seq are independent Longs; nothing here checks how they relate to
     * each other or to order_id.
     */
    private Long seq;
    private Long g_seq;
    private Long d_seq;
    private Long m_seq;
    private Long order_item;
    private Long pos_type;
    private Long item_type;
    private Long sale_type;
    private Long isg_id;
    private Long ig_id;
    private Long ic_id;
    private Long it_type_id;
    private Long outlet_item_id;
    private Long item_id;
    /**
     * Codes, barcodes and serial codes are Strings, so leading zeros and mixed characters are kept
     * exactly as passed, e.g. "00123" stays distinct from "123".
     */
    private String item_code;
    private String barcode;
    private String sn_code;
    private String sn_code_last;
    /**
     * The six item name fields are stored separately, and no getter falls back to item_name when a
     * numbered name is null.
     */
    private String item_name;
    private String item_name1;
    private String item_name2;
    private String item_name3;
    private String item_name4;
    private String item_name5;
    /**
     * Spec and spec-group ids and names arrive as separate arguments; nothing ties a name to its
     * id, so they stay consistent only if the caller passed matching pairs.
     */
    private Long outlet_it_spec_id;
    private Long it_spec_id;
    private String it_spec_name;
    private Long it_spec_grp_id;
    private String it_spec_grp_name;
    private Long b_menu_type;
    private Long b_menu_id;
    private Long b_menu_seq;
    /**
     * Prices, costs, amounts, discounts, service, tax and rate values are boxed Doubles, so binary
     * rounding applies: 0.1 + 0.2 evaluates to 0.30000000000000004, and totals built from these
     * fields need rounding before they are compared or printed.
     */
    private Double b_price;
    private Double b_cost;
    private Double nitem_value;
    private Double base_amt;
    private Long calc_type;
    private Long unit_id;
    /**
     * qty is a Double, so fractional quantities such as 0.5 can be held, and a null qty throws
     * NullPointerException when unboxed into a double.
     */
    private Double qty;
    private Double price_show;
    private Long menu_type;
    private Long menu_id;
    private Long menu_seq;
    private Double menu_price;
    private Double menu_cost;
    private Double g_price;
    /**
     * The l_ and f_ pairs for discount, service and tax are stored side by side with no
     * calculation between them or against g_price; whatever the caller passed is what the getters
     * return.
     */
    private Double l_discount;
    private Double f_discount;
    private Double l_service;
    private Double f_service;
    private Double l_tax;
    private Double f_tax;
    private Long vat_calc;
    private Double on_pack;
    private Double t_rate;
    private Double i_rate;
    private Double e_rate;
    private Long k_print_no;
    private Long g_print_no;
    /**
     * v_status is a Long here, while DB_T_ORDER_PAYMENT holds its v_status as a Boolean, so code
     * moving status values between the two types must convert them explicitly.
     */
    private Long v_status;
    /**
     * Creation and edit stamps are not filled in by the constructor, so a null argument stays null
     * rather than defaulting to the current user, workstation or time.
     */
    private Long create_by;
    private String create_date;
    private Long create_ws_id;
    private Long edit_by;
    private String edit_date;
    private Long edit_ws_id;
    private Long os_shop_id;
    private String os_shop_name;
    private String os_doc_no;
    private Long os_dv_sday;
    private Long os_dv_eday;
    private String os_dv_date;
    private Long ref_doc_id;
    private String ref_doc_no;
    private Long ref_doc_type;
    private String ref_book_no;
    private Long os_settle;

    /**
     * Parameters follow the field declaration order one for one, and each argument is stored as
     * given, with no null check, default or range check. Long runs of parameters share the Long or
     * Double type, so swapping two neighbours, such as seq and g_seq, still compiles and stores
     * each value in the other's field.
     */
    public DB_T_ORDER_ITEM_DELETE_LOG(Long outlet_id
            , Long log_id
            , Long delete_ws_id
            , Long delete_by
            , String delete_date
            , Long order_id
            , Long seq
            , Long g_seq
            , Long d_seq
            , Long m_seq
            , Long order_item
            , Long pos_type
            , Long item_type
            , Long sale_type
            , Long isg_id
            , Long ig_id
            , Long ic_id
            , Long it_type_id
            , Long outlet_item_id
            , Long item_id
            , String item_code
            , String barcode
            , String sn_code
            , String sn_code_last
            , String item_name
            , String item_name1
            , String item_name2
            , String item_name3
            , String item_name4
            , String item_name5
            , Long outlet_it_spec_id
            , Long it_spec_id
            , String it_spec_name
            , Long it_spec_grp_id
            , String it_spec_grp_name
            , Long b_menu_type
            , Long b_menu_id
            , Long b_menu_seq
            , Double b_price
            , Double b_cost
            , Double nitem_value
            , Double base_amt
            , Long calc_type
            , Long unit_id
            , Double qty
            , Double price_show
            , Long menu_type
            , Long menu_id
            , Long menu_seq
            , Double menu_price
            , Double menu_cost
            , Double g_price
            , Double l_discount
            , Double f_discount
            , Double l_service
            , Double f_service
            , Double l_tax
            , Double f_tax
            , Long vat_calc
            , Double on_pack
            , Double t_rate
            , Double i_rate
            , Double e_rate
            , Long k_print_no
            , Long g_print_no
            , Long v_status
            , Long create_by
            , String create_date
            , Long create_ws_id
            , Long edit_by
            , String edit_date
            , Long edit_ws_id
            , Long os_shop_id
            , String os_shop_name
            , String os_doc_no
            , Long os_dv_sday
            , Long os_dv_eday
            , String os_dv_date
            , Long ref_doc_id
            , String ref_doc_no
            , Long ref_doc_type
            , String ref_book_no
            , Long os_settle) {
        this.outlet_id = outlet_id;
        this.log_id = log_id;
        this.delete_ws_id = delete_ws_id;
        this.delete_by = delete_by;
        this.delete_date = delete_date;
        this.order_id = order_id;
        this.seq = seq;
        this.g_seq = g_seq;
        this.d_seq = d_seq;
        this.m_seq = m_seq;
        this.order_item = order_item;
        this.pos_type = pos_type;
        this.item_type = item_type;
        this.sale_type = sale_type;
        this.isg_id = isg_id;
        this.ig_id = ig_id;
        this.ic_id = ic_id;
        this.it_type_id = it_type_id;
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.barcode = barcode;
        this.sn_code = sn_code;
        this.sn_code_last = sn_code_last;
        this.item_name = item_name;
        this.item_name1 = item_name1;
        this.item_name2 = item_name2;
        this.item_name3 = item_name3;
        this.item_name4 = item_name4;
        this.item_name5 = item_name5;
        this.outlet_it_spec_id = outlet_it_spec_id;
        this.it_spec_id = it_spec_id;
        this.it_spec_name = it_spec_name;
        this.it_spec_grp_id = it_spec_grp_id;
        this.it_spec_grp_name = it_spec_grp_name;
        this.b_menu_type = b_menu_type;
        this.b_menu_id = b_menu_id;
        this.b_menu_seq = b_menu_seq;
        this.b_price = b_price;
        this.b_cost = b_cost;
        this.nitem_value = nitem_value;
        this.base_amt = base_amt;
        this.calc_type = calc_type;
        this.unit_id = unit_id;
        this.qty = qty;
        this.price_show = price_show;
        this.menu_type = menu_type;
        this.menu_id = menu_id;
        this.menu_seq = menu_seq;
        this.menu_price = menu_price;
        this.menu_cost = menu_cost;
        this.g_price = g_price;
        this.l_discount = l_discount;
        this.f_discount = f_discount;
        this.l_service = l_service;
        this.f_service = f_service;
        this.l_tax = l_tax;
        this.f_tax = f_tax;
        this.vat_calc = vat_calc;
        this.on_pack = on_pack;
        this.t_rate = t_rate;
        this.i_rate = i_rate;
        this.e_rate = e_rate;
        this.k_print_no = k_print_no;
        this.g_print_no = g_print_no;
        this.v_status = v_status;
        this.create_by = create_by;
        this.create_date = create_date;
        this.create_ws_id = create_ws_id;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        this.edit_ws_id = edit_ws_id;
        this.os_shop_id = os_shop_id;
        this.os_shop_name = os_shop_name;
        this.os_doc_no = os_doc_no;
        this.os_dv_sday = os_dv_sday;
        this.os_dv_eday = os_dv_eday;
        this.os_dv_date = os_dv_date;
        this.ref_doc_id = ref_doc_id;
        this.ref_doc_no = ref_doc_no;
        this.ref_doc_type = ref_doc_type;
        this.ref_book_no = ref_book_no;
        // A field added to the class also needs a matching parameter, an assignment in this list
        // and a getter; otherwise its value can never be set or read.
        this.os_settle = os_settle;
    }

    /**
     * Leaves the other 80 fields null. For example, getQty() on such an instance returns null, and
     * assigning that result to a double throws NullPointerException, so code given one of these
     * should read only outlet_id, log_id and b_cost.
     */
    public DB_T_ORDER_ITEM_DELETE_LOG(Long outlet_id
            , Long log_id
            , Double b_cost)
    {
        this.outlet_id = outlet_id;
        this.log_id = log_id;
        this.b_cost = b_cost;
    }

    /**
     * Getters hand back the stored references directly; every field is an immutable Long, Double
     * or String, so a caller cannot alter this record through a returned value.
     */
    public Long getOutlet_id() {
        return outlet_id;
    }

    public Long getLog_id() {
        return log_id;
    }

    public Long getDelete_ws_id() {
        return delete_ws_id;
    }

    public Long getDelete_by() {
        return delete_by;
    }

    /**
     * Returns the text passed to the constructor unchanged, or null on an instance built with the
     * three-argument constructor.
     */
    public String getDelete_date() {
        return delete_date;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public Long getSeq() {
        return seq;
    }

    public Long getG_seq() {
        return g_seq;
    }

    public Long getD_seq() {
        return d_seq;
    }

    public Long getM_seq() {
        return m_seq;
    }

    public Long getOrder_item() {
        return order_item;
    }

    public Long getPos_type() {
        return pos_type;
    }

    public Long getItem_type() {
        return item_type;
    }

    public Long getSale_type() {
        return sale_type;
    }

    public Long getIsg_id() {
        return isg_id;
    }

    public Long getIg_id() {
        return ig_id;
    }

    public Long getIc_id() {
        return ic_id;
    }

    public Long getIt_type_id() {
        return it_type_id;
    }

    public Long getOutlet_item_id() {
        return outlet_item_id;
    }

    public Long getItem_id() {
        return item_id;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSn_code() {
        return sn_code;
    }

    public String getSn_code_last() {
        return sn_code_last;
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

    public Long getOutlet_it_spec_id() {
        return outlet_it_spec_id;
    }

    public Long getIt_spec_id() {
        return it_spec_id;
    }

    public String getIt_spec_name() {
        return it_spec_name;
    }

    public Long getIt_spec_grp_id() {
        return it_spec_grp_id;
    }

    public String getIt_spec_grp_name() {
        return it_spec_grp_name;
    }

    public Long getB_menu_type() {
        return b_menu_type;
    }

    public Long getB_menu_id() {
        return b_menu_id;
    }

    public Long getB_menu_seq() {
        return b_menu_seq;
    }

    public Double getB_price() {
        return b_price;
    }

    /**
     * b_cost is the only price-like value set by both constructors, so it is the one amount that a
     * short-constructor instance can return as non-null.
     */
    public Double getB_cost() {
        return b_cost;
    }

    public Double getNitem_value() {
        return nitem_value;
    }

    public Double getBase_amt() {
        return base_amt;
    }

    public Long getCalc_type() {
        return calc_type;
    }

    public Long getUnit_id() {
        return unit_id;
    }

    /**
     * May return null, so check it before arithmetic or unboxing.
     */
    public Double getQty() {
        return qty;
    }

    public Double getPrice_show() {
        return price_show;
    }

    public Long getMenu_type() {
        return menu_type;
    }

    public Long getMenu_id() {
        return menu_id;
    }

    public Long getMenu_seq() {
        return menu_seq;
    }

    public Double getMenu_price() {
        return menu_price;
    }

    public Double getMenu_cost() {
        return menu_cost;
    }

    public Double getG_price() {
        return g_price;
    }

    public Double getL_discount() {
        return l_discount;
    }

    public Double getF_discount() {
        return f_discount;
    }

    public Double getL_service() {
        return l_service;
    }

    public Double getF_service() {
        return f_service;
    }

    public Double getL_tax() {
        return l_tax;
    }

    public Double getF_tax() {
        return f_tax;
    }

    public Long getVat_calc() {
        return vat_calc;
    }

    public Double getOn_pack() {
        return on_pack;
    }

    public Double getT_rate() {
        return t_rate;
    }

    public Double getI_rate() {
        return i_rate;
    }

    public Double getE_rate() {
        return e_rate;
    }

    public Long getK_print_no() {
        return k_print_no;
    }

    public Long getG_print_no() {
        return g_print_no;
    }

    /**
     * Returns the status as a Long, or null when unset, so compare with equals or check for null
     * before comparing with ==.
     */
    public Long getV_status() {
        return v_status;
    }

    public Long getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public Long getCreate_ws_id() {
        return create_ws_id;
    }

    public Long getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }

    public Long getEdit_ws_id() {
        return edit_ws_id;
    }

    public Long getOs_shop_id() {
        return os_shop_id;
    }

    public String getOs_shop_name() {
        return os_shop_name;
    }

    public String getOs_doc_no() {
        return os_doc_no;
    }

    public Long getOs_dv_sday() {
        return os_dv_sday;
    }

    public Long getOs_dv_eday() {
        return os_dv_eday;
    }

    public String getOs_dv_date() {
        return os_dv_date;
    }

    public Long getRef_doc_id() {
        return ref_doc_id;
    }

    public String getRef_doc_no() {
        return ref_doc_no;
    }

    public Long getRef_doc_type() {
        return ref_doc_type;
    }

    public String getRef_book_no() {
        return ref_book_no;
    }

    /**
     * os_settle is the last constructor argument; like the other Long getters, it returns null
     * when the three-argument constructor was used.
     */
    public Long getOs_settle() {
        return os_settle;
    }
}

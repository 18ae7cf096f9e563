/*
 * Holds one order-item record as a flat set of String values, with no parsing, checking or
 * arithmetic. A record is built through one of six constructors, each filling a different subset
 * of fields and leaving the rest null. After that, single values are changed through setters and
 * read back through getters. Two constructors also copy the creating workstation and user into the
 * edit fields, so a freshly built record shows its creator as its last editor. Every value,
 * including quantities, prices, rates and dates, is stored exactly as passed, so callers must do
 * any conversion themselves.
 */
package com.britelin.dbd.DBConnect.SQLite;

/**
 * Each field is a String, so a value such as qty "2" or a price "150.00" is kept as text, and an
 * empty string and null stay distinct. A field not set by the chosen constructor, or by a later
 * setter call, reads back as null through its getter.
 */
public class DB_T_ORDER_ITEM {
	/**
	 * Every short constructor sets the two fields outlet_id and order_id. The other fields in this
	 * first block are the ones the smaller constructors fill.
	 */
	private String outlet_id;
	private String order_id;
	private String seq;
	private String outlet_item_id;
	private String item_id;
	private String qty;
	private String create_ws_id;
	private String edit_ws_id;
	private String create_by;
	private String edit_by;
	private String item_name;
	private String b_cost;
	private String b_price;
	private String menu_cost;
	private String menu_price;
	private String os_shop_id;
	private String os_shop_name;
	private String os_doc_no;
	private String os_dv_sday;
	private String os_dv_eday;
	private String os_dv_date;
	private String ref_doc_id;
	private String ref_doc_no;
	private String ref_doc_type;
	private String ref_book_no;

	/**
	 * From here on, fields are filled only by the full constructor or by their setters. The one
	 * exception is item_name, which the 22-argument constructor also sets.
	 */
	private String g_seq;
	private String d_seq;
	private String m_seq;
	private String order_item;
	private String pos_type;
	private String item_type;
	private String sale_type;
	private String isg_id;
	private String ig_id;
	private String ic_id;
	private String it_type_id;
	private String item_code;
	private String sn_code;			// serial no
	private String sn_code_last;	// serial no(last)
	private String barcode;
	private String item_name1;
	private String item_name2;
	private String item_name3;
	private String item_name4;
	private String item_name5;
	private String outlet_it_spec_id;
	private String it_spec_id;
	private String it_spec_name;
	private String it_spec_grp_id;
	private String it_spec_grp_name;
	private String b_menu_type;
	private String b_menu_id;
	private String b_menu_seq;

	/**
	 * These price, discount, service, tax and rate values are stored and returned untouched. No
	 * total or tax is worked out in this class.
	 */
	private String nitem_value;
	private String base_amt;
	private String calc_type;
	private String unit_id;
	private String price_show;
	private String menu_type;
	private String menu_id;
	private String menu_seq;
	private String g_price;
	private String l_discount;
	private String f_discount;
	private String l_service;
	private String f_service;
	private String l_tax;
	private String f_tax;
	private String vat_calc;
	private String on_pack;
	private String t_rate;
	private String i_rate;
	private String e_rate;
	private String k_print_no;
	private String g_print_no;
	private String v_status;
	/**
	 * create_date and edit_date are never filled by the short constructors. Only the full
	 * constructor or setCreate_date and setEdit_date give them a value.
	 */
	private String create_date;
	private String edit_date;

	/**
	 * os_settle is the last parameter of the full constructor and is set nowhere else except
	 * setOs_settle.
	 */
	private String os_settle;

	/**
	 * Fills every field one to one from its parameter, but the parameter order is not the
	 * declaration order. For example, outlet_item_id comes after it_type_id, item_code is followed
	 * by barcode and then sn_code, and b_price comes before b_cost. Because all parameters are
	 * String, passing two of them in the wrong order still compiles and silently stores each value
	 * in the other's field. Callers must follow this signature exactly.
	 */
	public DB_T_ORDER_ITEM(String outlet_id, String order_id, String seq, String g_seq,
			String d_seq, String m_seq, String order_item, String pos_type, String item_type, String sale_type,
			String isg_id, String ig_id, String ic_id, String it_type_id, String outlet_item_id, String item_id,
			String item_code, String barcode, String sn_code, String sn_code_last,
			String item_name, String item_name1, String item_name2, String item_name3, String item_name4,
			String item_name5, String outlet_it_spec_id, String it_spec_id, String it_spec_name,
			String it_spec_grp_id, String it_spec_grp_name, String b_menu_type, String b_menu_id,
			String b_menu_seq, String b_price, String b_cost, String nitem_value, String base_amt, String calc_type, String unit_id,
			String qty, String price_show, String menu_type, String menu_id, String menu_seq, String menu_price,
			String menu_cost, String g_price, String l_discount, String f_discount, String l_service, String f_service,
			String l_tax, String f_tax, String vat_calc, String on_pack, String t_rate, String i_rate, String e_rate,
			String k_print_no, String g_print_no, String v_status, String create_by, String create_date,
			String create_ws_id, String edit_by, String edit_date, String edit_ws_id,
			String os_shop_id, String os_shop_name, String os_doc_no, String os_dv_sday, String os_dv_eday,
			String os_dv_date, String ref_doc_id, String ref_doc_no, String ref_doc_type, String ref_book_no, String os_settle){
		// Assignments follow the parameter order, not the field declaration order, which makes it
		// easier to check each argument against its target.
		this.outlet_id = outlet_id;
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

		// The serial number pair is taken from positions 19 and 20, right after barcode.
		this.sn_code = sn_code;			// serial no
		this.sn_code_last = sn_code_last;	// serial no(last)

		this.barcode = barcode;
		this.item_name = item_name;
		this.item_name1 = item_name1;
		this.item_name2 = item_name2;
		this.item_name3 = item_name3;
		this.item_name4 = item_name4;
		this.item_name5 = item_name5;

		this.outlet_it_spec_id = outlet_it_spec_id;		// スペックＩＤ（outlet）
		this.it_spec_id = it_spec_id;					// スペックＩＤ
		this.it_spec_name = it_spec_name;				// スペック名称
		this.it_spec_grp_id = it_spec_grp_id;			// スペックグループＩＤ
		this.it_spec_grp_name = it_spec_grp_name;		// スペックグループ名称

		// The b_menu fields come right before b_price in the parameter list. A caller building the
		// list by position must keep these three ahead of the prices.
		this.b_menu_type = b_menu_type;
		this.b_menu_id = b_menu_id;
		this.b_menu_seq = b_menu_seq;
		// Here b_price is assigned before b_cost, matching this constructor's parameter order. The
		// 22-argument constructor takes b_cost first, so the two signatures differ and arguments
		// cannot be copied between them by position.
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
		// menu_price also comes before menu_cost here, the reverse of the order in the 22-argument
		// constructor.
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
		// create_by and edit_by are taken as separate arguments here and are not copied from each
		// other, unlike in the shorter constructors.
		this.create_by = create_by;
		this.create_date = create_date;
		this.create_ws_id = create_ws_id;
		this.edit_by = edit_by;
		this.edit_date = edit_date;
		this.edit_ws_id = edit_ws_id;

		// The os_ and ref_ values close the parameter list, followed only by os_settle.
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
		this.os_settle = os_settle;
	}

	/**
	 * Each setter replaces the field with the given value as is, with no check. Passing null
	 * clears the value.
	 */
	public void setOutlet_id(String outlet_id){ this.outlet_id = outlet_id;}
	public void setOrder_id(String order_id){ this.order_id = order_id;}
	public void setSeq(String seq){ this.seq = seq;}
	public void setG_seq(String g_seq){ this.g_seq = g_seq;}
	public void setD_seq(String d_seq){ this.d_seq = d_seq;}
	public void setM_seq(String m_seq){ this.m_seq = m_seq;}
	public void setOrder_item(String order_item){ this.order_item = order_item;}
	public void setPos_type(String pos_type){ this.pos_type = pos_type;}
	public void setItem_type(String item_type){ this.item_type = item_type;}
	public void setSale_type(String sale_type){ this.sale_type = sale_type;}
	public void setIsg_id(String isg_id){ this.isg_id = isg_id;}
	public void setIg_id(String ig_id){ this.ig_id = ig_id;}
	public void setIc_id(String ic_id){ this.ic_id = ic_id;}
	public void setIt_type_id(String it_type_id){ this.it_type_id = it_type_id;}
	public void setOutlet_item_id(String outlet_item_id){ this.outlet_item_id = outlet_item_id;}
	public void setItem_id(String item_id){ this.item_id = item_id;}

	/**
	 * item_code and barcode have setters here. Their serial-number counterparts sn_code and
	 * sn_code_last have setters further down.
	 */
	public void setItem_code(String item_code){ this.item_code = item_code;}
	public void setBarcode(String barcode){ this.barcode = barcode;}

	public void setItem_name(String item_name){ this.item_name = item_name;}
	public void setItem_name1(String item_name1){ this.item_name1 = item_name1;}
	public void setItem_name2(String item_name2){ this.item_name2 = item_name2;}
	public void setItem_name3(String item_name3){ this.item_name3 = item_name3;}
	public void setItem_name4(String item_name4){ this.item_name4 = item_name4;}
	public void setItem_name5(String item_name5){ this.item_name5 = item_name5;}
	/**
	 * The menu, price and rate setters do not change any related value. For example, setting qty
	 * does not recompute a price, since no derived amount is kept.
	 */
	public void setB_menu_type(String b_menu_type){ this.b_menu_type = b_menu_type;}
	public void setB_menu_id(String b_menu_id){ this.b_menu_id = b_menu_id;}
	public void setB_menu_seq(String b_menu_seq){ this.b_menu_seq = b_menu_seq;}
	public void setB_price(String b_price){ this.b_price = b_price;}
	public void setB_cost(String b_cost){ this.b_cost = b_cost;}
	public void setNitem_value(String nitem_value){ this.nitem_value = nitem_value;}
	public void setBase_amt(String base_amt){ this.base_amt = base_amt;}
	public void setCalc_type(String calc_type){ this.calc_type = calc_type;}
	public void setUnit_id(String unit_id){ this.unit_id = unit_id;}
	public void setQty(String qty){ this.qty = qty;}
	public void setPrice_show(String price_show){ this.price_show = price_show;}
	public void setMenu_type(String menu_type){ this.menu_type = menu_type;}
	public void setMenu_id(String menu_id){ this.menu_id = menu_id;}
	public void setMenu_seq(String menu_seq){ this.menu_seq = menu_seq;}
	public void setMenu_price(String menu_price){ this.menu_price = menu_price;}
	public void setMenu_cost(String menu_cost){ this.menu_cost = menu_cost;}
	public void setG_price(String g_price){ this.g_price = g_price;}
	public void setL_discount(String l_discount){ this.l_discount = l_discount;}
	public void setF_discount(String f_discount){ this.f_discount = f_discount;}
	public void setL_service(String l_service){ this.l_service = l_service;}
	public void setF_service(String f_service){ this.f_service = f_service;}
	public void setL_tax(String l_tax){ this.l_tax = l_tax;}
	public void setF_tax(String f_tax){ this.f_tax = f_tax;}
	public void setVat_calc(String vat_calc){ this.vat_calc = vat_calc;}
	public void setOn_pack(String on_pack){ this.on_pack = on_pack;}
	public void setT_rate(String t_rate){ this.t_rate = t_rate;}
	public void setI_rate(String i_rate){ this.i_rate = i_rate;}
	public void setE_rate(String e_rate){ this.e_rate = e_rate;}
	public void setK_print_no(String k_print_no){ this.k_print_no = k_print_no;}
	public void setG_print_no(String g_print_no){ this.g_print_no = g_print_no;}
	public void setV_status(String v_status){ this.v_status = v_status;}
	/**
	 * Setting create_by does not touch edit_by, even though some constructors start the two out
	 * equal.
	 */
	public void setCreate_by(String create_by){ this.create_by = create_by;}
	public void setCreate_date(String create_date){ this.create_date = create_date;}
	public void setCreate_ws_id(String create_ws_id){ this.create_ws_id = create_ws_id;}
	public void setEdit_by(String edit_by){ this.edit_by = edit_by;}
	public void setEdit_date(String edit_date){ this.edit_date = edit_date;}
	public void setEdit_ws_id(String edit_ws_id){ this.edit_ws_id = edit_ws_id;}

	/**
	 * Sets only the four identifying values. qty, the names, prices and audit fields all stay null
	 * until set.
	 */
	public DB_T_ORDER_ITEM(String outlet_id, String order_id, String outlet_item_id, String item_id) {
		this.outlet_id = outlet_id;
		this.order_id = order_id;
		this.outlet_item_id = outlet_item_id;
		this.item_id = item_id;
	}

	/**
	 * Builds a record for a new line from its keys, quantity and creator. The edit fields start as
	 * copies of the create fields. For example, create_ws_id "W1" and create_by "u1" give
	 * edit_ws_id "W1" and edit_by "u1".
	 */
	public DB_T_ORDER_ITEM(String outlet_id, String order_id, String outlet_item_id, String item_id, String qty,
			String create_ws_id, String create_by) {
		this.outlet_id = outlet_id;
		this.order_id = order_id;
		this.outlet_item_id = outlet_item_id;
		this.item_id = item_id;
		this.qty = qty;
		this.create_ws_id = create_ws_id;
		// Copying here means a record made this way never has a null edit_ws_id or edit_by unless
		// the create values themselves were null. A later setEdit_ws_id or setEdit_by call is what
		// separates them.
		this.edit_ws_id = create_ws_id;
		this.create_by = create_by;
		this.edit_by = create_by;
	}

	/**
	 * Sets only outlet_id, order_id and seq. Every other field, including outlet_item_id and
	 * item_id, stays null.
	 */
	public DB_T_ORDER_ITEM(String outlet_id, String order_id, String seq) {
		this.outlet_id = outlet_id;
		this.order_id = order_id;
		this.seq = seq;
	}

	/**
	 * The smallest form holds just the two order keys. Every other getter returns null until the
	 * matching setter is called.
	 */
	public DB_T_ORDER_ITEM(String outlet_id, String order_id) {
		this.outlet_id = outlet_id;
		this.order_id = order_id;
	}

	/**
	 * These getters use a lowercase name after "get", such as getoutlet_id, while the matching
	 * setters use setOutlet_id. From getOs_shop_id onward the getters are capitalized. Callers
	 * must use each accessor's exact spelling.
	 */
	public String getoutlet_id(){ return outlet_id;}
	public String getorder_id(){ return order_id;}
	public String getseq(){ return seq;}
	public String getg_seq(){ return g_seq;}
	public String getd_seq(){ return d_seq;}
	public String getm_seq(){ return m_seq;}
	public String getorder_item(){ return order_item;}
	public String getpos_type(){ return pos_type;}
	public String getitem_type(){ return item_type;}
	public String getsale_type(){ return sale_type;}
	public String getisg_id(){ return isg_id;}
	public String getig_id(){ return ig_id;}
	public String getic_id(){ return ic_id;}
	public String getit_type_id(){ return it_type_id;}
	public String getoutlet_item_id(){ return outlet_item_id;}
	public String getitem_id(){ return item_id;}

	public String getitem_code(){ return item_code;}
	public String getbarcode(){ return barcode;}

	public String getitem_name(){ return item_name;}
	public String getitem_name1(){ return item_name1;}
	public String getitem_name2(){ return item_name2;}
	public String getitem_name3(){ return item_name3;}
	public String getitem_name4(){ return item_name4;}
	public String getitem_name5(){ return item_name5;}
	public String getb_menu_type(){ return b_menu_type;}
	public String getb_menu_id(){ return b_menu_id;}
	public String getb_menu_seq(){ return b_menu_seq;}
	public String getb_price(){ return b_price;}
	public String getb_cost(){ return b_cost;}
	/**
	 * nitem_value, base_amt and calc_type are returned as stored, and no calculation joins them
	 * here.
	 */
	public String getnitem_value(){ return nitem_value;}
	public String getbase_amt(){ return base_amt;}
	public String getcalc_type(){ return calc_type;}
	public String getunit_id(){ return unit_id;}
	public String getqty(){ return qty;}
	public String getprice_show(){ return price_show;}
	public String getmenu_type(){ return menu_type;}
	public String getmenu_id(){ return menu_id;}
	public String getmenu_seq(){ return menu_seq;}
	public String getmenu_price(){ return menu_price;}
	public String getmenu_cost(){ return menu_cost;}
	public String getg_price(){ return g_price;}
	public String getl_discount(){ return l_discount;}
	public String getf_discount(){ return f_discount;}
	public String getl_service(){ return l_service;}
	public String getf_service(){ return f_service;}
	public String getl_tax(){ return l_tax;}
	public String getf_tax(){ return f_tax;}
	public String getvat_calc(){ return vat_calc;}
	public String geton_pack(){ return on_pack;}
	public String gett_rate(){ return t_rate;}
	public String geti_rate(){ return i_rate;}
	public String gete_rate(){ return e_rate;}
	public String getk_print_no(){ return k_print_no;}
	public String getg_print_no(){ return g_print_no;}
	/**
	 * v_status comes back as whatever text was set, and no allowed values are enforced.
	 */
	public String getv_status(){ return v_status;}
	public String getcreate_by(){ return create_by;}
	public String getcreate_date(){ return create_date;}
	public String getcreate_ws_id(){ return create_ws_id;}
	public String getedit_by(){ return edit_by;}
	public String getedit_date(){ return edit_date;}
	public String getedit_ws_id(){ return edit_ws_id;}
	/**
	 * The os_ and ref_ accessors use capitalized names on both the getter and the setter, unlike
	 * the lowercase getters above.
	 */
	public String getOs_shop_id() {
		return os_shop_id;
	}
	public void setOs_shop_id(String os_shop_id) {
		this.os_shop_id = os_shop_id;
	}
	public String getOs_shop_name() {
		return os_shop_name;
	}
	public void setOs_shop_name(String os_shop_name) {
		this.os_shop_name = os_shop_name;
	}
	public String getOs_doc_no() {
		return os_doc_no;
	}
	public void setOs_doc_no(String os_doc_no) {
		this.os_doc_no = os_doc_no;
	}
	public String getOs_dv_sday() {
		return os_dv_sday;
	}
	public void setOs_dv_sday(String os_dv_sday) {
		this.os_dv_sday = os_dv_sday;
	}
	public String getOs_dv_eday() {
		return os_dv_eday;
	}
	public void setOs_dv_eday(String os_dv_eday) {
		this.os_dv_eday = os_dv_eday;
	}
	/**
	 * The os_dv_ values are kept as plain strings, so any date format depends entirely on what the
	 * caller stored.
	 */
	public String getOs_dv_date() {
		return os_dv_date;
	}
	public void setOs_dv_date(String os_dv_date) {
		this.os_dv_date = os_dv_date;
	}
	public String getRef_doc_id() {
		return ref_doc_id;
	}
	public void setRef_doc_id(String ref_doc_id) {
		this.ref_doc_id = ref_doc_id;
	}
	public String getRef_doc_no() {
		return ref_doc_no;
	}
	public void setRef_doc_no(String ref_doc_no) {
		this.ref_doc_no = ref_doc_no;
	}
	public String getRef_doc_type() {
		return ref_doc_type;
	}
	public void setRef_doc_type(String ref_doc_type) {
		this.ref_doc_type = ref_doc_type;
	}
	public String getRef_book_no() {
		return ref_book_no;
	}
	public void setRef_book_no(String ref_book_no) {
		this.ref_book_no = ref_book_no;
	}
	/**
	 * os_settle has its own getter and setter pair. The full constructor is its only other source.
	 */
	public String getOs_settle() {
		return os_settle;
	}
	public void setOs_settle(String os_settle) {
		this.os_settle = os_settle;
	}

	// serial no
	public String getSn_code() {
		// Returns the stored serial number text, or null when the constructor used did not take
		// one.
		return sn_code;
	}
	public void setSn_code(String sn_code) {
		this.sn_code = sn_code;
	}
	/**
	 * sn_code_last is independent of sn_code. Setting one never updates the other.
	 */
	public String getSn_code_last() {
		return sn_code_last;
	}
	public void setSn_code_last(String sn_code_last) {
		this.sn_code_last = sn_code_last;
	}

	// スペックＩＤ（outlet）
	public String getOutlet_it_spec_id() {
		// The spec accessors read and write this instance's fields directly through "this", with
		// the same plain assignment as the others.
		return this.outlet_it_spec_id;
	}
	public void setOutlet_it_spec_id(String outlet_it_spec_id) {
		this.outlet_it_spec_id = outlet_it_spec_id;
	}

	// スペックＩＤ
	public String getIt_spec_id() {
		return this.it_spec_id;
	}
	public void setIt_spec_id(String it_spec_id) {
		this.it_spec_id = it_spec_id;
	}

	// スペック名称
	public String getIt_spec_name() {
		return this.it_spec_name;
	}
	public void setIt_spec_name(String it_spec_name) {
		this.it_spec_name = it_spec_name;
	}

	// スペックグループＩＤ
	public String getIt_spec_grp_id() {
		// The group id and group name are separate fields, and no lookup ties one to the other.
		return this.it_spec_grp_id;
	}
	public void setIt_spec_grp_id(String it_spec_grp_id) {
		this.it_spec_grp_id = it_spec_grp_id;
	}

	// スペックグループ名称
	public String getIt_spec_grp_name() {
		return this.it_spec_grp_name;
	}
	public void setIt_spec_grp_name(String it_spec_grp_name) {
		this.it_spec_grp_name = it_spec_grp_name;
	}

	/**
	 * Builds a line from its keys, name, quantity, costs and prices, the os_ and ref_ values, and
	 * its creator. Note that b_cost comes before b_price and menu_cost before menu_price, the
	 * reverse of the full constructor. Fields outside this list, such as seq, create_date and
	 * os_settle, stay null.
	 */
	public DB_T_ORDER_ITEM(
				String outlet_id, String order_id, String outlet_item_id, String item_id, String item_name,
				String qty, String b_cost, String b_price, String menu_cost, String menu_price,
				String os_shop_id, String os_shop_name, String os_doc_no, String os_dv_sday, String os_dv_eday,
				String os_dv_date, String ref_doc_id, String ref_doc_no, String ref_doc_type, String ref_book_no,
				String create_ws_id, String create_by
				){
		this.outlet_id = outlet_id;
		this.order_id = order_id;
		this.outlet_item_id = outlet_item_id;
		this.item_id = item_id;
		this.item_name = item_name;
		this.qty = qty;
		// Assigned in the parameter order, so the first price-like argument after qty lands in
		// b_cost, not b_price.
		this.b_cost = b_cost;
		this.b_price = b_price;
		this.menu_cost = menu_cost;
		this.menu_price = menu_price;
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
		this.create_ws_id = create_ws_id;
		// As in the seven-argument constructor, the edit workstation and edit user start as copies
		// of the creator's values. A later edit then only needs to overwrite them through their
		// setters.
		this.edit_ws_id = create_ws_id;
		this.create_by = create_by;
		this.edit_by = create_by;
	}

}

/*
 * Holds one hotkey entry as sixteen string values, set all at once through the constructor or one
 * by one through the setters, and read back through the matching getters. No method validates,
 * converts or copies anything, so nulls, empty strings and numeric-looking text such as the ids or
 * the price are kept exactly as given, and any parsing is left to the caller.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

public class Hotkey {

	private String hk_outlet_id;
	private String hk_id;
	private String kid;
	private String hk_name;
	private String hk_type;
	private String outlet_item_id;
	private String item_id;
	private String nitem_id;
	private String func_id;
	private String func_value;
	private String py_id;
	private String py_name;
	private String hk_cound;
	private String pic_path;
	private String pic_path_local;
	/**
	 * price is kept as text, so its formatting and decimal places stay whatever the caller passed
	 * in, and arithmetic needs an explicit parse first.
	 */
	private String price;

	/**
	 * Arguments are assigned by position in the same order as the field declarations. Because all
	 * sixteen are Strings, swapping two arguments still compiles and quietly stores values under
	 * the wrong fields.
	 */
	public Hotkey(String hk_outlet_id, String hk_id, String kid,
			String hk_name, String hk_type, String outlet_item_id, String item_id,
			String nitem_id, String func_id, String func_value, String py_id, String py_name,
			String hk_cound, String pic_path, String pic_path_local, String price) {
		this.hk_outlet_id = hk_outlet_id;
		this.hk_id = hk_id;
		this.kid = kid;
		this.hk_name = hk_name;
		this.hk_type = hk_type;
		this.outlet_item_id = outlet_item_id;
		this.item_id = item_id;
		this.nitem_id = nitem_id;
		this.func_id = func_id;
		this.func_value = func_value;
		this.py_id = py_id;
		this.py_name = py_name;
		this.hk_cound = hk_cound;
		this.pic_path = pic_path;
		this.pic_path_local = pic_path_local;
		this.price = price;
	}

	public String getHk_outlet_id() {
		return hk_outlet_id;
	}

	public String getHk_id() {
		return hk_id;
	}

	public String getKid() {
		return kid;
	}

	public String getHk_name() {
		return hk_name;
	}

	public String getHk_type() {
		return hk_type;
	}

	public String getOutlet_item_id() {
		return outlet_item_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getNitem_id() {
		return nitem_id;
	}

	public String getFunc_id() {
		return func_id;
	}

	public String getFunc_value() {
		return func_value;
	}

	public String getPy_id() {
		return py_id;
	}

	public String getPy_name() {
		return py_name;
	}

	public String getHk_cound() {
		return hk_cound;
	}

	public String getPic_path() {
		return pic_path;
	}

	public String getPic_path_local() {
		return pic_path_local;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Each setter replaces a single field and leaves the rest untouched, so an instance built with
	 * the constructor can be corrected afterwards without rebuilding it.
	 */
	public void setHk_outlet_id(String hk_outlet_id) {
		this.hk_outlet_id = hk_outlet_id;
	}

	public void setHk_id(String hk_id) {
		this.hk_id = hk_id;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public void setHk_name(String hk_name) {
		this.hk_name = hk_name;
	}

	public void setHk_type(String hk_type) {
		this.hk_type = hk_type;
	}

	public void setOutlet_item_id(String outlet_item_id) {
		this.outlet_item_id = outlet_item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setNitem_id(String nitem_id) {
		this.nitem_id = nitem_id;
	}

	public void setFunc_id(String func_id) {
		this.func_id = func_id;
	}

	public void setFunc_value(String func_value) {
		this.func_value = func_value;
	}

	public void setPy_id(String py_id) {
		this.py_id = py_id;
	}

	public void setPy_name(String py_name) {
		this.py_name = py_name;
	}

	public void setHk_cound(String hk_cound) {
		this.hk_cound = hk_cound;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public void setPic_path_local(String pic_path_local) {
		this.pic_path_local = pic_path_local;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}

/*
 * Prepares the CREATE TABLE text for m_item: thirty-two columns keyed on outlet_item_id and
 * item_id. The text stays in SQL until the no-argument createTable executes it on the database
 * passed to the constructor. deleteTable drops m_item by name and can be called whether or not the
 * table exists. The column names are instance fields, which the constructor reads directly to
 * build the name, type and key arrays.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_ITEM {

	private JSONObject jReturn;
	private JSONObject setData;

	/**
	 * The value carries a trailing space, which becomes extra whitespace before the type and
	 * before the key separator in the generated SQL. The column itself is still named
	 * outlet_item_id.
	 */
	private String outlet_item_id = "outlet_item_id ";
	private String item_id = "item_id";
	private String item_code = "item_code";
	private String ipu_code = "ipu_code";
	private String barcode = "barcode";
	private String it_type_id = "it_type_id";
	private String item_name = "item_name";
	private String item_name1 = "item_name1";
	private String item_name2 = "item_name2";
	private String item_name3 = "item_name3";
	private String item_name4 = "item_name4";
	private String item_name5 = "item_name5";
	private String item_desc = "item_desc";
	private String ic_id = "ic_id";
	private String ig_id = "ig_id";
	private String isg_id = "isg_id";
	private String remark = "remark";
	private String price = "price";
	private String cost = "cost";
	private String pic_path = "pic_path";
	private String pic_path_local = "pic_path_local";
	private String link_name = "link_name";
	private String link_path = "link_path";
	private String unit_id = "unit_id";
	private String order_type = "order_type";
	private String inclusive = "inclusive";
	private String auto_recal = "auto_recal";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";

	private String SQL = "";

	private String TABLE_NAME = "m_item";
	private SQLiteDatabase db = null;

	public TABLE_M_ITEM(SQLiteDatabase db) {
		this.db = db;

		String[] Colunms = { outlet_item_id, item_id, item_code, ipu_code,
				barcode, it_type_id, item_name, item_name1, item_name2,
				item_name3, item_name4, item_name5, item_desc, ic_id, ig_id,
				isg_id, remark, price, cost, pic_path, pic_path_local,
				link_name, link_path, unit_id, order_type, inclusive,
				auto_recal, inactive, create_by, create_date, edit_by,
				edit_date };
		// price and cost are declared DECIMAL(10,4), which SQLite handles with NUMERIC affinity
		// rather than fixed precision, so values with more than four decimals are not rounded to
		// four places.
		String[] Types = { "INTEGER", "INTEGER", "TEXT(100)", "TEXT(100)",
				"TEXT(100)", "BIGINT", "TEXT(255)", "TEXT(255)",
				"TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)",
				"TEXT(4000)", "BIGINT", "BIGINT", "BIGINT", "TEXT(4000)",
				"DECIMAL(10,4)", "DECIMAL(10,4)", "TEXT(1000)", "TEXT(1000)",
				"TEXT(255)", "TEXT(1000)", "BIGINT", "BIGINT", "BOOLEAN",
				"BOOLEAN", "BOOLEAN", "BIGINT", "DATETIME", "BIGINT",
				"DATETIME" };
		String[] KeyValue = { outlet_item_id, item_id };
		this.createTable(Colunms, Types, KeyValue);
	}

	// Builds the CREATE TABLE statement from column names, column types and primary key columns
	public void createTable(String[] Colunm, String[] type, String[] KeyValue) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < Colunm.length; i++) {
			SQL += Colunm[i] + " " + type[i] + " ,";
		}
		// With key {outlet_item_id, item_id} the text reaches "PRIMARY KEY ( outlet_item_id
		// ,item_id ,". The next line trims that final comma and appends " )); ", which closes the
		// key list and then the column list.
		SQL += "  PRIMARY KEY ( ";
		for (String val : KeyValue)
			SQL += val + " ,";
		SQL = SQL.substring(0, SQL.length() - 1) + " )); ";// remove last ,
	}

	public void createTable() {
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
	}

}

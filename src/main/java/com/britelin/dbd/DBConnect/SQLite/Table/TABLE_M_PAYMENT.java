/*
 * Builds and runs the schema for the m_payment table: twenty-two columns keyed by py_id alone. The
 * constructor assembles the CREATE TABLE statement into SQL without touching the database.
 * createTable() executes it, and deleteTable() drops the table if present. Because the statement
 * has no IF NOT EXISTS clause, calling createTable() on an existing table makes SQLite raise an
 * error.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PAYMENT {
	
	private JSONObject jReturn;  
	private String py_id = "py_id";
	private String py_code = "py_code";
	private String py_name = "py_name";
	private String py_name1 = "py_name1";
	private String py_name2 = "py_name2";
	private String py_name3 = "py_name3";
	private String py_name4 = "py_name4";
	private String py_name5 = "py_name5";
	private String py_type = "py_type";
	private String py_value = "py_value";
	private String have_change = "have_change";
	private String open_drawer = "open_drawer";
	private String pic_path = "pic_path";
	private String pic_path_local = "pic_path_local";
	private String on_pos = "on_pos";
	private String on_ecom = "on_ecom";
	private String sort_by = "sort_by";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	 
	private String SQL = "";  
	private String TABLE_NAME = "m_payment";
	
	private SQLiteDatabase db = null;

	public TABLE_M_PAYMENT(SQLiteDatabase a_db) {
		db = a_db;

		// Names and types are parallel arrays matched by index, so py_value pairs with MONEY and
		// on_pos with BOOLEAN. SQLite accepts such declared types and maps each to a type affinity
		// rather than enforcing the sizes in TEXT(n).
		createTable(new String[] { py_id, py_code, py_name, py_name1, py_name2, py_name3, py_name4, py_name5, py_type, py_value, have_change, open_drawer, pic_path, pic_path_local, on_pos, on_ecom, sort_by, inactive, create_by, create_date, edit_by, edit_date },
				new String[] { "BIGINT", "TEXT(100)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "BIGINT", "MONEY", "BOOLEAN", "BOOLEAN", "TEXT(1000)", "TEXT(1000)", "BOOLEAN", "BOOLEAN", "BIGINT", "BOOLEAN", "BIGINT", "DATETIME", "BIGINT", "DATETIME" },
				new String[] { py_id });
	}

	/**
	 * Each column adds 'name type ,'. The primary key list must not be empty, because the trim
	 * would then remove a space instead of a comma.
	 */
	public void createTable(String[] a_objName, String[] a_objData, String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for(String keyName : a_keyName){
			SQL = SQL +  keyName + " ,";
		}

		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);
	}

	public void deleteTable() { 
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

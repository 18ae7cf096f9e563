/*
 * Describes the m_printer table, whose seventeen columns cover printer identity, type,
 * configuration, a UNC path, authentication username and password fields, location and audit
 * stamps. The constructor prepares the CREATE TABLE text; createTable() executes it and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PRINTER {
	
	private JSONObject jReturn;  
	private String outlet_printer_id = "outlet_printer_id";
	private String printer_id = "printer_id";
	private String printer_code = "printer_code";
	private String printer_name = "printer_name";
	private String printer_type = "printer_type";
	private String config_id = "config_id";
	private String remark = "remark";
	private String unc_path = "unc_path";
	private String need_authen = "need_authen";
	private String p_username = "p_username";
	private String p_pwd = "p_pwd";
	private String location = "location";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	 
	private String SQL = "";  
	private String TABLE_NAME = "m_printer";
	
	private SQLiteDatabase db = null;

	public TABLE_M_PRINTER(SQLiteDatabase a_db) {
		db = a_db;

		// The primary key pairs outlet_printer_id with printer_id, so the same printer_id may
		// appear once for each distinct outlet_printer_id.
		createTable(new String[] { outlet_printer_id, printer_id, printer_code, printer_name, printer_type, config_id, remark, unc_path, need_authen, p_username, p_pwd, location, inactive, create_by, create_date, edit_by, edit_date },
				new String[] { "BIGINT", "BIGINT", "TEXT(100)", "TEXT(255)", "BIGINT", "BIGINT", "TEXT(1000)", "TEXT(255)", "BOONLEAN", "TEXT(255)", "TEXT(255)", "TEXT(255)", "BOONLEAN", "BIGINT", "DATETIME", "BIGINT", "DATETIME" },
				new String[] { outlet_printer_id, printer_id });
	}

	public void createTable(String[] a_objName, String[] a_objData, String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for(String keyName : a_keyName){
			SQL = SQL +  keyName + " ,";
		}

		// With keys outlet_printer_id and printer_id, the tail reads 'outlet_printer_id
		// ,printer_id ,'. Trimming one character and adding ' )); ' yields 'printer_id  )); '.
		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	/**
	 * Runs the text built in the constructor. Calling it twice without deleteTable() in between
	 * makes SQLite reject the second CREATE TABLE.
	 */
	public void createTable() {
		db.execSQL(SQL);
	}

	public void deleteTable() { 
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

/*
 * Defines zz_printer_type, a BIGINT printer_type key with a name and remark, and executes or drops
 * it on the SQLiteDatabase given to the constructor. The statement is built eagerly into SQL and
 * run lazily by the no-argument createTable(). deleteTable() drops the table using TABLE_NAME.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PRINTER_TYPE {
	private String printer_type = "printer_type";
	private String printer_type_name = "printer_type_name";
	private String remark = "remark";

	private String SQL = "";
	private String TABLE_NAME = "zz_printer_type";

	private JSONObject jReturff;
	private SQLiteDatabase db = null;

	public TABLE_ZZ_PRINTER_TYPE(SQLiteDatabase db) {
		this.db = db;
		String[] fieldList = new String[] { printer_type, printer_type_name,
				remark };
		String[] datatypeList = new String[] { "BIGINT", "TEXT(255)",
				"TEXT(1000)" };
		String[] primaryKey = new String[] { printer_type };
		// The generated statement is "CREATE TABLE zz_printer_type ( printer_type BIGINT
		// ,printer_type_name TEXT(255) ,remark TEXT(1000) , PRIMARY KEY ( printer_type )); ".
		createTable(fieldList, datatypeList, primaryKey);
	}

	public void createTable(String[] field, String[] datatype, String[] key) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int j = 0; j < field.length; j++) {
			SQL = SQL + field[j] + " " + datatype[j] + " ,";
		}
		SQL += " PRIMARY KEY ( ";
		for (String s : key)
			SQL += s + " ,";
		SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
	}

	public void createTable() {
		// Throws an SQLException if zz_printer_type is already present, because the statement has
		// no IF NOT EXISTS.
		db.execSQL(SQL);

	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

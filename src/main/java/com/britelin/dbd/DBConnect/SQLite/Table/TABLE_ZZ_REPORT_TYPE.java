/*
 * Builds the zz_report_type schema of three columns keyed on rep_type and runs it through the
 * supplied SQLiteDatabase. Building happens in the constructor. Execution waits for the
 * no-argument createTable(), and deleteTable() drops the table independently.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_REPORT_TYPE {
	private String rep_type = "rep_type";
	private String rep_type_name = "rep_type_name";
	private String remark = "remark";

	private String SQL = "";
	private String TABLE_NAME = "zz_report_type";

	private JSONObject jReturff;
	private SQLiteDatabase db = null;

	public TABLE_ZZ_REPORT_TYPE(SQLiteDatabase db) {
		this.db = db;
		String[] fieldList = new String[] { rep_type, rep_type_name, remark };
		String[] datatypeList = new String[] { "BIGINT", "TEXT(255)",
				"TEXT(1000)" };
		String[] primaryKey = new String[] { rep_type };
		// rep_type is the only key column, giving " PRIMARY KEY ( rep_type )); " at the end of
		// SQL.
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
		// Re-running this without deleteTable() in between fails, since the table then already
		// exists.
		db.execSQL(SQL);

	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

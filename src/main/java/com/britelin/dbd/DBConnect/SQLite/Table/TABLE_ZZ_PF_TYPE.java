/*
 * Builds the CREATE TABLE statement for zz_pf_type and runs or drops it on the SQLiteDatabase
 * handed to the constructor. The constructor only assembles the text into SQL. The database is
 * touched only when the no-argument createTable() or deleteTable() is called, so a caller
 * constructs the object first and then chooses which one to run.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_TYPE {
	private String pf_type = "pf_type";
	private String pf_type_name = "pf_type_name";
	private String remark = "remark";
	private String prn_event_id = "prn_event_id";

	private String SQL = "";
	private String TABLE_NAME = "zz_pf_type";

	private JSONObject jReturn;
	private SQLiteDatabase db = null;

	public TABLE_ZZ_PF_TYPE(SQLiteDatabase db) {
		this.db = db;
		String[] fieldList = new String[] { pf_type, pf_type_name, remark,
				prn_event_id };
		String[] datatypeList = new String[] { "BIGINT", "TEXT(255)",
				"TEXT(1000)", "BIGINT" };
		String[] primaryKey = new String[] { pf_type };
		// With these arrays SQL becomes "CREATE TABLE zz_pf_type ( pf_type BIGINT ,pf_type_name
		// TEXT(255) ,remark TEXT(1000) ,prn_event_id BIGINT , PRIMARY KEY ( pf_type )); ".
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
		db.execSQL(SQL);

	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

/*
 * Describes the zz_policy table, keyed on an INTEGER policy_id, and applies or removes it through
 * the given SQLiteDatabase. Construction stores the finished CREATE TABLE text in SQL.
 * createTable() without arguments executes that text, and deleteTable() drops the table whether or
 * not it was created through this object.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_POLICY {
	private String policy_id = "policy_id";
	private String policy_name = "policy_name";
	private String description = "description";
	private String memo = "memo";
	private String policy_value = "policy_value";
	private String can_set = "can_set";

	private String SQL = "";
	private String TABLE_NAME = "zz_policy";

	private JSONObject jReturn;
	private SQLiteDatabase db = null;

	public TABLE_ZZ_POLICY(SQLiteDatabase db) {
		this.db = db;
		String[] fieldList = new String[] { policy_id, policy_name,
				description, memo, policy_value, can_set };
		String[] datatypeList = new String[] { "INTEGER", "TEXT(255)",
				"TEXT(1000)", "TEXT(1000)", "TEXT(1000)", "BLOB" };
		String[] primaryKey = new String[] { policy_id };
		createTable(fieldList, datatypeList, primaryKey);
	}

	/**
	 * field and datatype are parallel arrays: datatype[j] types field[j]. datatype therefore needs
	 * at least as many entries as field, or the loop throws ArrayIndexOutOfBoundsException. key
	 * must name at least one column for the PRIMARY KEY clause to list anything.
	 */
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

	/**
	 * This is a plain CREATE TABLE, so it fails with an SQLException when zz_policy already
	 * exists. Recreating the table needs deleteTable() first.
	 */
	public void createTable() {
		db.execSQL(SQL);

	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

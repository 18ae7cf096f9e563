/*
 * Builds a CREATE TABLE string for z_user_type_policy from parallel column and type arrays in the
 * constructor and stores it in SQL. createTable() with no arguments executes the stored statement,
 * and deleteTable() drops the table if it exists. The create statement has no IF NOT EXISTS, so it
 * throws when the table is already there.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER_TYPE_POLICY {
	private JSONObject jReturn;
	private String user_type = "user_type";
	private String user_policy = "user_policy";
	private String pbit = "pbit";
	private String policy_value = "policy_value";
	private String remark = "remark";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String SQL = "";
	private String TABLE_NAME = "z_user_type_policy";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER_TYPE_POLICY(SQLiteDatabase db) {
		this.db = db;
		String[] column = { user_type, user_policy, pbit, policy_value, remark, inactive, create_by, create_date, edit_by, edit_date };
		// The leading space in " TEXT(1000)" only adds a second space after the column name, and
		// SQLite accepts it. The BLOB-declared columns pbit and inactive get BLOB affinity, so
		// SQLite stores their values as given, without converting them.
		String[] type = { "BIGINT", "BIGINT", "BLOB", "INTEGER", " TEXT(1000)", "BLOB", "BIGINT", "DATETIME", "BIGINT", "DATETIME" };
		// user_type alone is the key, so at most one row can exist per user_type, whatever its
		// user_policy value.
		String[] no_null = { user_type };
		createTable(column, type, no_null);
	}

	// Builds the CREATE TABLE statement only; createTable() executes it.
	public void createTable(String[] column, String[] type, String[] no_null) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < column.length; i++) {
			SQL += column[i] + " " + type[i] + " ,";
		}
		SQL += " PRIMARY KEY ( ";
		for (String column_no_null : no_null) {
			SQL += column_no_null + " ,";
		}
		SQL = SQL.substring(0, SQL.length() - 1);
		SQL += " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);
	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

/*
 * Builds a CREATE TABLE string for z_user_grp_func in the constructor and runs it later through
 * the no-argument createTable(). deleteTable() drops the table when it exists. Each row ties one
 * ug_id to one func_id, with pbit and inactive attached to that pair.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER_GRP_FUNC {
	private JSONObject jReturn;
	private String ug_id = "ug_id";
	private String func_id = "func_id";
	private String pbit = "pbit";
	private String inactive = "inactive";
	private String SQL = "";
	private String TABLE_NAME = "z_user_grp_func";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER_GRP_FUNC(SQLiteDatabase db) {
		this.db = db;
		String[] column = { ug_id, func_id, pbit, inactive };
		String[] type = { "BIGINT", "BIGINT", "BOOLEAN", "BOOLEAN" };
		// The key is the pair ug_id and func_id. A group can hold many functions, but inserting an
		// existing pair fails on the primary key.
		String[] no_null = { ug_id, func_id };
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

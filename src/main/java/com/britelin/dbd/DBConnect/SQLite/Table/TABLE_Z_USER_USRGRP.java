/*
 * Builds the CREATE TABLE string for the two-column z_user_usrgrp table in the constructor and
 * holds it until the no-argument createTable() executes it. deleteTable() drops the table if
 * present.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER_USRGRP {
	private JSONObject jReturn;
	private String user_id = "user_id";
	private String ug_id = "ug_id";
	private String SQL = "";
	private String TABLE_NAME = "z_user_usrgrp";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER_USRGRP(SQLiteDatabase db) {
		this.db = db;
		String[] column = { user_id, ug_id };
		String[] type = { "BIGINT", "BIGINT" };
		// The key is user_id alone, so each user_id maps to one ug_id at most. Inserting a second
		// ug_id for the same user_id fails.
		String[] no_null = { user_id };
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

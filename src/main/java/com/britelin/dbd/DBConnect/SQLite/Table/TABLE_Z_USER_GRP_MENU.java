/*
 * Prepares the z_user_grp_menu CREATE TABLE string at construction and executes it only through
 * the no-argument createTable(). deleteTable() drops the table if present. Each row joins ug_id to
 * menu_id and carries pbit and inactive for that pairing.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER_GRP_MENU {
	private JSONObject jReturn;
	private String ug_id = "ug_id";
	private String menu_id = "menu_id";
	private String pbit = "pbit";
	private String inactive = "inactive";
	private String SQL = "";
	private String TABLE_NAME = "z_user_grp_menu";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER_GRP_MENU(SQLiteDatabase db) {
		this.db = db;
		String[] column = { ug_id, menu_id, pbit, inactive };
		String[] type = { "BIGINT", "BIGINT", "BOOLEAN", "BOOLEAN" };
		// ug_id and menu_id together are the key. Repeating a ug_id with a new menu_id is allowed;
		// repeating both values is rejected.
		String[] no_null = { ug_id, menu_id };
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

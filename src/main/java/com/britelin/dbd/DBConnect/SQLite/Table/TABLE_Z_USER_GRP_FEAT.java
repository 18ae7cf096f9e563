/*
 * Builds a CREATE TABLE string for z_user_grp_feat in the constructor and executes it only when
 * createTable() is called with no arguments. deleteTable() drops the table if present. The table
 * links ug_id to feat_id, with pbit and inactive stored per pair.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER_GRP_FEAT {
	private JSONObject jReturn;
	private String ug_id = "ug_id";
	private String feat_id = "feat_id";
	private String pbit = "pbit";
	private String inactive = "inactive";
	private String SQL = "";
	private String TABLE_NAME = "z_user_grp_feat";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER_GRP_FEAT(SQLiteDatabase db) {
		this.db = db;
		String[] column = { ug_id, feat_id, pbit, inactive };
		String[] type = { "BIGINT", "BIGINT", "BOOLEAN", "BOOLEAN" };
		// ug_id and feat_id together form the key. One ug_id may appear with many feat_id values,
		// but the same pair twice fails on insert.
		String[] no_null = { ug_id, feat_id };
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

/*
 * Describes the z_sale_type table as parallel column and type arrays, and the constructor turns
 * them into one CREATE TABLE string held in SQL without running it. createTable() with no
 * arguments executes that string and deleteTable() drops the table. The statement has no IF NOT
 * EXISTS, so running it while the table exists makes execSQL throw, and a rebuild must call
 * deleteTable() first.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_SALE_TYPE {
	private JSONObject jReturn;
	private String sale_type = "sale_type";
	private String sale_type_name = "sale_type_name";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String SQL = "";
	private String TABLE_NAME = "z_sale_type";
	private SQLiteDatabase db = null;

	public TABLE_Z_SALE_TYPE(SQLiteDatabase db) {
		this.db = db;
		String[] column = { sale_type, sale_type_name, inactive, create_by, create_date, edit_by, edit_date };
		String[] type = { "BIGINT", "TEXT(255)", "BLOB", "BIGINT", "DATETIME", "BIGINT", "DATETIME" };
		String[] no_null = { sale_type };
		createTable(column, type, no_null);
	}

	// Builds the CREATE TABLE statement only; createTable() executes it.
	public void createTable(String[] column, String[] type, String[] no_null) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < column.length; i++) {
			// column[i] is paired with type[i], so type must have at least as many entries as
			// column. Each pair ends in " ," which already supplies the comma before PRIMARY KEY.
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
		// IF EXISTS makes this a no-op when the table is absent.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

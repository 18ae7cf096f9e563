/*
 * Holds the z_user_grp layout as matching column and type arrays and turns them into a CREATE
 * TABLE string when constructed. The string waits in SQL until createTable() with no arguments
 * runs it. deleteTable() removes the table if it exists. Calling the builder again replaces the
 * stored statement rather than adding to it.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER_GRP {
	private JSONObject jReturn;
	private String ug_id = "ug_id";
	private String ug_name = "ug_name";
	private String ug_name1 = "ug_name1";
	private String ug_name2 = "ug_name2";
	private String ug_name3 = "ug_name3";
	private String ug_name4 = "ug_name4";
	private String ug_name5 = "ug_name5";
	private String remark = "remark";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String SQL = "";
	private String TABLE_NAME = "z_user_grp";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER_GRP(SQLiteDatabase db) {
		this.db = db;
		String[] column = { ug_id, ug_name, ug_name1, ug_name2, ug_name3, ug_name4, ug_name5, remark, inactive, create_by, create_date,
				edit_by, edit_date };
		// ug_id is declared exactly INTEGER and is the only key column. SQLite therefore makes it
		// an alias of the rowid, so inserting NULL there stores the next free rowid. The other key
		// columns in this package are BIGINT and get no such behaviour.
		String[] type = { "INTEGER", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(1000)",
				"BOOLEAN", "BIGINT", "DATETIME", "BIGINT", "DATETIME" };
		String[] no_null = { ug_id };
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
		// Trace for this table: after the key loop the text ends "PRIMARY KEY ( ug_id ,". Cutting
		// one character and appending " )); " closes both the key list and the column list.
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

/*
 * Creates and drops zz_printer_config_esc_cmd, which holds a sequence of escape-command rows per
 * config_id, each tagged with a prn_cmd_type. The constructor fixes the columns and the composite
 * key and stores the statement in SQL. The no-argument createTable() runs that statement, while
 * deleteTable() removes the table regardless.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PRINTER_CONFIG_ESC_CMD {
	private String config_id = "config_id";
	private String seq = "seq";
	private String prn_cmd_type = "prn_cmd_type";
	private String esc_cmd = "esc_cmd";

	private String SQL = "";
	private String TABLE_NAME = "zz_printer_config_esc_cmd";

	private JSONObject jReturff;
	private SQLiteDatabase db = null;

	public TABLE_ZZ_PRINTER_CONFIG_ESC_CMD(SQLiteDatabase db) {
		this.db = db;
		String[] fieldList = new String[] { config_id, seq, prn_cmd_type,
				esc_cmd };
		// SQLite type names are case-insensitive, so lowercase bigint behaves like BIGINT. seq has
		// text affinity, so ordering by seq is lexical: "10" sorts before "2".
		String[] datatypeList = new String[] { "bigint", "TEXT(10)", "bigint",
				"TEXT(255)" };
		// config_id and seq form the key, so each config_id can hold one row per seq.
		String[] primaryKey = new String[] { config_id, seq };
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
		// With two key columns the text ends "config_id ,seq ," before this line and "config_id
		// ,seq )); " after it.
		SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);

	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

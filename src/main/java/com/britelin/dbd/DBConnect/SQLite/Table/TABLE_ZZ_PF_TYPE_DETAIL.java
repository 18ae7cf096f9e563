/*
 * Holds the definition of zz_pf_type_detail: three BIGINT columns with a two-column key. The text
 * is built in the constructor and reaches the database only through the no-argument createTable(),
 * while deleteTable() drops the table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_TYPE_DETAIL {
	private String pf_type = "pf_type";
	private String section_id = "section_id";
	private String section_seq = "section_seq";

	private String SQL = "";
	private String TABLE_NAME = "zz_pf_type_detail";

	private JSONObject jReturn;
	private SQLiteDatabase db = null;

	public TABLE_ZZ_PF_TYPE_DETAIL(SQLiteDatabase db) {
		this.db = db;
		String[] fieldList = new String[] { pf_type, section_id, section_seq };
		String[] datatypeList = new String[] { "BIGINT", "BIGINT", "BIGINT" };
		// One row per section_id within each pf_type. Because section_seq is not part of the key,
		// a second row for the same pf_type and section_id is rejected whatever its section_seq.
		String[] primaryKey = new String[] { pf_type, section_id };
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
		// For the key {pf_type, section_id} the text ends "pf_type ,section_id ," at this point.
		// Cutting the final comma and appending " )); " closes both the key list and the column
		// list.
		SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);

	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

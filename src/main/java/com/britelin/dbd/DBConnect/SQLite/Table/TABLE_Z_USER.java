/*
 * Declares the z_user table's 27 columns and their SQL types, and the constructor builds a CREATE
 * TABLE statement from them without executing it. The SQL field is the only state joining the two
 * steps: createTable(String[], String[], String[]) overwrites it, and the no-argument
 * createTable() runs whichever statement was built last. deleteTable() drops the table if present,
 * and since the create statement lacks IF NOT EXISTS, dropping first is what lets a second create
 * succeed.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_Z_USER {
	private JSONObject jReturn;
	private String user_id = "user_id";
	private String user_type = "user_type";
	private String username = "username";
	private String pwd = "pwd";
	private String lc_pwd = "lc_pwd";
	private String lc_acc = "lc_acc";
	private String lf_times = "lf_times";
	private String lf_limit = "lf_limit";
	private String cpw_type = "cpw_type";
	private String f_name = "f_name";
	private String l_name = "l_name";
	private String mobile = "mobile";
	private String email = "email";
	private String pic_path = "pic_path";
	private String pic_path_local = "pic_path_local";
	private String id_card = "id_card";
	private String passport = "passport";
	private String addr_1 = "addr_1";
	private String addr_2 = "addr_2";
	private String remark = "remark";
	private String recv_news = "recv_news";
	private String locked = "locked";
	private String activated = "activated";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String SQL = "";
	private String TABLE_NAME = "z_user";
	private SQLiteDatabase db = null;

	public TABLE_Z_USER(SQLiteDatabase db) {
		this.db = db;
		String[] column = { user_id, user_type, username, pwd, lc_pwd, lc_acc, lf_times, lf_limit, cpw_type, f_name, l_name, mobile, email,
				pic_path, pic_path_local, id_card, passport, addr_1, addr_2, remark, recv_news, locked, activated, create_by, create_date, edit_by,
				edit_date };
		// Entry i is the type of column i in the array above. SQLite ignores the length in TEXT(n)
		// and uses the name only for affinity: BIGINT and INTEGER get INTEGER affinity, BOOLEAN
		// and DATETIME get NUMERIC, TEXT gets TEXT. Lengths are therefore not enforced.
		String[] type = { "BIGINT", "BIGINT", "TEXT (100)", "TEXT (255)", "DATETIME", "DATETIME", "INTEGER", "INTEGER", "BIGINT", "TEXT(255)",
				"TEXT(255)", "TEXT(100)", "TEXT(100)", "TEXT(1000)", "TEXT(1000)", "TEXT(50)", "TEXT(50)", "TEXT(1000)", "TEXT(1000)", "TEXT(1000)",
				"BOOLEAN", "BOOLEAN", "BOOLEAN", "BIGINT", "DATETIME", "BIGINT", "DATETIME" };
		// user_id alone forms the primary key, so two rows with the same user_id are rejected.
		// Because it is declared BIGINT rather than exactly INTEGER, it does not become the rowid
		// alias, and SQLite still accepts NULL in it.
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
		// Only the final character is cut, which is the comma after the last key column. For one
		// key this gives "PRIMARY KEY ( user_id  )); ". The cut assumes no_null has at least one
		// entry.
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

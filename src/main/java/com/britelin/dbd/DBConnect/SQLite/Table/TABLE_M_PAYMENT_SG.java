/*
 * Holds the schema for the two-column m_payment_sg table, whose composite key of py_id and isg_id
 * lets each pairing appear at most once. The constructor prepares the statement and createTable()
 * runs it.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PAYMENT_SG {

	private JSONObject jReturn;
	private String py_id = "py_id";
	private String isg_id = "isg_id";

	private String SQL = "";
	private String TABLE_NAME = "m_payment_sg";

	private SQLiteDatabase db = null;

	public TABLE_M_PAYMENT_SG(SQLiteDatabase a_db) {
		db = a_db;

		createTable(new String[] { py_id, isg_id }, new String[] { "BIGINT",
				"BIGINT" }, new String[] { py_id, isg_id });
	}

	public void createTable(String[] a_objName, String[] a_objData,
			String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for (String keyName : a_keyName) {
			SQL = SQL + keyName + " ,";
		}

		// Trace for this table: after the loops SQL ends 'py_id ,isg_id ,'. Removing the final
		// comma and appending ' )); ' closes both the key list and the column list.
		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);
	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

/*
 * Creates the m_prn_event_fmt table of fourteen columns, linking a print event sequence to a
 * pf_fmt_id and copy count. A second cc_ pair of copy count and format follows, plus inactive and
 * audit columns. SQL is built once in the constructor and executed only when createTable() is
 * called.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PRN_EVENT_FMT {
	
	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
	private String prn_event_id = "prn_event_id";
	private String seq = "seq";
	private String e_stamp_type = "e_stamp_type";
	private String report_type = "report_type";
	private String no_of_copy = "no_of_copy";
	private String pf_fmt_id = "pf_fmt_id";
	private String cc_no_of_copy = "cc_no_of_copy";
	private String cc_pf_fmt_id = "cc_pf_fmt_id";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	 
	private String SQL = "";  
	private String TABLE_NAME = "m_prn_event_fmt";
	
	private SQLiteDatabase db = null;

	public TABLE_M_PRN_EVENT_FMT(SQLiteDatabase a_db) {
		db = a_db;

		// The key is outlet_id, prn_event_id and seq, so several numbered entries can share one
		// event within an outlet.
		createTable(new String[] { outlet_id, prn_event_id, seq, e_stamp_type, report_type, no_of_copy, pf_fmt_id, cc_no_of_copy, cc_pf_fmt_id, inactive, create_by, create_date, edit_by, edit_date },
				new String[] { "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BOOLEAN", "BIGINT", "DATETIME", "BIGINT", "DATETIME" },
				new String[] { outlet_id, prn_event_id, seq });
	}

	public void createTable(String[] a_objName, String[] a_objData, String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		// A space precedes 'PRIMARY KEY', so the comma after the last column stays and separates
		// the key clause from the column list.
		SQL = SQL + " PRIMARY KEY ( ";
		for(String keyName : a_keyName){
			SQL = SQL +  keyName + " ,";
		}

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

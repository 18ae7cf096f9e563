/*
 * Sets up the m_pf_fmt table of print format headers, keyed by outlet_id and pf_fmt_id. It holds
 * code, name, report and format types, paging flags, a report file stored as BLOB, three query
 * text columns named for different SQL engines, and create, edit and post audit fields. The
 * constructor only composes the CREATE TABLE statement; createTable() runs it and deleteTable()
 * drops m_pf_fmt.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PT_FMT {
	
	private JSONObject jReturn; 
	private String outlet_id = "outlet_id";
	private String pf_fmt_id = "pf_fmt_id";
	private String pf_fmt_code = "pf_fmt_code";
	private String pf_fmt_name = "pf_fmt_name";
	private String rep_type = "rep_type";
	private String pf_type = "pf_type";
	private String remark = "remark";
	private String new_page_item = "new_page_item";
	private String new_page_qty = "new_page_qty";
	private String rep_id = "rep_id";
	private String rpt_file = "rpt_file";
	private String ms_sql = "ms_sql";
	private String orcl_sql = "orcl_sql";
	private String sqlite_sql = "sqlite_sql";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String approved = "approved";
	private String post_by = "post_by";
	private String post_date = "post_date";
	 
	private String SQL = "";  
	/**
	 * The table created and dropped here is m_pf_fmt, so queries elsewhere must use that name, not
	 * the class name.
	 */
	private String TABLE_NAME = "m_pf_fmt";
	
	private SQLiteDatabase db = null;

	public TABLE_M_PT_FMT(SQLiteDatabase a_db) {
		db = a_db;
		 
		// rpt_file is declared BLOB, so SQLite stores bytes there without converting them to text
		// or numbers.
		createTable(new String[] { outlet_id, pf_fmt_id, pf_fmt_code, pf_fmt_name, rep_type, pf_type, remark, new_page_item, new_page_qty, rep_id, rpt_file, ms_sql, orcl_sql, sqlite_sql, inactive, create_by, create_date, edit_by, edit_date, approved, post_by, post_date },
				new String[] { "BIGINT", "BIGINT", "TEXT(100)", "TEXT(250)", "BIGINT", "BIGINT", "TEXT(1000)", "BOOLEAN", "BOOLEAN", "BIGINT", "BLOB", "TEXT(4000)", "TEXT(4000)", "TEXT(4000)", "BOOLEAN", "BIGINT", "DATETIME", "BIGINT", "DATETIME", "BOOLEAN", "BIGINT", "DATETIME" },
				new String[] { outlet_id,pf_fmt_id });
	}

	public void createTable(String[] a_objName, String[] a_objData, String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for(String keyName : a_keyName){
			SQL = SQL +  keyName + " ,";
		}

		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	public void createTable() {
		// Uses the db reference saved in the constructor; a null database passed there only
		// surfaces here, as a NullPointerException.
		db.execSQL(SQL);
	}

	public void deleteTable() { 
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

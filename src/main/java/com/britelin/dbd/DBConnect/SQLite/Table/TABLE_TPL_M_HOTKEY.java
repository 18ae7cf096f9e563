/*
 * Defines the tpl_m_hotkey table: eighteen column names matched by index to SQLite type names,
 * with hk_id as the only key. The constructor assembles the CREATE TABLE text into SQL. The
 * database is changed only by createTable(), which runs that text, and by deleteTable(), which
 * drops the table if it exists.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_HOTKEY {

	private JSONObject jReturn;
	
	/**
	 * Like the other values, this is the column name used in the DDL; SQLite treats its trailing
	 * space as whitespace.
	 */
	private String hk_id = "hk_id ";
	private String hk_code = "hk_code";
	private String hk_name = "hk_name";
	private String s_date = "s_date";
	private String e_date = "e_date";
	private String every_day = "every_day";
	private String all_day = "all_day";
	private String s_time = "s_time";
	private String e_time = "e_time";
	private String remark = "remark";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String post_by = "post_by";
	private String post_date = "post_date";
	private String approved = "approved";
	
	private String SQL = "";
	private String TABLE_NAME = "tpl_m_hotkey";
	private SQLiteDatabase db = null;
	
	public TABLE_TPL_M_HOTKEY(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			hk_id,						hk_code,					hk_name,
			s_date,						e_date,						every_day,
			all_day,					s_time,						e_time,
			remark,						inactive,					create_by,
			create_date,				edit_by,					edit_date,
			post_by,					post_date,					approved };
		
		// BLOB gives every_day, all_day, inactive and approved no type affinity, so their values
		// are stored exactly as inserted, while the DATETIME columns get NUMERIC affinity.
		String [] type = {
			"BIGINT",					"TEXT(100)",				"TEXT(255)",
			"DATETIME",					"DATETIME",					"BLOB",
			"BLOB",						"DATETIME",					"DATETIME",
			"TEXT(1000)",				"BLOB",						"BIGINT",
			"DATETIME",					"BIGINT",					"DATETIME",
			"BIGINT",					"DATETIME",					"BLOB" };
			
		String [] key = { hk_id };
		
		createTable(columns, type, key);
	}

	
	// Builds the CREATE TABLE statement; createTable() executes it
	public void createTable(String [] columns , String [] type , String [] key) {
		
		String command = "CREATE TABLE " + this.TABLE_NAME + " ( ";
		
		for (int i =0; i <columns.length; i ++) {
			command +=  columns [i] + " " + type [i] + " ,";
		}
		
		command += " PRIMARY KEY ( " ;
		for (String str : key) {
			command += str + " ," ;
		}
		
		command = command.substring(0, command.length()-1);
		
		command += " )); ";
		
		this.SQL = command;
	}

	public void createTable() {
		// Runs whatever SQL holds; the constructor builds it, so it is never empty by the time a
		// caller can reach this.
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
		
	}
	
}

/*
 * Defines tpl_m_hotkey_time, rows keyed by hk_id and seq with a day value, an all_day column and
 * start and end times. It builds the table's CREATE TABLE statement for later execution by
 * createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_HOTKEY_TIME {

	private JSONObject jReturn;
	
	private String hk_id = "hk_id";
	private String seq = "seq";
	private String menu_day = "menu_day";
	private String all_day = "all_day";
	private String s_time = "s_time";
	private String e_time = "e_time";
	
	private String SQL = "";
	private String TABLE_NAME = "tpl_m_hotkey_time";
	private SQLiteDatabase db = null;
	
	public TABLE_TPL_M_HOTKEY_TIME(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			hk_id,						seq,						menu_day,
			all_day,					s_time,						e_time };
		
		// all_day is declared BLOB, so SQLite applies no affinity to it. The DATETIME times get
		// NUMERIC affinity, and text that does not look numeric stays stored as text.
		String [] type = {
			"BIGINT",					"BIGINT",					"BIGINT",
			"BLOB",						"DATETIME",					"DATETIME" };
			
		String [] key = { hk_id, seq };
		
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
		// Running this twice without deleteTable() in between throws, because the statement has no
		// IF NOT EXISTS.
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
		
	}
	
}

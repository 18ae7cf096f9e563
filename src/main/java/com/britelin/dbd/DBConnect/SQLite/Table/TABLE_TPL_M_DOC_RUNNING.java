/*
 * Describes tpl_m_doc_running, keyed by run_doc_type alone, as name and type arrays. From these it
 * builds the CREATE TABLE statement that createTable() later executes, and deleteTable() drops the
 * table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/*********************************************************************
Name       : tpl_m_doc_running
Type       : Table
Description: กำหนดสูตรการรันเอกสาร

*********************************************************************/
public class TABLE_TPL_M_DOC_RUNNING {

	private JSONObject jReturn;
	
	/**
	 * The value carries a trailing space, which only widens the gap before its type in the
	 * generated statement and does not change the column name SQLite records.
	 */
	private String run_doc_type = "run_doc_type ";
	private String run_name = "run_name";
	private String run_name_en = "run_name_en";
	private String remark = "remark";
	private String max_func = "max_func";
	private String run_method = "run_method";
	private String run_reset_val = "run_reset_val";
	
	private String SQL = "";
	private String TABLE_NAME = "tpl_m_doc_running";
	private SQLiteDatabase db = null;
	
	public TABLE_TPL_M_DOC_RUNNING(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			run_doc_type,				run_name,					run_name_en,
			remark,						max_func,					run_method,
			run_reset_val };
		
		// SQLite accepts size suffixes such as TEXT(1000) but does not enforce them, so longer
		// strings are still stored.
		String [] type = {
			"BIGINT",					"TEXT(255)",				"TEXT(255)",
			"TEXT(1000)",				"TEXT(50)",					"BIGINT",
			"BIGINT" };
			
		String [] key = {  run_doc_type };
		
		createTable(columns, type, key);
	}

	// Builds the CREATE TABLE statement; createTable() executes it
	public void createTable(String [] columns , String [] type , String [] key) {
		
		String command = "CREATE TABLE " + this.TABLE_NAME + " ( ";
		
		for (int i =0; i <columns.length; i ++) {
			command +=  columns [i] + " " + type [i] + " ,";
		}
		
		// The key names go inside the same bracket as the columns, which makes this a table
		// constraint rather than a column constraint.
		command += " PRIMARY KEY ( " ;
		for (String str : key) {
			command += str + " ," ;
		}
		
		command = command.substring(0, command.length()-1);
		
		command += " )); ";
		
		this.SQL = command;
	}

	public void createTable() {
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
		
	}
}

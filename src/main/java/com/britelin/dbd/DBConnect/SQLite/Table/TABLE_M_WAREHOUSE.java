/*
 * Declares the m_warehouse table: the constructor pairs eleven column names with SQL types and
 * stores the resulting CREATE TABLE statement. createTable() executes it on the held database, and
 * deleteTable() drops the table if present. Constructing the object has no effect on the database.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/*********************************************************************
Name       : m_warehouse
Type       : Table
Description: รายการข้อมูลคลังสินค้า

*********************************************************************/
public class TABLE_M_WAREHOUSE{

	private JSONObject jReturn;
	
	private String outlet_id = "outlet_id";
	private String wh_id = "wh_id";
	private String p_wh_id = "p_wh_id";
	private String wh_type = "wh_type";
	private String wh_code = "wh_code";
	private String wh_name = "wh_name";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	
	private String SQL = "";
	private String TABLE_NAME = "m_warehouse";
	private SQLiteDatabase db = null;
	
	public TABLE_M_WAREHOUSE(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			outlet_id,					wh_id,						p_wh_id,
			wh_type,					wh_code,					wh_name,
			inactive,					create_by,					create_date,
			edit_by,					edit_date };
		
		// SQLite reads these names only for type affinity: BIGINT gives INTEGER affinity, BOOLEAN
		// and DATETIME give NUMERIC affinity, and the length in TEXT(100) is not enforced.
		String [] type = {
			"BIGINT",					"BIGINT",					"BIGINT",
			"BIGINT",					"TEXT(100)",				"TEXT(250)",
			"BOOLEAN",					"BIGINT",					"DATETIME",
			"BIGINT",					"DATETIME" };
			
		// This is a three-column key, so the same wh_id may repeat across outlets or under
		// different p_wh_id values.
		String [] key = { outlet_id, wh_id, p_wh_id };
		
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
		// The statement is a plain CREATE TABLE, so execSQL throws if m_warehouse already exists;
		// call deleteTable() first when rebuilding.
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
	}
}

/*
 * Defines m_workstation_outlet, a two-column link of ws_id to outlet_id, and its create and drop
 * statements; the constructor only prepares the CREATE TABLE text.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/*********************************************************************
Name       : m_workstation_outlet
Type       : Table
Description: รายการข้อสถานีงาน-สาขา

*********************************************************************/

public class TABLE_M_WORKSTATION_OUTLET {

	private JSONObject jReturn;
	
	private String ws_id = "ws_id";
	private String outlet_id = "outlet_id";
	
	private String SQL = "";
	private String TABLE_NAME = "m_workstation_outlet";
	private SQLiteDatabase db = null;
	
	public TABLE_M_WORKSTATION_OUTLET(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			ws_id,						outlet_id };
		
		String [] type = {
			"BIGINT",					"BIGINT" };
			
		// Both columns form the key, so each workstation and outlet pair is stored once.
		String [] key = { ws_id, outlet_id };
		
		createTable(columns, type, key);
	}

	// Builds the CREATE TABLE statement; createTable() executes it
	public void createTable(String [] columns , String [] type , String [] key) {
		
		// Traced for this table, the builder yields "CREATE TABLE m_workstation_outlet ( ws_id
		// BIGINT ,outlet_id BIGINT , PRIMARY KEY ( ws_id ,outlet_id  )); ".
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
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		// IF EXISTS makes this a no-op when the table is absent, so it can run before
		// createTable().
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
	}

}

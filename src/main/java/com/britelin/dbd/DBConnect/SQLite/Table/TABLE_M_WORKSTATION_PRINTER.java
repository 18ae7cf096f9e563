/*
 * Builds the DDL for m_workstation_printer, seven BIGINT columns keyed by workstation and
 * sequence, and exposes calls to execute it and to drop the table. The statement is prepared in
 * the constructor and stored in SQL for createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_WORKSTATION_PRINTER {

	private JSONObject jReturn;
	
	private String ws_id = "ws_id";
	private String seq = "seq";
	private String prn_event_id = "prn_event_id";
	private String outlet_printer_id = "outlet_printer_id";
	private String printer_id = "printer_id";
	private String replace_outlet_printer_id = "replace_outlet_printer_id";
	private String replace_printer_id = "replace_printer_id";
	
	private String SQL = "";
	private String TABLE_NAME = "m_workstation_printer";
	private SQLiteDatabase db = null;
	
	public TABLE_M_WORKSTATION_PRINTER(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			ws_id,						seq,						prn_event_id,
			outlet_printer_id,			printer_id,					replace_outlet_printer_id,
			replace_printer_id };
		
		String [] type = {
			"BIGINT",					"BIGINT",					"BIGINT",
			"BIGINT",					"BIGINT",					"BIGINT",
			"BIGINT" };
			
		// There is one row per seq within a ws_id; the key constraint rejects a second row with
		// the same pair.
		String [] key = { ws_id, seq };
		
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
		
		// Only the final character, the last key's comma, is dropped; the space before it stays,
		// which SQLite accepts.
		command = command.substring(0, command.length()-1);
		
		command += " )); ";
		
		this.SQL = command;
	}

	public void createTable() {
		// Uses the text from the most recent createTable(columns, type, key) call.
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
	}
}

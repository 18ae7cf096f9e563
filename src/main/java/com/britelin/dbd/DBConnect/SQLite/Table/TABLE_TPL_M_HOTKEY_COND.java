/*
 * Describes tpl_m_hotkey_cond, seven BIGINT columns under a three-part key, and prepares its
 * CREATE TABLE text for createTable(), while deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_HOTKEY_COND {

	private JSONObject jReturn;
	
	private String hk_id = "hk_id ";
	private String kid = "kid";
	private String seq = "seq";
	private String hk_cond_type = "hk_cond_type";
	private String ic_id = "ic_id";
	private String ig_id = "ig_id";
	private String isg_id = "isg_id";
	
	private String SQL = "";
	private String TABLE_NAME = "tpl_m_hotkey_cond";
	private SQLiteDatabase db = null;
	
	public TABLE_TPL_M_HOTKEY_COND(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			hk_id,						kid,						seq,
			hk_cond_type,				ic_id,						ig_id,
			isg_id };
		
		String [] type = {
			"BIGINT",					"BIGINT",					"BIGINT",
			"BIGINT",					"BIGINT",					"BIGINT",
			"BIGINT" };
			
		// A row is unique only for the full hk_id, kid and seq combination, so one hk_id can have
		// many rows.
		String [] key = { hk_id, kid, seq };
		
		createTable(columns, type, key);
	}
	
	// Builds the CREATE TABLE statement; createTable() executes it
	public void createTable(String [] columns , String [] type , String [] key) {
		
		// For this table the builder ends with " PRIMARY KEY ( hk_id  ,kid ,seq  )); ", where the
		// double space comes from the value of hk_id.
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
		// Drops the table whether or not createTable() was called; IF EXISTS covers the case where
		// it is absent.
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
		
	}
	
}

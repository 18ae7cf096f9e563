/*
 * Holds the tpl_m_hotkey_detail schema, nineteen columns keyed by hk_id and kid, and turns it into
 * a CREATE TABLE statement. Construction only stores that text in SQL. createTable() executes it
 * against the database passed in, and deleteTable() removes the table, so the object can rebuild
 * the table by calling deleteTable() then createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_HOTKEY_DETAIL {

	private JSONObject jReturn;
	
	private String hk_id = "hk_id";
	private String kid = "kid";
	private String pid = "pid";
	private String hk_name = "hk_name";
	private String hk_name1 = "hk_name1";
	private String hk_name2 = "hk_name2";
	private String hk_name3 = "hk_name3";
	private String hk_name4 = "hk_name4";
	private String hk_name5 = "hk_name5";
	private String hk_type = "hk_type";
	private String outlet_item_id = "outlet_item_id";
	private String item_id = "item_id";
	private String nitem_id = "nitem_id";
	private String func_id = "func_id";
	private String func_value = "func_value";
	private String hk_cond = "hk_cond";
	private String pic_path = "pic_path";
	private String pic_path_local = "pic_path_local";
	private String sort_by = "sort_by";
	
	private String SQL = "";
	private String TABLE_NAME = "tpl_m_hotkey_detail";
	private SQLiteDatabase db = null;
	
	public TABLE_TPL_M_HOTKEY_DETAIL(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			hk_id,						kid,						pid,
			hk_name,					hk_name1,					hk_name2,
			hk_name3,					hk_name4,					hk_name5,
			hk_type,					outlet_item_id,				item_id,
			nitem_id,					func_id,					func_value,
			hk_cond,					pic_path,					pic_path_local,
			sort_by };
		
		// Six TEXT(255) name columns are followed by INTEGER and larger TEXT columns. Each entry's
		// position must match columns, since the builder pairs them only by index.
		String [] type = {
			"BIGINT",					"BIGINT",					"BIGINT",
			"TEXT(255)",				"TEXT(255)",				"TEXT(255)",
			"TEXT(255)",				"TEXT(255)",				"TEXT(255)",
			"INTEGER",					"INTEGER",					"INTEGER",
			"INTEGER",					"INTEGER",					"TEXT(1000)",
			"TEXT(2000)",				"TEXT(1000)",				"TEXT(1000)",
			"INTEGER" };
			
		// pid is not part of the key, so each kid under an hk_id is one row.
		String [] key = { hk_id, kid };
		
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
		
		// Without this cut, the key list would end in a comma before the closing bracket, which
		// SQLite rejects as a syntax error.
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

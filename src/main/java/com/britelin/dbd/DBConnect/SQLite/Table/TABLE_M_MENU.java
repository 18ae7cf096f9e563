/*
 * Defines the SQLite table m_menu, keyed by outlet and menu id. Each row is a menu header with
 * code, name, date range, day and time flags, remark, inactive and approval flags, and create,
 * edit and post audit fields. The constructor keeps the DDL in SQL, createTable() executes it and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_MENU {
	private JSONObject 	jReturn;
	
	private String outlet_id="outlet_id";
	private String menu_id="menu_id";
	private String menu_type="menu_type";
	private String menu_code="menu_code";
	private String menu_name="menu_name";
	private String s_date="s_date";
	private String e_date="e_date";
	private String every_day="every_day";
	private String all_day="all_day";
	private String s_time="s_time";
	private String e_time="e_time";
	private String remark="remark";
	private String inactive="inactive";
	private String create_by="create_by";
	private String create_date="create_date";
	private String edit_by="edit_by";
	private String edit_date="edit_date";
	private String post_by="post_by";
	private String post_date="post_date";
	private String approved="approved";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_menu";
    private SQLiteDatabase db = null;
	
    /* Constructor */
    public TABLE_M_MENU(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_id,menu_id,menu_type,menu_code,menu_name,
    			s_date,e_date,every_day,
    			all_day,s_time,e_time,remark,
    			inactive,create_by,create_date,edit_by,
    			edit_date,post_by,post_date,approved
    	};
    	// The twenty types line up with the twenty columns by position. For example, index 7
    	// every_day and index 8 all_day are BOOLEAN, while index 9 s_time and index 10 e_time are
    	// DATETIME. Adding or removing a column means editing both arrays at the same index.
    	String[] type = {
    			"BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(255)",
    			"DATETIME","DATETIME","BOOLEAN","BOOLEAN",
    			"DATETIME","DATETIME","TEXT(1000)","BOOLEAN",
    			"BIGINT","DATETIME","BIGINT","DATETIME","BIGINT",
    			"DATETIME","BOOLEAN"
    	};
    	String[] key = {
    			outlet_id,menu_id
    	};
    	createTable(column, type, key );
    } 
    
    /* Method Create Table SQLite */
    public void createTable(String[] column, String[] type , String[] key ) {
    	this.SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
    	for(int i=0;i<column.length;i++) {
    		this.SQL += column[i] +" "+ type[i] +" ,";
    	} 
        this.SQL += " PRIMARY KEY ( ";				    	
    	for(String k : key) {
    		this.SQL += k +" ,";
    	}
    	this.SQL = this.SQL.substring(0, this.SQL.length() - 1);							    	
    	this.SQL += " )); ";
    }
    
    /* Method Create TABLE SQLite  */
    public void createTable() {
    	// Runs whatever statement the last createTable(column, type, key) call left in SQL.
    	db.execSQL(SQL);
    }
    
    /* Method Delete table SQLite  */
    public void deleteTable() {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
	
}

/*
 * Holds the SQLite schema for m_item_package_detail, which links package ids to item ids. Both
 * columns form the key, so an item appears at most once per package. The constructor builds the
 * statement, createTable() runs it and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_ITEM_PACKAGE_DETAIL {
	private JSONObject 	jReturn;
	
	private String pkg_id="pkg_id";
	private String item_id="item_id";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_item_package_detail";
    private SQLiteDatabase db = null;
	
    /* Constructor */
    public TABLE_M_ITEM_PACKAGE_DETAIL(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			pkg_id,item_id
    	};
    	String[] type = {
    			"BIGINT","BIGINT"
    	};
    	String[] key = {
    			pkg_id,item_id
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
    	// The statement has no IF NOT EXISTS, so SQLite rejects it with an SQLException when the
    	// table already exists. When rebuilding, call deleteTable() before this.
    	db.execSQL(SQL);
    }
    
    /* Method Delete table SQLite  */
    public void deleteTable() {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
	
}

/*
 * Builds and runs the SQLite schema for the m_item_feature table on a database handle that the
 * caller supplies. The constructor only assembles the CREATE TABLE text into SQL. Nothing reaches
 * the database until createTable() is called, and deleteTable() drops the table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_ITEM_FEATURE {
	private JSONObject 	jReturn;
	
	private String outlet_item_id="outlet_item_id";
	private String item_id="item_id";
	private String chk_qty="chk_qty";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_item_feature";
    private SQLiteDatabase db = null;
    
    /* Constructor */
    public TABLE_M_ITEM_FEATURE(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_item_id,item_id,chk_qty
    	};
    	String[] type = {
    			"BIGINT","BIGINT","BOOLEAN"
    	};
    	String[] key = {
    			outlet_item_id,item_id
    	};
    	// Traced, the statement becomes "CREATE TABLE m_item_feature ( outlet_item_id BIGINT
    	// ,item_id BIGINT ,chk_qty BOOLEAN , PRIMARY KEY ( outlet_item_id ,item_id  )); ", so each
    	// pair of ids may appear only once.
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
    	db.execSQL(SQL);
    }
    
    /* Method Delete table SQLite  */
    public void deleteTable() {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
	
}

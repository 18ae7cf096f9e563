/*
 * Creates or drops the SQLite table m_item_package, which holds a package id and name keyed by the
 * id. The constructor prepares the CREATE TABLE text and createTable() runs it.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_ITEM_PACKAGE {
	private JSONObject 	jReturn;
	
	private String pkg_id="pkg_id";
	private String pkg_name="pkg_name";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_item_package";
    private SQLiteDatabase db = null;
	
    /* Constructor */
    public TABLE_M_ITEM_PACKAGE(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			pkg_id,pkg_name
    	};
    	// SQLite gives TEXT(255) text affinity and does not enforce the 255 length, so a longer
    	// name is stored whole.
    	String[] type = {
    			"BIGINT","TEXT(255)"
    	};
    	String[] key = {
    			pkg_id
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
    	// Drops the comma after the last key. With pkg_id alone the text then ends "PRIMARY KEY (
    	// pkg_id " before " )); " is appended.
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

/*
 * Sets up the SQLite table m_item_spec, which stores spec choice names with a price and cost for
 * each outlet item, item and spec id combination. The constructor only builds the statement.
 * createTable() runs it and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_ITEM_SPEC {
	private JSONObject 	jReturn;
	
	private String outlet_item_id="outlet_item_id";
	private String item_id="item_id";
	private String outlet_it_spec_id="outlet_it_spec_id";
	private String it_spec_ch_id="it_spec_ch_id";
	private String it_spec_ch_name="it_spec_ch_name";
	private String it_spec_id="it_spec_id";
	private String it_spec_name="it_spec_name";
	private String price="price";
	private String cost="cost";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_item_spec";
    private SQLiteDatabase db = null;
    
    /* Constructor */
    public TABLE_M_ITEM_SPEC(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_item_id,item_id,outlet_it_spec_id,it_spec_ch_id,it_spec_ch_name,
    			it_spec_id,it_spec_name,price,cost
    	};
    	// DECIMAL(10,4) gets numeric affinity in SQLite, and the precision and scale are not
    	// enforced on stored values.
    	String[] type = {
    			"BIGINT","BIGINT","BIGINT","BIGINT",
    			"TEXT(255)","BIGINT","TEXT(255)","DECIMAL(10,4)","DECIMAL(10,4)"
    	};
    	// The key covers four of the nine columns, so it_spec_id, the names, price and cost play
    	// no part in uniqueness. Two rows that differ only in those fields collide on insert.
    	String[] key = {
    			outlet_item_id,item_id,outlet_it_spec_id,it_spec_ch_id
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
    	db.execSQL(SQL);
    }
    
    /* Method Delete table SQLite  */
    public void deleteTable() {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
	
}

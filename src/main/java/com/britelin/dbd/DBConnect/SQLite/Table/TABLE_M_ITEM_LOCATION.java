/*
 * Defines the SQLite table m_item_location, with one row per outlet, warehouse, outlet item, item
 * and seq that holds minimum and maximum levels, stock quantity columns, a for_sale value and an
 * edit date. The constructor stores the CREATE TABLE text in SQL without running it. createTable()
 * executes that text and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_ITEM_LOCATION {
	private JSONObject 	jReturn;
	
	private String outlet_id="outlet_id";
	private String wh_id="wh_id";
	private String outlet_item_id="outlet_item_id";
	private String item_id="item_id";
	private String seq="seq";
	private String min_qty="min_qty";
	private String max_qty="max_qty";
	private String user_id="user_id";
	
	/* Stock Onhand */
	private String on_transfer="on_transfer"; // Qty จอง
	private String on_pack="on_pack"; // Qty แพ็ค
	private String on_hand="on_hand"; // Qty ใช้ได้จริง
	private String on_return="on_return"; // Qty ส่งคืน
	
	private String for_sale="for_sale";
	private String edit_date="edit_date";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_item_location";
    private SQLiteDatabase db = null;
    
    /* Constructor */
    public TABLE_M_ITEM_LOCATION(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_id,wh_id,outlet_item_id,item_id,seq,min_qty,max_qty,
    			user_id,on_transfer,on_pack,on_hand,on_return,for_sale,edit_date
    	};
    	// type[i] is paired with column[i] by position, so both arrays must keep 14 entries in the
    	// same order. A shorter type array makes the loop throw ArrayIndexOutOfBoundsException.
    	String[] type = {
    			"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT",
    			"DECIMAL(10,4)","DECIMAL(10,4)","BIGINT",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"DECIMAL(10,4)","NUMERIC(14)","DATETIME"
    	};
    	String[] key = {
    			outlet_id,wh_id,outlet_item_id,item_id,seq
    	};
    	createTable(column, type, key );
    } 
 
    /* Method Create Table SQLite */
    public void createTable(String[] column, String[] type , String[] key ) {
    	this.SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
    	for(int i=0;i<column.length;i++) {
    		// Each column is followed by a comma, and the comma after the last column also
    		// separates it from the PRIMARY KEY clause that comes next.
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

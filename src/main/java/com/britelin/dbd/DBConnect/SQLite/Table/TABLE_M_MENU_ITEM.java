/*
 * Describes m_menu_item, the lines of a menu. Each row ties an outlet and menu to an item and spec
 * choice, with sale mode, sale type, cost, price type, price, an s_qty to e_qty range and two
 * flags. The constructor only prepares the CREATE TABLE text. createTable() executes it and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_MENU_ITEM {
	private JSONObject 	jReturn;
	
	private String outlet_id="outlet_id";
	private String menu_id="menu_id";
	private String seq="seq";
	private String sale_mode="sale_mode";
	private String outlet_item_id="outlet_item_id";
	private String item_id="item_id";
	private String outlet_it_spec_id="outlet_it_spec_id";
	private String it_spec_ch_id="it_spec_ch_id";
	private String it_spec_ch_name="it_spec_ch_name";
	private String it_spec_id="it_spec_id";
	private String it_spec_name="it_spec_name";
	private String sale_type_id="sale_type_id";
	private String cost="cost";
	private String price_type="price_type";
	private String price="price";
	private String s_qty="s_qty";
	private String e_qty="e_qty";
	private String auto_recal="auto_recal";
	private String inclusive="inclusive";	
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_menu_item";
    private SQLiteDatabase db = null;
	
    /* Constructor */
    public TABLE_M_MENU_ITEM(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_id,menu_id,seq,sale_mode,outlet_item_id,
    			item_id,outlet_it_spec_id,it_spec_ch_id,it_spec_ch_name,
    			it_spec_id,it_spec_name,sale_type_id,cost,
    			price_type,price,s_qty,e_qty,auto_recal,inclusive
    	};
    	// The nineteen types match the nineteen columns by index. For example, index 12 cost is
    	// DECIMAL(10,4), index 13 price_type is BIGINT, index 14 price is DECIMAL(10,4), and
    	// indexes 15 and 16, s_qty and e_qty, are DECIMAL(10,4).
    	String[] type = {
    			"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT",
    			"BIGINT","BIGINT","BIGINT","TEXT(255)","BIGINT",
    			"TEXT(255)","BIGINT","DECIMAL(10,4)","BIGINT",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"BOOLEAN", "BOOLEAN"
    	};
    	// Item and spec ids are not part of the key, so the same item may appear on several seq
    	// lines of one menu. A repeated combination of outlet_id, menu_id and seq is rejected.
    	String[] key = {
    			outlet_id,menu_id,seq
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

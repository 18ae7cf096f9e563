/*
 * Defines the SQLite table m_location, holding a location code, name, type, remark, inactive flag
 * and create and edit audit fields. Rows are keyed by outlet, warehouse and location id. The
 * constructor builds the DDL into SQL, createTable() executes it and deleteTable() removes the
 * table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_LOCATION {
	private JSONObject 	jReturn;
	
	private String outlet_id="outlet_id";
	private String wh_id="wh_id";
	private String loc_id="loc_id";
	private String loc_code="loc_code";
	private String loc_name="loc_name";
	private String wh_type="wh_type";
	private String remark="remark";
	private String inactive="inactive";
	private String create_by="create_by";
	private String create_date="create_date";
	private String edit_by="edit_by";
	private String edit_date="edit_date";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_location";
    private SQLiteDatabase db = null;
    
    /* Constructor */
    public TABLE_M_LOCATION(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_id,wh_id,loc_id,loc_code,loc_name,
    			wh_type,remark,inactive,
    			create_by,create_date,edit_by,edit_date
    	};
    	// The twelve types pair by position with the twelve columns. BOOLEAN and DATETIME get
    	// numeric affinity in SQLite, so inactive and the date columns store whatever values are
    	// inserted, with no type check.
    	String[] type = {
    			"BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(255)",
    			"BIGINT","TEXT(1000)","BOOLEAN","BIGINT",
    			"DATETIME","BIGINT","DATETIME"
    	};
    	String[] key = {
    			outlet_id,wh_id,loc_id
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
    	// IF EXISTS makes the drop do nothing when the table is missing, so it can run before
    	// createTable() on a fresh database.
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

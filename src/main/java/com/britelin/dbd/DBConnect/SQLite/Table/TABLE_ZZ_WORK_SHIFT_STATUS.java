/*
 * Builds and executes DDL for zz_work_shift_status, a three-column table keyed on a BIGINT
 * ws_status with ws_status_name and remark text. Construction only prepares the statement, while
 * createTable() and deleteTable() act on the database.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_WORK_SHIFT_STATUS {
	private JSONObject jReturn;
	private String ws_status 		= "ws_status"; 
	private String ws_status_name 	= "ws_status_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_work_shift_status";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_WORK_SHIFT_STATUS(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // A single-column BIGINT primary key does not become a rowid alias in SQLite, since only
        // INTEGER does, so ws_status gets its own automatic unique index.
        this.createTable(new String[] {	ws_status  			,
        								ws_status_name		, 
        								remark				},
        				 new String[] {	"BIGINT" 			,
        								"TEXT(255)" 		,
        								"TEXT(1000)"		},
        				 new String[] {	ws_status			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		for(int i = 0 ; i < colExpr.length ; i++) sql += colExpr[i] + " " + val_colExpr[i] + " ,";
	
		String algo = " PRIMARY KEY ( ";
		for(String pk : PK) algo +=  pk + " ,";
		String auPK = algo.substring(0,algo.length()-1);
		sql += auPK + " )); ";		
		this.SQL = sql;
	}// end method
	
	/**
	 *  Execute create table 
	 */	
	public void createTable() {		
		// This throws if called twice on the same database, because the table then already exists.
		db.execSQL(this.SQL);		
	}
	
	/**
	 *  Drop table 
	 */	
	public void deleteTable() {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
	}// end method
	
	
}// end class

/*
 * Creates and drops the zz_sync_status table on the database given to the constructor; the table
 * has a BIGINT sync_status key, sync_status_name and remark. The constructor stores the CREATE
 * statement, and createTable() must be called afterwards to execute it.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_SYNC_STATUS {
	private JSONObject jReturn;
	private String sync_status 			= "sync_status"; 
	private String sync_status_name 	= "sync_status_name";
	private String remark 				= "remark";
	private String SQL 					= "";
	private String TABLE_NAME			= "zz_sync_status";		
	private SQLiteDatabase db 			= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_SYNC_STATUS(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // The tab inside "BIGINT\t" is copied into the statement, where SQLite treats it as
        // whitespace.
        this.createTable(new String[] {	sync_status  		,
        								sync_status_name	, 
        								remark	},
        				 new String[] {	"BIGINT\t" 		,
        								"TEXT(255)" 	,
        								"TEXT(1000)"	},
        				 new String[] {	sync_status			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		for(int i = 0 ; i < colExpr.length ; i++) sql += colExpr[i] + " " + val_colExpr[i] + " ,";
	
		String algo = " PRIMARY KEY ( ";
		for(String pk : PK) algo +=  pk + " ,";
		// For the key list [sync_status] the loop gives " PRIMARY KEY ( sync_status ,", and
		// cutting the last character removes that comma.
		String auPK = algo.substring(0,algo.length()-1);
		sql += auPK + " )); ";		
		this.SQL = sql;
	}// end method
	
	/**
	 *  Execute create table 
	 */	
	public void createTable() {		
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

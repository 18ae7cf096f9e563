/*
 * Defines the zz_work_date_status table for the SQLiteDatabase given to the constructor; the table
 * has a BIGINT wd_status key, wd_status_name and remark. It stores the CREATE statement for
 * createTable() and drops the table in deleteTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_WORK_DATE_STATUS {
	private JSONObject jReturn;
	private String wd_status 		= "wd_status"; 
	private String wd_status_name 	= "wd_status_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_work_date_status";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_WORK_DATE_STATUS(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // SQLite does not enforce the lengths in TEXT(225) or TEXT(1000), and both columns get
        // text affinity.
        this.createTable(new String[] {	wd_status  			,
        								wd_status_name		, 
        								remark				},
        				 new String[] {	"BIGINT" 			,
        								"TEXT(225)" 		,
        								"TEXT(1000)"		},
        				 new String[] {	wd_status			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		for(int i = 0 ; i < colExpr.length ; i++) sql += colExpr[i] + " " + val_colExpr[i] + " ,";
	
		String algo = " PRIMARY KEY ( ";
		for(String pk : PK) algo +=  pk + " ,";
		// With an empty key array, algo stays " PRIMARY KEY ( ", and this cut removes its final
		// space instead of a comma.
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

/*
 * Defines the zz_system table, with an INTEGER sys_id key and a sys_name text column. It builds
 * the CREATE statement at construction and, on request, runs it or drops the table through the
 * given SQLiteDatabase.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_SYSTEM {
	private JSONObject jReturn;
	private String sys_id 			= "sys_id"; 
	private String sys_name 		= "sys_name";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_system";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_SYSTEM(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // The field initializers have already run, so sys_id and sys_name hold the column name
        // strings placed in these arrays.
        this.createTable(new String[] {	sys_id  	,
        								sys_name	},
        				 new String[] {	"INTEGER" 	,
        								"TEXT(100)"	},
        				 new String[] {	sys_id		});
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
		// The first appended parenthesis closes the key list, and the second closes the column
		// list opened on the CREATE line.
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

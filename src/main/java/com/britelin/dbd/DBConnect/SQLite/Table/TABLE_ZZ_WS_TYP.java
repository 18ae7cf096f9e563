/*
 * Manages the zz_ws_type table, which has a BIGINT ws_type key, ws_type_name and remark. The
 * constructor writes the CREATE statement to SQL, createTable() runs it with execSQL, and
 * deleteTable() drops the table if present.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_WS_TYP {
	private JSONObject jReturn;
	private String ws_type 			= "ws_type"; 
	private String ws_type_name 	= "ws_type_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_ws_type";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_WS_TYP(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        this.createTable(new String[] {	ws_type  			,
        								ws_type_name		, 
        								remark				},
        				 new String[] {	"BIGINT" 			,
        								"TEXT(255)" 		,
        								"TEXT(1000)"		},
        				 new String[] {	ws_type				});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		// The opening parenthesis here is closed by the second of the two parentheses appended at
		// the end of the method.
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
		// SQL holds the full statement because the constructor always fills it before any public
		// method can be called.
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

/*
 * Builds the zz_user_type table definition and runs it, or drops the table, through the
 * SQLiteDatabase given at construction. The table has an INTEGER user_type key, user_type_name,
 * remark and an INTEGER sys_id.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_USER_TYPE {
	private JSONObject jReturn;
	private String user_type		= "user_type"; 
	private String user_type_name	= "user_type_name";
	private String remark 			= "remark";
	private String sys_id 			= "sys_id";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_user_type";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_USER_TYPE(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // Only user_type forms the primary key, and sys_id is a plain INTEGER column with no
        // constraint declared here.
        this.createTable(new String[] {	user_type  			,
        								user_type_name		, 
        								remark				,
        								sys_id					},
        				 new String[] {	"INTEGER" 			,
        								"TEXT(100)" 		,
        								"TEXT(1000)"		,
        								"INTEGER"			},
        				 new String[] {	user_type			});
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
		// The finished statement is "CREATE TABLE zz_user_type ( user_type INTEGER ,user_type_name
		// TEXT(100) ,remark TEXT(1000) ,sys_id INTEGER , PRIMARY KEY ( user_type  )); ".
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

/*
 * Prepares and executes DDL for zz_user_policy, whose four columns are user_policy (the INTEGER
 * key), user_policy_name, remark and an INTEGER policy_value. The CREATE text is built once in the
 * constructor and kept in SQL for createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_USER_POLICY {
	private JSONObject jReturn;
	private String user_policy 	 	= "user_policy"; 
	private String user_policy_name	= "user_policy_name";
	private String remark 			= "remark";
	private String policy_value 	= "policy_value";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_user_policy";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_USER_POLICY(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // Each array is positional, so policy_value is paired with the fourth type, "INTEGER".
        this.createTable(new String[] {	user_policy  		,
        								user_policy_name	, 
        								remark				,
        								policy_value			},
        				 new String[] {	"INTEGER" 			,
        								"TEXT(100)" 		,
        								"TEXT(1000)"		,
        								"INTEGER"			},
        				 new String[] {	user_policy			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		for(int i = 0 ; i < colExpr.length ; i++) sql += colExpr[i] + " " + val_colExpr[i] + " ,";
	
		String algo = " PRIMARY KEY ( ";
		// Each key name gets a trailing comma, so two keys a and b give " PRIMARY KEY ( a ,b ,"
		// before the last comma is trimmed.
		for(String pk : PK) algo +=  pk + " ,";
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

/*
 * Creates and drops the zz_warehouse_type table, which is keyed on a BIGINT wh_type and also holds
 * wh_type_name, wh_policy_name and a BOOLEAN inactive column. The CREATE text is composed at
 * construction, and only createTable() sends it to SQLite.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_WAREHOUSE_TYPE {
	private JSONObject jReturn;
	private String wh_type 		 	= "wh_type"; 
	private String wh_type_name 	= "wh_type_name";
	private String wh_policy_name 	= "wh_policy_name";
	private String inactive 		= "inactive";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_warehouse_type";		
	private SQLiteDatabase db 		= null;	
    
	/**
	 *  Constructor method
	 */
    public TABLE_ZZ_WAREHOUSE_TYPE(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // SQLite accepts BOOLEAN as a declared type and gives the column numeric affinity, so
        // inactive is stored as a number such as 0 or 1.
        this.createTable(new String[] 	{	wh_type  	,
        									wh_type_name		, 
        									wh_policy_name		,
        									inactive			},
        				 new String[] 	{	"BIGINT" 			,
        									"TEXT(255)" 		,
        									"TEXT(255)"			,
        									"BOOLEAN"			},
        				 new String[] 	{	wh_type		});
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
		db.execSQL(this.SQL);		
	}
	
	/**
	 *  Drop table 
	 */	
	public void deleteTable() {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		// Dropping removes the table and all its rows, and createTable() on this object can
		// recreate the table from the stored SQL.
		db.execSQL(sql);
	}// end method
	
	
}// end class

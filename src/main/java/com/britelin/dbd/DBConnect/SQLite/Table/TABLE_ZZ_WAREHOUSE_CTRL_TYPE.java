/*
 * Handles creating and removing the zz_warehouse_ctrl_type table, keyed on a BIGINT ctrl_type with
 * ctrl_type_name and remark text columns. The constructor must run first to fill SQL, which
 * createTable() then passes to execSQL.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_WAREHOUSE_CTRL_TYPE {
	private JSONObject jReturn;
	private String ctrl_type 		= "ctrl_type"; 
	private String ctrl_type_name 	= "ctrl_type_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_warehouse_ctrl_type";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_WAREHOUSE_CTRL_TYPE(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        this.createTable(new String[] {	ctrl_type  			,
        								ctrl_type_name		, 
        								remark			},
        				 new String[] {	"BIGINT\t" 			,
        								"TEXT(255)" 		,
        								"TEXT(1000)"		},
        				 new String[] {	ctrl_type			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		// Each pass adds "name type ," to the statement, for example "ctrl_type BIGINT\t ,".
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
		// Run this once per fresh database, since a second run raises an SQLException because the
		// table already exists.
		db.execSQL(this.SQL);		
	}
	
	/**
	 *  Drop table 
	 */	
	public void deleteTable() {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		// Because of IF EXISTS, this does nothing and raises no error when the table is absent.
		db.execSQL(sql);
	}// end method
	
	
}// end class

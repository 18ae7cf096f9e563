/*
 * Builds and runs the DDL for the zz_sale_mode SQLite table, which has columns sale_mode,
 * sale_mode_name and remark and is keyed on sale_mode. The constructor only composes the CREATE
 * statement into SQL. createTable() then executes it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_SALE_MODE {
	private JSONObject jReturn;
	private String sale_mode 		= "sale_mode"; 
	private String sale_mode_name 	= "sale_mode_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_sale_mode";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_SALE_MODE(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // The column names, types and key columns are parallel arrays, so name i is paired with
        // type i.
        this.createTable(new String[] {	sale_mode  ,
        								sale_mode_name, 
        								remark	},
        				 new String[] {	"INTEGER" 	,
        								"TEXT(255)",
        								"TEXT(255)"	},
        				 new String[] {	sale_mode	});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		for(int i = 0 ; i < colExpr.length ; i++) sql += colExpr[i] + " " + val_colExpr[i] + " ,";
	
		String algo = " PRIMARY KEY ( ";
		for(String pk : PK) algo +=  pk + " ,";
		// Drops the trailing comma, so for one key the clause becomes " PRIMARY KEY ( sale_mode "
		// before the closing " )); " adds both parentheses.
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

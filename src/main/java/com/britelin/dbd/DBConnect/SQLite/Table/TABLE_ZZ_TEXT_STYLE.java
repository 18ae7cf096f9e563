/*
 * Manages the zz_text_style table on a supplied SQLiteDatabase; the table has a BIGINT text_style
 * key, text_style_name and remark. The constructor prepares the CREATE text, createTable() runs
 * it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_TEXT_STYLE {
	private JSONObject jReturn;
	private String text_style 		= "text_style"; 
	private String text_style_name 	= "text_style_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_text_style";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_TEXT_STYLE(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        // Nothing is executed here, and the database is untouched until createTable() is called.
        this.createTable(new String[] {	text_style  		,
        								text_style_name	, 
        								remark	},
        				 new String[] {	"BIGINT\t" 		,
        								"TEXT(255)" 	,
        								"TEXT(1000)"	},
        				 new String[] {	text_style			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		// For this table the loop yields "text_style BIGINT\t ,text_style_name TEXT(255) ,remark
		// TEXT(1000) ,", and the last comma precedes the key clause.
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
		// This throws through execSQL if the table exists, because the statement lacks IF NOT
		// EXISTS.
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

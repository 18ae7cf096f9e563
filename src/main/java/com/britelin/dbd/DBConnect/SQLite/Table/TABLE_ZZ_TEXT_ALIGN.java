/*
 * Composes and runs DDL for the zz_text_align table, with text_align BIGINT as the key and
 * text_align_name and remark as text. The constructor fills SQL and createTable() reads it, while
 * deleteTable() builds its own statement.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_TEXT_ALIGN {
	private JSONObject jReturn;
	private String text_align 		= "text_align"; 
	private String text_align_name 	= "text_align_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_text_align";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_TEXT_ALIGN(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        this.createTable(new String[] {	text_align  		,
        								text_align_name	, 
        								remark	},
        				 new String[] {	"BIGINT\t" 		,
        								"TEXT(255)" 	,
        								"TEXT(1000)"	},
        				 new String[] {	text_align			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		// The loop uses colExpr's length for both arrays, so val_colExpr needs at least as many
		// entries or an ArrayIndexOutOfBoundsException is thrown.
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
		// IF EXISTS lets this run without error when the table was never created.
		db.execSQL(sql);
	}// end method
	
	
}// end class

/*
 * Holds the CREATE and DROP statements for the zz_sg_type table and runs them through the
 * SQLiteDatabase passed to the constructor. The table has an INTEGER sg_type key, sg_type_name and
 * remark. Construction builds the CREATE text only.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_SG_TYPE {
	private JSONObject jReturn;
	private String sg_type 			= "sg_type"; 
	private String sg_type_name 	= "sg_type_name";
	private String remark 			= "remark";
	private String SQL 				= "";
	private String TABLE_NAME		= "zz_sg_type";		
	private SQLiteDatabase db 		= null;	
	
  	/*  Constructor method   */
    public TABLE_ZZ_SG_TYPE(SQLiteDatabase SQLDatabase){
   		this.db = SQLDatabase;	
        this.createTable(new String[] {	sg_type  		,
        								sg_type_name	, 
        								remark	},
        				 new String[] {	"INTEGER" 		,
        								"TEXT(100)" 	,
        								"TEXT(1000)"	},
        				 new String[] {	sg_type			});
    }
    
	/**
	 *  Create table
	 */
	public void createTable(String[] colExpr , String[] val_colExpr , String[] PK) {
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		// The comma after the last column is kept on purpose, because the PRIMARY KEY clause
		// appended below follows it as the final table element.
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
		// Runs the text built in the constructor. The statement has no IF NOT EXISTS, so it fails
		// if zz_sg_type already exists, and deleteTable() must come first when rebuilding.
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

/*
 * Holds the schema of the SQLite table zz_calc_type, with columns calc_type, calc_type_name and
 * remark. The constructor builds the CREATE TABLE text into SQL, createTable() runs it, and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_CALC_TYPE
{
	private JSONObject	jReturn;
	
	private String 		calc_type					= "calc_type",
						calc_type_name				= "calc_type_name",
						remark						= "remark";
	
	private String SQL 			= "";
	private String TABLE_NAME 	= "zz_calc_type";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_ZZ_CALC_TYPE(SQLiteDatabase DB)
	{
		this.db = DB;
		
		createTable(new String[] { calc_type, calc_type_name, remark },
					new String[] { "BIGINT", "TEXT(100)", "TEXT(1000)" }, new String[] { calc_type });
	}
	
	// Builds the CREATE TABLE statement only; createTable() executes it
	public void createTable(String [] col, String [] def, String [] primary)
	{
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		for(int i = 0; i < col.length; i++)
			sql += col[i] + " " + def[i] + " ,";
		sql += " PRIMARY KEY ( ";
		for(String str : primary)
			sql += str + " ,";
		// For this table the result is "CREATE TABLE zz_calc_type ( calc_type BIGINT
		// ,calc_type_name TEXT(100) ,remark TEXT(1000) , PRIMARY KEY ( calc_type  )); ".
		this.SQL = sql.substring(0, sql.length()-1) + " )); ";
	}
	
	public void createTable()
	{
		db.execSQL(this.SQL);
	}
	
	public void deleteTable()
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
	
}

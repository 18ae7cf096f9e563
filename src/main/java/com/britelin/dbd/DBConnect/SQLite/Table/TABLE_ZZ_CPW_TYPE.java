/*
 * Holds the schema of the SQLite table zz_cpw_type, keyed on cpw_type alone. The constructor
 * stores its CREATE TABLE text in SQL. createTable() executes that text and deleteTable() drops
 * the table, both on the constructor's database.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_CPW_TYPE
{
	private JSONObject	jReturn;
	
	private String 		cpw_type					= "cpw_type",
						cpw_type_name				= "cpw_type_name",
						remark						= "remark";
	
	private String SQL 			= "";
	private String TABLE_NAME 	= "zz_cpw_type";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_ZZ_CPW_TYPE(SQLiteDatabase DB)
	{
		this.db = DB;
		
		// TEXT(100) and TEXT(1000) get text affinity, and SQLite does not cap the stored length at
		// those numbers.
		createTable(new String[] { cpw_type, cpw_type_name, remark },
					new String[] { "BIGINT", "TEXT(100)", "TEXT(1000)" }, new String[] { cpw_type });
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

/*
 * Holds the schema of the SQLite table t_order_void_log. The constructor assembles its CREATE
 * TABLE statement into SQL. createTable() runs it and deleteTable() drops the table if present,
 * all on the database passed in.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_VOID_LOG {

	private JSONObject	jReturn;
	
	private String 	 	
	outlet_id			= "outlet_id",
	log_id				= "log_id",
	order_id			= "order_id",
	void_ws_id			= "void_ws_id",
	void_by				= "void_by",
	void_date			= "void_date",
	void_reason			= "void_reason";
	
	
	private String SQL 			= "";
	private String TABLE_NAME 	= "t_order_void_log";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_T_ORDER_VOID_LOG(SQLiteDatabase DB)
	{
		this.db = DB;
		
		// Seven columns pair with seven types, and DATETIME gets numeric affinity in SQLite. The
		// key is outlet_id plus log_id, so order_id values may repeat.
		createTable(new String[] { outlet_id, log_id, order_id, void_ws_id, void_by, void_date, void_reason },
				new String[] { "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "DATETIME", "TEXT(255)" }, new String[] { outlet_id, log_id });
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
		// IF EXISTS keeps this from failing when the table is absent.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
	
}

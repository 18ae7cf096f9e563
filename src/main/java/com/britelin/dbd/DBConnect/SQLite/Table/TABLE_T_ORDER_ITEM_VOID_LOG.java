/*
 * Holds the schema of the SQLite table t_order_item_void_log. The constructor builds its CREATE
 * TABLE statement into the SQL field without running it. createTable() later executes that stored
 * text on the database passed in, and deleteTable() drops the table if it exists.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_ITEM_VOID_LOG {

	private JSONObject	jReturn;
	
	private String 	 	

	outlet_id	= "outlet_id",
	log_id		= "log_id",
	void_ws_id	= "void_ws_id",
	void_by		= "void_by",
	void_date	= "void_date",
	void_reason	= "void_reason",
	order_id	= "order_id",
	seq			= "seq",
	v_seq		= "v_seq",
	void_by_sys = "void_by_sys";
	
	private String SQL 			= "";
	private String TABLE_NAME 	= "t_order_item_void_log";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_T_ORDER_ITEM_VOID_LOG(SQLiteDatabase DB)
	{
		this.db = DB;
		
		// The composite key is outlet_id plus log_id. SQLite gives BIGINT integer affinity and
		// does not enforce the 255 in TEXT(255).
		createTable(new String[] { outlet_id, log_id, void_ws_id, void_by,void_date, void_reason, order_id, seq, v_seq, void_by_sys },
				new String[] { "BIGINT", "BIGINT", "BIGINT", "BIGINT", "DATETIME", "TEXT(255)", "BIGINT", "BIGINT", "BIGINT", "BOOLEAN" }, new String[] { outlet_id, log_id });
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
		// This is a plain CREATE TABLE with no IF NOT EXISTS, so SQLite throws if the table
		// already exists.
		db.execSQL(this.SQL);
	}
	
	public void deleteTable()
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
	
}

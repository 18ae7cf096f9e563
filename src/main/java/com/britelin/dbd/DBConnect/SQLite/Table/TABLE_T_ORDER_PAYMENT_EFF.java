/*
 * Holds the schema of the SQLite table t_order_payment_eff, keyed on outlet_id, order_id, seq and
 * it_seq. The constructor builds the CREATE TABLE text into SQL. createTable() executes it and
 * deleteTable() drops the table on the stored database.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_PAYMENT_EFF {

	private JSONObject	jReturn;
	
	private String 	 	

	outlet_id	= "outlet_id",
	order_id	= "order_id",
	seq			= "seq",
	it_seq	    = "it_seq",
	base_amt    = "base_amt",
	pay_amt		= "pay_amt",
	change		= "change",
	v_status	= "v_status";
	
	private String SQL 			= "";
	private String TABLE_NAME 	= "t_order_payment_eff";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_T_ORDER_PAYMENT_EFF(SQLiteDatabase DB)
	{
		this.db = DB;
		
		// SQLite gives the DECIMAL(10,4) columns numeric affinity and does not enforce the
		// precision or scale.
		createTable(new String[] { outlet_id, order_id, seq, it_seq, base_amt,pay_amt, change, v_status },
				new String[] { "BIGINT", "BIGINT", "BIGINT", "BIGINT",  "DECIMAL(10,4)", "DECIMAL(10,4)", "DECIMAL(10,4)", "DECIMAL(10,4)",  "BOOLEAN" }, new String[] { outlet_id, order_id, seq, it_seq });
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
		// Running this a second time without calling deleteTable() first fails, because the
		// statement has no IF NOT EXISTS.
		db.execSQL(this.SQL);
	}
	
	public void deleteTable()
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
	
}

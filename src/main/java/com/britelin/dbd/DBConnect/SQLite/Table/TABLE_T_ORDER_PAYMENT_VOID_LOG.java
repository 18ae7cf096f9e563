/*
 * Holds the schema of the SQLite table t_order_payment_void_log, keyed on outlet_id and log_id.
 * The constructor stores the generated CREATE TABLE text in SQL. createTable() executes it and
 * deleteTable() drops the table, both through the database given to the constructor.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_PAYMENT_VOID_LOG {

	private JSONObject	jReturn;
	
	private String 	 	
		outlet_id			= "outlet_id",
		log_id				= "log_id",
		void_ws_id			= "void_ws_id",
		void_by				= "void_by",
		void_date			= "void_date",
		void_reason			= "void_reason",
		order_id			= "order_id",
		seq					= "seq",
		v_seq				= "v_seq",
		coupon_id			= "coupon_id";

		
		private String SQL 			= "";
		private String TABLE_NAME 	= "t_order_payment_void_log";
		
		private SQLiteDatabase 		db 				= null;
		
		public TABLE_T_ORDER_PAYMENT_VOID_LOG(SQLiteDatabase DB)
		{
			this.db = DB;
			
			// void_date is declared TEXT here, so dates are held as strings with text affinity.
			createTable(new String[] { outlet_id, log_id, void_ws_id, void_by,void_date, void_reason, order_id, seq, v_seq, coupon_id },
					new String[] { "INTEGER", "INTEGER", "INTEGER", "INTEGER", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER", "INTEGER"  }, new String[] { outlet_id, log_id });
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
			
			// The trim expects primary to be non-empty; it then removes only the comma written
			// after the last key column.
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

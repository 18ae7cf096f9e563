/*
 * Holds the schema of the SQLite table t_order_payment, whose rows are keyed on outlet_id,
 * order_id and seq. The constructor turns three parallel arrays (column names, types and key
 * columns) into a CREATE TABLE string kept in SQL. createTable() executes that string and
 * deleteTable() drops the table, both on the database handed to the constructor.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_PAYMENT {

	private JSONObject	jReturn;
	
	private String 	 	
	outlet_id			= "outlet_id ",
	order_id			= "order_id",
	seq					= "seq",
	g_seq				= "g_seq",
	py_type				= "py_type",
	py_id			    = "py_id",
	py_code			    = "py_code",
	py_name             = "py_name",
	py_name1            = "py_name1",
	py_name2            = "py_name2",
	py_name3            = "py_name3",
	py_name4            = "py_name4",
	py_name5            = "py_name5",
	amount              = "amount",
	change              = "change",
	approval_code    	= "approval_code",
	card_no             = "card_no",
	edc_id			    = "edc_id",
	bank_id			    = "bank_id",
	coupon_id			= "coupon_id",
	ws_id				= "ws_id",
	cashier_id			= "cashier_id",
	shift_id			= "shift_id",
	pay_time			= "pay_time",
	g_print_no			= "g_print_no",
	fin_doc_id			= "fin_doc_id",
	v_status			= "v_status";
	
	private String SQL 			= "";
	private String TABLE_NAME 	= "t_order_payment";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_T_ORDER_PAYMENT(SQLiteDatabase DB)
	{
		this.db = DB;
		
		// Names and types pair by index, and the 27 types line up with the 27 columns. REAL(19,4)
		// gets real affinity, and SQLite does not enforce the precision.
		createTable(new String[] {	outlet_id, order_id, seq, g_seq, py_type, py_id, py_code,py_name,py_name1,py_name2, py_name3, py_name4, py_name5, amount, change, approval_code, card_no, edc_id, bank_id, coupon_id, ws_id, cashier_id, shift_id, pay_time, g_print_no, fin_doc_id, v_status },
											  new String[] {"INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "REAL(19,4)", "REAL(19,4)", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER", "INTEGER", "INTEGER"},
											  new String[] { outlet_id, order_id, seq });
	}
	
	// Builds the CREATE TABLE statement only; createTable() executes it
	public void createTable(String [] col, String [] def, String [] primary)
	{
		
		String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
		
		// def is read at each column's index, so it needs at least as many entries as col.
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

/*
 * Holds the schema of the SQLite table t_order_payment_delete_log. It repeats the payment columns
 * and puts log_id, delete_ws_id, delete_by and delete_date in front of them. The constructor only
 * assembles the CREATE TABLE text into SQL. createTable() runs it and deleteTable() drops the
 * table on the database given at construction, so the table exists only after an explicit
 * createTable() call.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_PAYMENT_DELETE_LOG {

	private JSONObject	jReturn;
	
	private String 	 	
	outlet_id			= "outlet_id",
	log_id				= "log_id",
	delete_ws_id		= "delete_ws_id",
	delete_by			= "delete_by",
	delete_date			= "delete_date",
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
	private String TABLE_NAME 	= "t_order_payment_delete_log";
	
	private SQLiteDatabase 		db 				= null;
	
	public TABLE_T_ORDER_PAYMENT_DELETE_LOG(SQLiteDatabase DB)
	{
		this.db = DB;
		
		// The 31 names and 31 types pair by position. The key is outlet_id plus log_id and does
		// not include order_id, so many log rows can share one order_id.
		createTable(new String[]{outlet_id,log_id,delete_ws_id,delete_by,delete_date,order_id,seq,g_seq,py_type,py_id,py_code,py_name,
								 py_name1,py_name2,py_name3,py_name4,py_name5,amount,change,approval_code,card_no,edc_id,bank_id,coupon_id,
								 ws_id,cashier_id,shift_id,pay_time,g_print_no,fin_doc_id,v_status},
							new String[]{"INTEGER","INTEGER","INTEGER","INTEGER","TEXT","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER",
							             "TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","REAL(19,4)","REAL(19,4)","TEXT","TEXT","INTEGER","INTEGER","INTEGER",
										 "INTEGER","INTEGER","INTEGER","TEXT","INTEGER","INTEGER","INTEGER"},
							new String[]{ outlet_id, log_id});
		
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
		
		// Dropping the last character removes the comma after log_id. For example, "... (
		// outlet_id ,log_id ," becomes "... ( outlet_id ,log_id ", and then " )); " closes both
		// the key list and the column list.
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

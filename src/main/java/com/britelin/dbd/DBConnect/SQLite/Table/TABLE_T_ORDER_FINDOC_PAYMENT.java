/*
 * Defines the 18-column t_order_findoc_payment table keyed on (outlet_id, doc_id, seq). The
 * constructor only stores the handle and builds the CREATE TABLE text. createTable() must be
 * called to run it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_FINDOC_PAYMENT{
	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
	private String doc_id = "doc_id";
	private String seq = "seq";
	private String order_id = "order_id";
	private String py_seq = "py_seq";
	private String py_g_seq = "py_g_seq";
	private String py_id = "py_id";
	private String py_type = "py_type";
	private String py_code = "py_code";
	private String py_name = "py_name";
	private String amount = "amount";
	private String change = "change";
	private String currency_id = "currency_id";
	private String base_currency_id = "base_currency_id";
	private String exchange_rate = "exchange_rate";
	private String ext_code = "ext_code";
	private String bank_id = "bank_id";
	private String bank_name_th = "bank_name_th";

	private String SQL = "";
	private String TABLE_NAME = "t_order_findoc_payment";
	private SQLiteDatabase db = null;

	public TABLE_T_ORDER_FINDOC_PAYMENT(SQLiteDatabase sqlite){
		this.db = sqlite;

		// Index i here pairs with index i in ColumnType. For example, amount, change and
		// exchange_rate get DECIMAL(10,4), while py_code and ext_code get TEXT(100).
		String[] ColumnName = new String[]{outlet_id,doc_id,seq,order_id,py_seq,py_g_seq,py_id,py_type,py_code,py_name,amount,change,currency_id,base_currency_id,exchange_rate,ext_code,bank_id,bank_name_th};
		String[] ColumnType = new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(255)","DECIMAL(10,4)","DECIMAL(10,4)","BIGINT","BIGINT","DECIMAL(10,4)","TEXT(100)","BIGINT","TEXT(255)"};
		// order_id and py_seq are not in the key, so each (outlet_id, doc_id, seq) allows one
		// payment row, whichever order it belongs to.
		String[] PK = new String[]{outlet_id,doc_id,seq};

		createTable(ColumnName,ColumnType,PK);
	}
	// Builds the CREATE TABLE statement; it is run later by createTable()
	public void createTable(String[] ColumnName,String[] ColumnType,String[] PK){
		String sql = "CREATE TABLE "+TABLE_NAME+" ( ";
		for(int i=0;i<ColumnName.length;i++){
			sql+=ColumnName[i]+" "+ColumnType[i]+" ,";
		}
		sql+= " PRIMARY KEY ( ";
		for(String pk : PK){
			sql+=pk+" ,";
		}
		SQL = sql.substring(0,sql.length()-1)+" )); ";
	}

	public void createTable(){
		// Fails with an SQLException if the table already exists, because the statement has no IF
		// NOT EXISTS.
		db.execSQL(SQL);
	}
	public void deleteTable(){
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
	}
}

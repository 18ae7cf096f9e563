/*
 * Declares the six-column t_order_findoc_ft table keyed on (outlet_id, doc_id, seq) and builds its
 * CREATE TABLE text in the constructor; createTable() later runs that text and deleteTable() drops
 * the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_FINDOC_FT{
	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
	private String doc_id = "doc_id";
	private String seq = "seq";
	private String ft_id = "ft_id";
	private String ft_seq = "ft_seq";
	private String ft_text = "ft_text";

	private String SQL = "";
	private String TABLE_NAME = "t_order_findoc_ft";
	private SQLiteDatabase db = null;

	public TABLE_T_ORDER_FINDOC_FT(SQLiteDatabase sqlite){
		this.db = sqlite;

		String[] ColumnName = new String[]{outlet_id,doc_id,seq,ft_id,ft_seq,ft_text};
		String[] ColumnType = new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(4000)"};
		// ft_id and ft_seq are outside the key, so each (outlet_id, doc_id, seq) holds at most one
		// row here.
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
		// Once the trailing comma is cut, this yields "... ft_text TEXT(4000) , PRIMARY KEY (
		// outlet_id ,doc_id ,seq  )); ".
		SQL = sql.substring(0,sql.length()-1)+" )); ";
	}

	public void createTable(){
		db.execSQL(SQL);
	}
	public void deleteTable(){
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
	}
}

/*
 * Builds the CREATE TABLE text for m_ewallet_owner: four INTEGER columns keyed on ew_id plus seq,
 * so one ew_id can have several rows told apart by seq. The constructor only prepares the SQL
 * field; the no-argument createTable executes it and deleteTable drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_EWALLET_OWNER{

	private JSONObject jReturn;
	private String SQL = "";

	private String TABLE_NAME = "m_ewallet_owner";
    private SQLiteDatabase db = null;

	public TABLE_M_EWALLET_OWNER(SQLiteDatabase db) {
    	this.db = db;
    	String ew_id = "ew_id";
		String seq = "seq";
		String outlet_id = "outlet_id";
		String user_id = "user_id";
 		String[] Colunms = {ew_id, seq, outlet_id, user_id };
    	String[] Types = {"INTEGER", "INTEGER","INTEGER","INTEGER"};
    	// The key names here are literals rather than the local variables, so renaming a column
    	// above means changing this line as well.
    	String[] KeyValue = {"ew_id", "seq"};
    	this.createTable(Colunms, Types, KeyValue);
     }
	// Builds the CREATE TABLE statement from column names, column types and primary key columns
	public void createTable(String[] Colunm, String[] type, String[] KeyValue){
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i=0;i<Colunm.length;i++){
			SQL += Colunm[i] + " " + type[i]+  " ,";
		}
		SQL += " PRIMARY KEY ( ";
		for(String val:KeyValue)SQL += val+  " ,";
		SQL = SQL.substring(0,SQL.length() -1)+ " )); ";//remove last ,
	}
    public void createTable(){
    	this.db.execSQL(SQL);
    }
    public void deleteTable(){
    	this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
    }

}

/*
 * Prepares the CREATE TABLE text for m_hotkey_time: seven columns keyed on outlet_id, hk_id and
 * seq, so one outlet_id and hk_id pair can hold several rows told apart by seq. The constructor
 * only builds SQL; the no-argument createTable runs it and deleteTable drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_HOTKEY_TIME{

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
    private String hk_id = "hk_id";
    private String seq = "seq";
    private String menu_day = "menu_day";
    private String all_day = "all_day";
    private String s_time = "s_time";
    private String e_time = "e_time";

	private String SQL = "";

	private String TABLE_NAME = "m_hotkey_time";
    private SQLiteDatabase db = null;

	public TABLE_M_HOTKEY_TIME(SQLiteDatabase db) {
    	this.db = db;
    	String[] Colunms = {outlet_id, hk_id, seq, menu_day, all_day, s_time, e_time};
    	// BOOLEAN and DATETIME are not native SQLite types, so all_day, s_time and e_time get
    	// NUMERIC affinity and hold whatever values the inserting code supplies.
    	String[] Types = {"INTEGER", "INTEGER", "INTEGER", "INTEGER", "BOOLEAN", "DATETIME", "DATETIME"};
    	String[] KeyValue = {outlet_id, hk_id, seq};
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

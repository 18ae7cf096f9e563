/*
 * Prepares the CREATE TABLE text for m_hotkey_cond: eight BIGINT columns, with outlet_id, hk_id,
 * kid and seq together forming the primary key. Several rows may therefore share outlet_id, hk_id
 * and kid as long as seq differs. The constructor only builds SQL; the no-argument createTable
 * runs it and deleteTable drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_HOTKEY_COND{

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
    private String hk_id = "hk_id";
    private String kid = "kid";
    private String seq = "seq";
    private String hk_cond_type = "hk_cond_type";
    private String ic_id = "ic_id";
    private String ig_id = "ig_id";
    private String isg_id = "isg_id";

	private String SQL = "";

	private String TABLE_NAME = "m_hotkey_cond";
    private SQLiteDatabase db = null;

	public TABLE_M_HOTKEY_COND(SQLiteDatabase db) {
    	this.db = db;
    	String[] Colunms = {outlet_id, hk_id, kid, seq, hk_cond_type, ic_id, ig_id, isg_id};
    	// SQLite gives BIGINT columns INTEGER affinity, the same as columns declared INTEGER.
    	String[] Types = {"BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT"};
    	String[] KeyValue = {outlet_id, hk_id, kid, seq};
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

/*
 * Prepares the CREATE TABLE text for m_hotkey_detail: twenty-one columns keyed on outlet_id, hk_id
 * and kid, so each kid appears at most once per outlet_id and hk_id pair. The constructor stores
 * the text in SQL; the no-argument createTable executes it on the constructor's database, and
 * deleteTable drops the table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_HOTKEY_DETAIL{

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
    private String hk_id = "hk_id";
    private String kid = "kid";
    private String pid = "pid";
    private String hk_name = "hk_name";
    private String hk_name1 = "hk_name1";
    private String hk_name2 = "hk_name2";
    private String hk_name3 = "hk_name3";
    private String hk_name4 = "hk_name4";
    private String hk_name5 = "hk_name5";
    private String hk_type = "hk_type";
    private String outlet_item_id = "outlet_item_id";
    private String item_id = "item_id";
    private String nitem_id = "nitem_id";
    private String func_id = "func_id";
    private String func_value = "func_value";
    private String py_id = "py_id";
    private String hk_cond = "hk_cond";
    private String pic_path = "pic_path";
    private String pic_path_local = "pic_path_local";
    private String sort_by = "sort_by";

	private String SQL = "";

	private String TABLE_NAME = "m_hotkey_detail";
    private SQLiteDatabase db = null;

	public TABLE_M_HOTKEY_DETAIL(SQLiteDatabase db) {
    	this.db = db;
 		String[] Colunms = {outlet_id,hk_id,kid,pid,hk_name,hk_name1,hk_name2,hk_name3,hk_name4
                ,hk_name5,hk_type,outlet_item_id,item_id,nitem_id,func_id,func_value,py_id,hk_cond
                ,pic_path, pic_path_local,sort_by};
    	// Types match columns by position across the three lines, with nine, nine and three
    	// entries. SQLite accepts the length in TEXT(n) but does not enforce it, so longer strings
    	// are still stored.
    	String[] Types = {"INTEGER","INTEGER","INTEGER","INTEGER","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)"
                ,"TEXT(255)","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","TEXT(1000)","BIGINT","TEXT(2000)"
                ,"TEXT(1000)","TEXT(1000)","INTEGER"};
    	String[] KeyValue = {outlet_id, hk_id ,kid};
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
    	// The statement has no IF NOT EXISTS, so running it while m_hotkey_detail already exists
    	// makes execSQL throw. To recreate the table, call deleteTable first.
    	this.db.execSQL(SQL);
    }
    public void deleteTable(){
    	this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
    }

}

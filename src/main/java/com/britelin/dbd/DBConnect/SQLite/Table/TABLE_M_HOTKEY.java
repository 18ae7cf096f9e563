/*
 * Prepares the CREATE TABLE text for m_hotkey in the constructor: nineteen columns keyed on
 * outlet_id plus hk_id. The text stays in SQL until the no-argument createTable executes it on the
 * database given at construction. deleteTable drops the table by name and does not depend on the
 * prepared text.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_HOTKEY{

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
    private String hk_id = "hk_id";
    private String hk_code = "hk_code";
    private String hk_name = "hk_name";
    private String s_date = "s_date";
    private String e_date = "e_date";
    private String every_day = "every_day";
    private String all_day = "all_day";
    private String s_time = "s_time";
    private String e_time = "e_time";
    private String remark = "remark";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";
    private String post_by = "post_by";
    private String post_date = "post_date";
    private String approved = "approved";

	private String SQL = "";

	private String TABLE_NAME = "m_hotkey";
    private SQLiteDatabase db = null;

	public TABLE_M_HOTKEY(SQLiteDatabase db) {
    	this.db = db;
 		String[] Colunms = {outlet_id, hk_id, hk_code, hk_name, s_date, e_date, every_day, all_day, s_time, e_time,
        		remark, inactive, create_by, create_date, edit_by, edit_date, post_by, post_date, approved};
    	String[] Types = {"INTEGER", "INTEGER", "TEXT(100)", "TEXT(255)", "DATETIME", "DATETIME", "BOOLEAN","BOOLEAN", "DATETIME", "DATETIME",
                "TEXT(1000)", "BOOLEAN", "INTEGER", "DATETIME", "INTEGER", "DATETIME", "INTEGER", "DATETIME","BOOLEAN"};
    	String[] KeyValue = {outlet_id, hk_id};
    	this.createTable(Colunms, Types, KeyValue);
     }
	// Builds the CREATE TABLE statement from column names, column types and primary key columns
	public void createTable(String[] Colunm, String[] type, String[] KeyValue){
		// With key {outlet_id, hk_id} the text ends "... approved BOOLEAN , PRIMARY KEY (
		// outlet_id ,hk_id ,". The substring drops that last comma, and " )); " closes first the
		// key list and then the column list. The comma left after each column is what separates
		// the last column from PRIMARY KEY.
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

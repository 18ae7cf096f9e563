/*
 * Describes the m_doc_running SQLite table. The constructor pairs seventeen column names with
 * their declared types, makes outlet_id and run_id the composite primary key, and stores the
 * resulting CREATE TABLE text in SQL without touching the database. The no-argument createTable
 * later runs that stored text on the database handed to the constructor, while deleteTable drops
 * the table by name whether or not SQL was built.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_DOC_RUNNING{

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
    private String run_id = "run_id";
    private String run_doc_type = "run_doc_type";
    private String run_name = "run_name";
    private String run_name_en = "run_name_en";
    private String remark = "remark";
    private String ws_id = "ws_id";
    private String max_func = "max_func";
    private String run_method = "run_method";
    private String run_reset_val = "run_reset_val";
    private String last_doc_no = "last_doc_no";
    private String last_running = "last_running";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";

	private String SQL = "";

	private String TABLE_NAME = "m_doc_running";
    private SQLiteDatabase db = null;

	public TABLE_M_DOC_RUNNING(SQLiteDatabase db) {
    	this.db = db;
 		String[] Colunms = {outlet_id, run_id, run_doc_type, run_name, run_name_en, remark, ws_id, max_func, run_method,
        		run_reset_val, last_doc_no, last_running, inactive, create_by, create_date, edit_by,
        		edit_date};
    	// Each type is matched to the column at the same index, so both arrays must keep the same
    	// length and order. A missing type makes the builder throw ArrayIndexOutOfBoundsException,
    	// and an extra one is ignored.
    	String[] Types = {"INTEGER", "INTEGER", "INTEGER", "TEXT(255)", "TEXT(255)", "TEXT(255)", "INTEGER","TEXT(50)", "INTEGER", "INTEGER",
                "TEXT(50)", "INTEGER", "BOOLEAN", "INTEGER", "DATETIME", "INTEGER", "DATETIME"};
    	String[] KeyValue = {outlet_id, run_id};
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

/*
 * Holds the schema for m_workstation and the two statements that create and drop it. The
 * constructor derives the CREATE TABLE text from the column and type arrays and keeps it in SQL. A
 * caller therefore creates the table by constructing the object and then calling createTable(),
 * while deleteTable() needs no prior call.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/*********************************************************************
Name       : m_workstation
Type       : Table
Description: รายการข้อสถานีงาน

*********************************************************************/
public class TABLE_M_WORKSTATION {

	private JSONObject jReturn;
	
	private String ws_id = "ws_id";
	private String ws_code = "ws_code";
	private String ws_name = "ws_name";
	private String ws_type = "ws_type";
	private String device_uid = "device_uid";
	private String tax_code = "tax_code";
	private String have_drawer = "have_drawer";
	private String drawer_module = "drawer_module";
	private String drawer_port = "drawer_port";
	private String remark = "remark";
	private String inactive = "inactive";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	
	private String SQL = "";
	private String TABLE_NAME = "m_workstation";
	private SQLiteDatabase db = null;
	
	public TABLE_M_WORKSTATION(SQLiteDatabase db){
		
		this.db = db;
		
		String [] columns = {
			ws_id,						ws_code,					ws_name,
			ws_type,					device_uid,					tax_code,
			have_drawer,				drawer_module,				drawer_port,
			remark,						inactive,					create_by,
			create_date,				edit_by,					edit_date };
		
		// Entry i here types columns[i]. A shorter array throws ArrayIndexOutOfBoundsException in
		// the builder loop, and a longer one has its extra entries ignored.
		String [] type = {
			"BIGINT",					"TEXT(100)",				"TEXT(255)",
			"BIGINT",					"TEXT(255)",				"TEXT(100)",
			"BOOLEAN",					"BIGINT",					"TEXT(100)",
			"TEXT(255)",				"BOOLEAN",					"BIGINT",
			"DATETIME",					"BIGINT",					"DATETIME" };
			
		// ws_id alone is the key, so each workstation id can appear only once.
		String [] key = { ws_id };
		
		createTable(columns, type, key);
	}

	// Builds the CREATE TABLE statement; createTable() executes it
	public void createTable(String [] columns , String [] type , String [] key) {
		
		String command = "CREATE TABLE " + this.TABLE_NAME + " ( ";
		
		for (int i =0; i <columns.length; i ++) {
			command +=  columns [i] + " " + type [i] + " ,";
		}
		
		// The column loop leaves a trailing comma, which this clause turns into a valid separator
		// before the table constraint.
		command += " PRIMARY KEY ( " ;
		for (String str : key) {
			command += str + " ," ;
		}
		
		command = command.substring(0, command.length()-1);
		
		// The first bracket closes the key list and the second closes the column list opened after
		// the table name.
		command += " )); ";
		
		this.SQL = command;
	}

	public void createTable() {
		this.db.execSQL(SQL);
	}

	public void deleteTable() {
		this.db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME); 
	}
}

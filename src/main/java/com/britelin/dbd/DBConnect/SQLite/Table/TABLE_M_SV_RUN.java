/*
 * Describes the m_sv_run table as parallel column-name and type arrays and turns them into SQLite
 * DDL. The constructor only assembles the CREATE TABLE text into SQL. Nothing touches the database
 * until createTable() with no arguments runs that text, and deleteTable() drops the table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_SV_RUN {

	private JSONObject jReturn;
	
	private String outlet_id = "outlet_id";
	private String pos_type = "pos_type";
	private String run_name = "run_name";
	private String run_name_en = "run_name_en";
	private String remark = "remark";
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
	private String TABLE_NAME = "m_sv_run";
	private SQLiteDatabase db = null;
	
	public TABLE_M_SV_RUN(SQLiteDatabase db) {

		this.db = db;
		
		// Field initializers have already run before this body, so each entry is the column's
		// literal name. The builder reads columns and type pairwise by index, so both arrays must
		// keep the same order and length.
		String [] columns = {
			outlet_id,					pos_type,					run_name,
			run_name_en,				remark,						max_func,
			run_method,					run_reset_val,				last_doc_no,
			last_running,				inactive,					create_by,
			create_date,				edit_by,					edit_date };
	
		String [] type = {
			"INTEGER",					"INTEGER",					"TEXT(255)",
			"TEXT(255)",				"TEXT(1000)",				"TEXT(50)",
			"INTEGER",					"INTEGER",					"TEXT(50)",
			"INTEGER",					"INTEGER",					"INTEGER",
			"TEXT",						"INTEGER",					"TEXT" };
			
		// Rows are unique per outlet_id and pos_type pair.
		String [] key = {  outlet_id, pos_type };
		
		createTable(columns, type, key);
	}
	

	// Builds the CREATE TABLE statement; createTable() executes it
	public void createTable(String [] columns , String [] type , String [] key) {
		
		String command = "CREATE TABLE " + this.TABLE_NAME + " ( ";
		
		for (int i =0; i <columns.length; i ++) {
			command +=  columns [i] + " " + type [i] + " ,";
		}
		
		command += " PRIMARY KEY ( " ;
		for (String str : key) {
			command += str + " ," ;
		}
		
		// Removes the comma left after the last key name. With an empty key array, this would
		// strip the space after the opening bracket instead, so key must name at least one column.
		command = command.substring(0, command.length()-1);
		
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

/*
 * Holds the schema of the SQLite table t_work_date, keyed on outlet_id and wd_id. The constructor
 * turns the column, type and key arrays into CREATE TABLE text held in SQL. createTable() executes
 * it and deleteTable() drops the table on the database given at construction.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_WORK_DATE {
private JSONObject	jReturn;
	
	private String      
	outlet_id		= "outlet_id ",
	wd_id			= "wd_id",
	work_date		= "work_date",
	is_closed		= "is_closed",
	open_time		= "open_time",
	open_by		    = "open_by",
	close_time      = "close_time",
	close_by        = "close_by",
	wd_status       = "wd_status",
	create_by       = "create_by",
	create_date		= "create_date",
	edit_by       	= "edit_by",
	edit_date       = "edit_date";


private String SQL 			= "";
private String TABLE_NAME 	= "t_work_date";

private SQLiteDatabase 		db 				= null;

public TABLE_T_WORK_DATE(SQLiteDatabase DB)
{
	this.db = DB;

	// is_closed is stored as BIGINT, and the four DATETIME columns get numeric affinity in SQLite.
	createTable(new String[] {	outlet_id, wd_id, work_date,is_closed,open_time,open_by,close_time,close_by,wd_status, create_by, create_date,edit_by, edit_date },
			new String[] {"BIGINT", "BIGINT", "DATETIME", "BIGINT", "DATETIME", "BIGINT", "DATETIME", "BIGINT", "BIGINT", "BIGINT", "DATETIME", "BIGINT", "DATETIME"},
			new String[] { outlet_id, wd_id });
}

// Builds the CREATE TABLE statement only; createTable() executes it
public void createTable(String [] col, String [] def, String [] primary)
{
	
	String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
	
	for(int i = 0; i < col.length; i++)
		sql += col[i] + " " + def[i] + " ,";
	
	sql += " PRIMARY KEY ( ";
	
	for(String str : primary)
		sql += str + " ,";
	
	this.SQL = sql.substring(0, sql.length()-1) + " )); ";
}

public void createTable()
{
	db.execSQL(this.SQL);
}

public void deleteTable()
{
	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
}


}

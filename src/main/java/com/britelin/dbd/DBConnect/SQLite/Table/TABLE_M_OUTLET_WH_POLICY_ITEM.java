/*
 * Defines the m_outlet_wh_policy_item SQLite table with eleven BIGINT columns and a three-column
 * composite key. The constructor only builds the CREATE TABLE text into SQL. createTable() later
 * runs that text, and deleteTable() drops the table, so the order is to construct the object and
 * then call createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET_WH_POLICY_ITEM {

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
	private String wh_policy_id = "wh_policy_id";
	private String seq = "seq";
	private String ctrl_type = "ctrl_type";
	private String it_type_id = "it_type_id";
	private String ic_id = "ic_id";
	private String ig_id = "ig_id";
	private String isg_id = "isg_id";
	private String item_id = "item_id";
	private String loc_id = "loc_id";
	private String ws_id = "ws_id";
 
	private String SQL = "";  
	private String TABLE_NAME = "m_outlet_wh_policy_item";
	
	private SQLiteDatabase db = null;

	public TABLE_M_OUTLET_WH_POLICY_ITEM(SQLiteDatabase a_db) {
		db = a_db;

		// Keyed on outlet_id, wh_policy_id and seq together, so a row is unique only per
		// combination of the three values.
		createTable(new String[] { outlet_id, wh_policy_id, seq, ctrl_type, it_type_id, ic_id, ig_id, isg_id, item_id, loc_id, ws_id },
				new String[] { "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT", "BIGINT"},
				new String[] { outlet_id, wh_policy_id, seq });
	}

	public void createTable(String[] a_objName, String[] a_objData, String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for(String keyName : a_keyName){
			SQL = SQL +  keyName + " ,";
		}

		// Strips the trailing comma left by the key loop, so '... seq ,' becomes '... seq ' before
		// the closing brackets are added.
		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);
	}

	public void deleteTable() { 
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}

/*
 * Prepares and runs DDL for the SQLite table m_member through the database handle it is given. The
 * constructor passes empty column and type arrays and uses mb_id as the only key. createTable()
 * runs the prepared text and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_MEMBER {
	private JSONObject 	jReturn;
	private JSONObject setData;
	
	private String mb_id="mb_id ";
	private String mt_type="mt_type";
	private String f_name_th="f_name_th";
	private String l_name_th="l_name_th";
	private String build_name="build_name";
	private String addr_no="addr_no";
	private String room_no="room_no";
	private String floor="floor";
	private String moo="moo";
	private String soi="soi";
	private String road_name="road_name";
	private String district_id="district_id";
	private String border_id="border_id";
	private String province_id="province_id";
	private String bill_address="bill_address";
	private String tel="tel";
	private String fax="fax";
	private String tax_no="tax_no";
	private String branch_tax="branch_tax";
	private String branch_tax_name="branch_tax_name";
	private String email="email";
	private String full_name="full_name";
	private String outlet_id="outlet_id";
	private String m_lat="m_lat";
	private String m_long="m_long";
	private String bank_name_id="bank_name_id";
	private String bank_acc_no="bank_acc_no";
	private String bk_acc_name="bk_acc_name";
	private String id_card_no="id_card_no";
	private String atv="atv";
	private String create_by="create_by";
	private String create_date="create_date";
	private String edit_by="edit_by";
	private String edit_date="edit_date";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_member";
    private SQLiteDatabase db = null;
   
    /* Constructor */
    public TABLE_M_MEMBER(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    		
    	};
    	String[] type = {
    		
    	};
    	String[] key = {
    			mb_id
    	};
    	// Both arrays are empty, so the column loop adds nothing. Because mb_id's value ends in a
    	// space, the built text is "CREATE TABLE m_member (   PRIMARY KEY ( mb_id   )); ".
    	createTable(column, type, key );
    } 
 
    /* Method Create Table SQLite */
    public void createTable(String[] column, String[] type , String[] key ) {
    	this.SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
    	// column and type are read at the same index, so type must have at least as many entries
    	// as column.
    	for(int i=0;i<column.length;i++) {
    		this.SQL += column[i] +" "+ type[i] +" ,";
    	} 
        this.SQL += "  PRIMARY KEY ( ";				    	
    	for(String k : key) {
    		this.SQL += k +" ,";
    	}
    	// Removes the last character, which is the comma after the final key. With an empty key
    	// array it would cut the space that ends "PRIMARY KEY ( " instead.
    	this.SQL = this.SQL.substring(0, this.SQL.length() - 1);							    	
    	this.SQL += " )); ";
    }
    
    /* Method Create TABLE SQLite  */
    public void createTable() {
    	db.execSQL(SQL);
    }
    
    /* Method Delete table SQLite  */
    public void deleteTable() {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
	
}

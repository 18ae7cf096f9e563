/*
 * Describes the m_ewallet SQLite table. The constructor declares thirty column names as local
 * strings, pairs each with a type by position, uses outlet_id alone as the primary key, and stores
 * the generated CREATE TABLE text in SQL. Nothing reaches the database until the no-argument
 * createTable runs that text, and deleteTable drops m_ewallet whether or not SQL was built.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_EWALLET{

private JSONObject jReturn;
	private String SQL = "";

	private String TABLE_NAME = "m_ewallet";
    private SQLiteDatabase db = null;

	public TABLE_M_EWALLET(SQLiteDatabase db) {
    	this.db = db;
    	String outlet_id = "outlet_id";
		String ew_id = "ew_id";
		String ew_code = "ew_code";
		String ew_name = "ew_name";
		String passcode = "passcode";
		String f_name = "f_name";
		String l_name = "l_name";
		String mobile = "mobile";
		String email = "email";
		String pic_path = "pic_path";
		String pic_path_local = "pic_path_local";
		String id_card = "id_card";
		String laser_id = "laser_id";
		String passport = "passport";
		String date_of_birth = "date_of_birth";
		String addr_1 = "addr_1";
		String addr_2 = "addr_2";
		String remark = "remark";
		String corp_code = "corp_code";
		String verify_info = "verify_info";
		String access_token = "access_token";
		String token_type = "token_type";
		String expiry_time = "expiry_time";
		String locked = "locked";
		String activated = "activated";
		String inactive = "inactive";
		String create_by = "create_by";
		String create_date = "create_date";
		String edit_by = "edit_by";
		String edit_date = "edit_date";
 		String[] Colunms = {outlet_id ,ew_id,ew_code,ew_name,passcode,f_name,l_name,mobile,email,pic_path,pic_path_local,id_card
                            ,laser_id,passport,date_of_birth,addr_1,addr_2,remark,corp_code,verify_info,access_token,token_type,expiry_time
                            ,locked,activated,inactive,create_by,create_date,edit_by,edit_date				};
    	// Types line up with Colunms by index, thirty each. The date and flag columns are declared
    	// NUMERIC, so SQLite applies numeric affinity to whatever is stored in them.
    	String[] Types = {"INTEGER","INTEGER","TEXT(100)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(100)","TEXT(100)","TEXT(1000)","TEXT(1000)","TEXT(50)","TEXT(50)"
                        ,"TEXT(50)","NUMERIC","TEXT(1000)","TEXT(1000)","TEXT(1000)","TEXT(100)","TEXT(255)","TEXT(255)","TEXT(100)","NUMERIC","NUMERIC","NUMERIC"
                        		,"NUMERIC","INTEGER","NUMERIC","INTEGER","NUMERIC"};
    	// The trailing comma is legal in a Java array initializer and adds no element. The key is
    	// therefore the single column outlet_id, and every row must have a distinct outlet_id
    	// value.
    	String[] KeyValue = {"outlet_id", };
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

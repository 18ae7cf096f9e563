/*
 * Holds the schema for m_outlet_wh_policy, which ties warehouse policies to outlets over a date
 * range. The table also holds a remark, an inactive flag and create, edit and post audit pairs
 * plus an approved flag. The constructor pairs 13 fields with 13 types and stores the CREATE TABLE
 * text in SQL. createTable() executes that text and deleteTable() drops the table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET_WH_POLICY {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String wh_policy_id = "wh_policy_id";
    private String s_date = "s_date";
    private String e_date = "e_date";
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
    private String TABLE_NAME = "m_outlet_wh_policy";
    private SQLiteDatabase db = null;

    public TABLE_M_OUTLET_WH_POLICY(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, wh_policy_id, s_date, e_date, remark, inactive,
                create_by, create_date, edit_by, edit_date, post_by, post_date, approved};
        // Each audit pair is a BIGINT user column followed by a DATETIME column, in the same order
        // as the fields, e.g. post_by BIGINT then post_date DATETIME. approved is BOOLEAN.
        String Type[] = new String[]{"BIGINT", "BIGINT", "DATETIME", "DATETIME", "TEXT(1000)", "BOOLEAN",
                                     "BIGINT", "DATETIME", "BIGINT", "DATETIME", "BIGINT", "DATETIME", "BOOLEAN"};
        // The key (outlet_id, wh_policy_id) lets one outlet hold a given policy once, whatever its
        // s_date and e_date.
        String Key[] = new String[]{outlet_id, wh_policy_id};

        createTable(Field, Type, Key);

    }

    public void createTable(String[] arrField, String[] arrType, String[] arrKey) {

        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for(int i=0; i < arrField.length; i++){
            // The statement starts "CREATE TABLE m_outlet_wh_policy ( outlet_id BIGINT
            // ,wh_policy_id BIGINT ," and every column keeps its trailing comma, because the
            // PRIMARY KEY clause follows.
            SQL += arrField[i] + " " + arrType[i] + " ,";
        }

        //Add Primary Key
        SQL += " PRIMARY KEY ( ";

        for(String aArrKey : arrKey){
            SQL += aArrKey + " ,";
        }

        // Removes the comma after wh_policy_id and appends " )); ", closing the key list and the
        // column list.
        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

/*
 * Holds the schema for m_outlet_policy, which stores one value per policy per outlet with inactive
 * and can_set flags. The constructor builds the CREATE TABLE text from the field and type arrays.
 * createTable() executes it and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET_POLICY {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String policy_id = "policy_id";
    private String policy_value = "policy_value";
    private String inactive = "inactive";
    private String can_set = "can_set";



    private String SQL = "";
    private String TABLE_NAME = "m_outlet_policy";
    private SQLiteDatabase db = null;

    public TABLE_M_OUTLET_POLICY(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, policy_id, policy_value, inactive, can_set};
        // policy_value is TEXT(1000), which gives text affinity; SQLite does not enforce the 1000
        // limit. The two flags are BOOLEAN and take numeric affinity.
        String Type[] = new String[]{"BIGINT", "BIGINT", "TEXT(1000)", "BOOLEAN", "BOOLEAN"};
        // The key (outlet_id, policy_id) lets an outlet set each policy once; a second insert for
        // the same pair violates the key.
        String Key[] = new String[]{outlet_id, policy_id};

        createTable(Field, Type, Key);

    }

    public void createTable(String[] arrField, String[] arrType, String[] arrKey) {

        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for(int i=0; i < arrField.length; i++){
            SQL += arrField[i] + " " + arrType[i] + " ,";
        }

        //Add Primary Key
        SQL += " PRIMARY KEY ( ";

        for(String aArrKey : arrKey){
            SQL += aArrKey + " ,";
        }

        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

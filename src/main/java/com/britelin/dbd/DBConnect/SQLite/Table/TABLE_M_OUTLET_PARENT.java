/*
 * Holds the schema for m_outlet_parent, pairing outlet_id with p_outlet_id plus an inactive flag.
 * The constructor builds the CREATE TABLE text, createTable() executes it and deleteTable() drops
 * it.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET_PARENT {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String p_outlet_id = "p_outlet_id";
    private String inactive = "inactive";



    private String SQL = "";
    private String TABLE_NAME = "m_outlet_parent";
    private SQLiteDatabase db = null;

    public TABLE_M_OUTLET_PARENT(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, p_outlet_id, inactive };
        String Type[] = new String[]{"BIGINT", "BIGINT", "BOOLEAN"};
        // Both ids form the key, so an outlet may have several parent rows but not the same parent
        // twice. inactive is outside the key, so changing it keeps the row's identity.
        String Key[] = new String[]{outlet_id, p_outlet_id};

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

        // An empty key array would leave no comma to cut, so every caller of this method passes at
        // least one key name.
        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

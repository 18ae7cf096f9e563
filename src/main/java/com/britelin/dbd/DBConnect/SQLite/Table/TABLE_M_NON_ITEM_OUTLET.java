/*
 * Holds the schema for m_non_item_outlet, a two-column table linking nitem_id to outlet_id. The
 * constructor builds the CREATE TABLE text, createTable() executes it and deleteTable() drops the
 * table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_NON_ITEM_OUTLET {

    private JSONObject jReturn;

    private String nitem_id = "nitem_id";
    private String outlet_id = "outlet_id";



    private String SQL = "";
    private String TABLE_NAME = "m_non_item_outlet";
    private SQLiteDatabase db = null;

    public TABLE_M_NON_ITEM_OUTLET(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{nitem_id, outlet_id};
        String Type[] = new String[]{"BIGINT", "BIGINT"};
        // Both columns form the key, so each item and outlet pair appears at most once, while one
        // item may link to many outlets.
        String Key[] = new String[]{nitem_id, outlet_id};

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

        // For key {nitem_id, outlet_id} the text ends "PRIMARY KEY ( nitem_id ,outlet_id  )); "
        // once the last comma is cut.
        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

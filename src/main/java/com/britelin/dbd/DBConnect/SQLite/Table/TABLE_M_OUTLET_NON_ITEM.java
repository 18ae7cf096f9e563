/*
 * Holds the schema for m_outlet_non_item, which places non-item entries into numbered slots per
 * outlet. The constructor builds the CREATE TABLE text and createTable() runs it. deleteTable()
 * drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET_NON_ITEM {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String seq = "seq";
    private String sale_mode = "sale_mode";
    private String nitem_id = "nitem_id";



    private String SQL = "";
    private String TABLE_NAME = "m_outlet_non_item";
    private SQLiteDatabase db = null;

    public TABLE_M_OUTLET_NON_ITEM(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, seq, sale_mode, nitem_id };
        String Type[] = new String[]{"BIGINT", "BIGINT", "BIGINT", "BIGINT"};
        // nitem_id is outside the key, so each (outlet_id, seq) slot holds one row, while the same
        // item may fill several slots of one outlet.
        String Key[] = new String[]{outlet_id, seq};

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

        // For this key the text ends "PRIMARY KEY ( outlet_id ,seq  )); "; the cut removes only
        // the final comma after seq.
        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

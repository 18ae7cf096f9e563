/*
 * Builds and runs the SQLite schema for the m_menu_time table. The constructor only assembles the
 * CREATE TABLE text into SQL, and nothing reaches the database until createTable() with no
 * arguments executes it. deleteTable() drops the table by name, apart from that text. Because the
 * statement has no IF NOT EXISTS, a caller rebuilding the table calls deleteTable() before
 * createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_MENU_TIME {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String menu_id = "menu_id";
    private String seq = "seq";
    private String menu_day = "menu_day";
    private String all_day = "all_day";
    private String s_time = "s_time";
    private String e_time = "e_time";



    private String SQL = "";
    private String TABLE_NAME = "m_menu_time";
    private SQLiteDatabase db = null;

    public TABLE_M_MENU_TIME(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, menu_id, seq, menu_day, all_day, s_time, e_time};
        String Type[] = new String[]{"BIGINT", "BIGINT", "BIGINT", "BIGINT", "BOOLEAN", "DATETIME", "DATETIME"};
        // All three columns form the key, so one outlet and menu can hold several time rows told
        // apart by seq.
        String Key[] = new String[]{outlet_id, menu_id, seq};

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

        // Cuts the last comma from the key list and closes both the key list and the column list
        // opened after the table name, e.g. "PRIMARY KEY ( outlet_id ,menu_id ,seq ," becomes
        // "PRIMARY KEY ( outlet_id ,menu_id ,seq  )); ".
        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

/*
 * Holds the schema for m_outlet_shift, listing each outlet's shifts with code, name, start and end
 * time and an inactive flag. The constructor builds the CREATE TABLE text, and createTable() must
 * then be called to run it. deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET_SHIFT {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String shift_id = "shift_id";
    private String shift_code = "shift_code";
    private String shift_name = "shift_name";
    private String s_time = "s_time";
    private String e_time = "e_time";
    private String inactive = "inactive";


    private String SQL = "";
    private String TABLE_NAME = "m_outlet_shift";
    private SQLiteDatabase db = null;

    public TABLE_M_OUTLET_SHIFT(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, shift_id, shift_code, shift_name, s_time, e_time, inactive};
        // The loop reads types by field index, so with seven fields it uses only the first seven
        // entries here, ending with BOOLEAN for inactive. s_time and e_time are DATETIME and take
        // numeric affinity.
        String Type[] = new String[]{"BIGINT", "BIGINT", "TEXT(100)", "TEXT(250)", "DATETIME", "DATETIME", "BOOLEAN", "BOOLEAN"};
        // Shift ids are unique per outlet, not overall, since the key combines outlet_id and
        // shift_id.
        String Key[] = new String[]{outlet_id, shift_id};

        createTable(Field, Type, Key);

    }

    public void createTable(String[] arrField, String[] arrType, String[] arrKey) {

        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for(int i=0; i < arrField.length; i++){
            // Runs once per field, e.g. the first pass appends "outlet_id BIGINT ,".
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

/*
 * Composes the zz_function schema as one CREATE TABLE string during construction and keeps it in
 * SQL until createTable() executes it. deleteTable() drops the table by the same TABLE_NAME.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_FUNCTION {

    //Attributes
    private JSONObject jReturn;
    private String func_id = "func_id";
    private String func_name = "func_name";
    private String func_name_en = "func_name_en";
    private String remark = "remark";
    private String can_hotkey = "can_hotkey";
    //internal
    private String SQL = "";
    /**
     * Both the CREATE and DROP statements use this name, so changing it here changes both.
     */
    private String TABLE_NAME = "zz_function";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_FUNCTION(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {func_id, func_name, func_name_en, remark, can_hotkey};
        // SQLite has no boolean storage class; the BOOLEAN declared for can_hotkey gets numeric
        // affinity.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(255)", "TEXT(1000)", "BOOLEAN"};
        String[] COLUMN_PK = {func_id};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        // If COLUMN_PK were empty, the trim below would cut the space after "(" instead, leaving
        // "PRIMARY KEY ( ))", which SQLite rejects when the statement is run.
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * SQL is always filled by the constructor before this can be called; this throws if
     * zz_function already exists.
     */
    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

/*
 * Stores and runs the CREATE TABLE for zz_run_doc_method, keyed on a BIGINT run_method with a name
 * and remark. The constructor only prepares the text in SQL. createTable() with no arguments sends
 * it to the SQLiteDatabase, and deleteTable() issues DROP TABLE IF EXISTS.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_RUN_DOC_METHOD {
    private String run_method = "run_method";
    private String run_method_name = "run_method_name";
    private String remark= "remark";


    private String SQL = "";
    private String TABLE_NAME = "zz_run_doc_method";

    private JSONObject jReturn;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_RUN_DOC_METHOD(SQLiteDatabase db) {
        this.db = db;
        String[] fieldList = new String[]{run_method,run_method_name,remark};
        // Types line up with fieldList by position: run_method BIGINT, run_method_name TEXT(255),
        // remark TEXT(1000).
        String[] datatypeList = new String[]{"BIGINT","TEXT(255)","TEXT(1000)"};
        String[] primaryKey = new String[]{run_method};
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field, String[] datatype, String[] key) {
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int j = 0; j < field.length; j++) {
            SQL = SQL + field[j] + " " + datatype[j] + " ,";
        }
        SQL += " PRIMARY KEY ( ";
        for (String s : key) SQL += s + " ,";
        // Trimming the last character turns "run_method ," into "run_method " so the key list
        // closes with " )); ".
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);

    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

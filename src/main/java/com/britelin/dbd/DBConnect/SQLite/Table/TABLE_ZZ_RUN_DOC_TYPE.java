/*
 * Declares zz_run_doc_type with a BIGINT run_doc_type key, a name and a remark, and applies it to
 * the SQLiteDatabase passed in. The constructor fills SQL through the array-based createTable().
 * The no-argument createTable() then executes the stored statement, and deleteTable() drops the
 * table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_RUN_DOC_TYPE {
    private String run_doc_type = "run_doc_type";
    private String run_doc_type_name = "run_doc_type_name";
    private String remark= "remark";


    private String SQL = "";
    private String TABLE_NAME = "zz_run_doc_type";

    private JSONObject jReturn;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_RUN_DOC_TYPE(SQLiteDatabase db) {
        this.db = db;
        String[] fieldList = new String[]{run_doc_type, run_doc_type_name, remark};
        // remark here is TEXT(255), not TEXT(1000). SQLite does not enforce either length, so this
        // does not limit the stored text.
        String[] datatypeList = new String[]{"BIGINT", "TEXT(255)", "TEXT(255)"};
        String[] primaryKey = new String[]{run_doc_type};
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field, String[] datatype, String[] key) {
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int j = 0; j < field.length; j++) {
            SQL = SQL + field[j] + " " + datatype[j] + " ,";
        }
        SQL += " PRIMARY KEY ( ";
        for (String s : key) SQL += s + " ,";
        // For the single key run_doc_type the finished statement ends " PRIMARY KEY ( run_doc_type
        // )); ".
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);

    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

/*
 * Sets up zz_py_type: a BIGINT key py_type, a name, a remark and a has_change flag. It issues the
 * DDL on the SQLiteDatabase from the constructor. The constructor hands its arrays to the
 * array-based createTable(), which writes the statement into SQL, and the no-argument
 * createTable() executes it later. deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PY_TYPE {
    private String py_type = "py_type";
    private String py_type_name = "py_type_name";
    private String remark = "remark";
    private String has_change = "has_change";


    private String SQL = "";
    private String TABLE_NAME = "zz_py_type";

    private JSONObject jReturn;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PY_TYPE(SQLiteDatabase db) {
        this.db = db;
        String[] fieldList = new String[]{py_type, py_type_name,remark,has_change};
        // has_change is declared BOOLEAN, which SQLite stores with numeric affinity, so the flag
        // is kept as 1 or 0.
        String[] datatypeList = new String[]{"BIGINT", "TEXT(255)","TEXT(1000)","BOOLEAN"};
        String[] primaryKey = new String[]{py_type};
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field, String[] datatype, String[] key) {
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int j = 0; j < field.length; j++) {
            SQL = SQL + field[j] + " " + datatype[j] + " ,";
        }
        SQL += " PRIMARY KEY ( ";
        for (String s : key) SQL += s + " ,";
        // Each column in the loop above also ends with " ," so the last column's comma is what
        // separates the column list from " PRIMARY KEY (". Only the key list's trailing comma is
        // trimmed here.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);

    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

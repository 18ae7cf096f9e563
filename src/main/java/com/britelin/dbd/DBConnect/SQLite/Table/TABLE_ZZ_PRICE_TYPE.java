/*
 * Prepares and runs the DDL for zz_price_type: a BIGINT key price_type, a name column and a
 * remark. SQL is filled once, in the constructor. Executing it is a separate step through
 * createTable() with no arguments, and deleteTable() removes the table using TABLE_NAME alone.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PRICE_TYPE {
    private String price_type = "price_type";
    private String price_type_name = "price_type_name";
    private String remark= "remark";


    private String SQL = "";
    private String TABLE_NAME = "zz_price_type";

    private JSONObject jReturn;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PRICE_TYPE(SQLiteDatabase db) {
        this.db = db;
        String[] fieldList = new String[]{price_type, price_type_name,remark};
        String[] datatypeList = new String[]{"BIGINT", "TEXT(255)","TEXT(1000)"};
        String[] primaryKey = new String[]{price_type};
        // fieldList, datatypeList and primaryKey are read by position, so adding a column means
        // adding its type at the same index in datatypeList.
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field, String[] datatype, String[] key) {
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int j = 0; j < field.length; j++) {
            SQL = SQL + field[j] + " " + datatype[j] + " ,";
        }
        SQL += " PRIMARY KEY ( ";
        for (String s : key) SQL += s + " ,";
        // substring(0, length - 1) removes the comma left after the last key name, turning
        // "price_type ," into "price_type " before " )); " is added.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);

    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

/*
 * Supplies the schema for zz_pos_type, four columns keyed on pos_type, and executes it against the
 * SQLiteDatabase from the constructor. The constructor passes the column names, types and key to
 * the array-based createTable(), which only writes the statement into SQL. The no-argument
 * createTable() later sends that stored text to the database, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_POS_TYPE {
    private String pos_type = "pos_type";
    private String pos_type_code = "pos_type_code";
    private String pos_type_name = "pos_type_name";
    private String remark= "remark";

    private String SQL = "";
    private String TABLE_NAME = "zz_pos_type";

    private JSONObject jReturn;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_POS_TYPE(SQLiteDatabase db) {
        this.db = db;
        String[] fieldList = new String[]{pos_type, pos_type_code, pos_type_name,remark};
        // SQLite ignores the length in TEXT(n), so TEXT(100) does not cap what pos_type_code can
        // hold.
        String[] datatypeList = new String[]{"BIGINT", "TEXT(100)", "TEXT(255)","TEXT(1000)"};
        String[] primaryKey = new String[]{pos_type};
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field, String[] datatype, String[] key) {
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int j = 0; j < field.length; j++) {
            SQL = SQL + field[j] + " " + datatype[j] + " ,";
        }
        SQL += " PRIMARY KEY ( ";
        for (String s : key) SQL += s + " ,";
        // Every key name gets a trailing " ," appended. For the single key pos_type the text ends
        // "pos_type ," so the substring removes that comma before " )); " closes the key and
        // column lists.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);

    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

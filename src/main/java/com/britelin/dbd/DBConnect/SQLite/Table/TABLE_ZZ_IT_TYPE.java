/*
 * Holds a CREATE TABLE statement for zz_it_type, built in the constructor from three columns keyed
 * on it_type_id. createTable() executes it, and deleteTable() drops the table on the same database
 * handle.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_IT_TYPE {

    //Attributes
    private JSONObject jReturn;
    private String it_type_id = "it_type_id";
    private String it_type_name = "it_type_name";
    private String remark = "remark";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_it_type";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_IT_TYPE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {it_type_id, it_type_name, remark};
        // Both text columns use TEXT(255); SQLite keeps the declared length only as text and does
        // not cap stored values.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(255)"};
        String[] COLUMN_PK = {it_type_id};
        // Composes the string only; no table exists until createTable() is called.
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // Needs COLUMN_TYPE to be at least as long as COLUMN_HEADER, or this index throws
            // ArrayIndexOutOfBoundsException.
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Removes the last character, which is the comma after it_type_id.
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * A second call without deleteTable() in between fails, because the table already exists.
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

/*
 * Composes the zz_order_item_type schema, three columns keyed on item_type, as one CREATE TABLE
 * string at construction. The string is kept in SQL for createTable() to run, and deleteTable()
 * drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_ORDER_ITEM_TYPE {

    //Attributes
    private JSONObject jReturn;
    private String item_type = "item_type";
    private String item_type_name = "item_type_name";
    private String remark = "remark";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_order_item_type";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_ORDER_ITEM_TYPE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {item_type, item_type_name, remark};
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(1000)"};
        // A single-column key; duplicate item_type values are rejected once the table exists.
        String[] COLUMN_PK = {item_type};
        // Composes the statement only; the database is unchanged until createTable().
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
        // The comma after "remark TEXT(1000)" already separates this clause from the columns.
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Removes the final comma after item_type so the key list ends as "item_type  ))".
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * SQL is always set by the constructor; a second call while the table exists makes execSQL
     * throw.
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

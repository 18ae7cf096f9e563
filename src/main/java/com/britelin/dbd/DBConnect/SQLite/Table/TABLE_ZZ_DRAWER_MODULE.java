/*
 * Builds a CREATE TABLE statement for zz_drawer_module when constructed and keeps it in SQL. It
 * runs that statement on the database passed in only when the no-argument createTable() is called,
 * and deleteTable() drops the same table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_DRAWER_MODULE {

    //Attributes
    private JSONObject jReturn;
    private String drawer_module = "drawer_module";
    private String drawer_module_name = "drawer_module_name";
    private String remark = "remark";
    private String inactive = "inactive";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_drawer_module";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_DRAWER_MODULE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {drawer_module, drawer_module_name, remark, inactive};
        // Each type pairs with COLUMN_HEADER by index. SQLite accepts the length in TEXT(255) but
        // does not enforce it, and gives BOOLEAN numeric affinity.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(1000)", "BOOLEAN"};
        String[] COLUMN_PK = {drawer_module};
        // Only composes the statement here; the database is not touched until createTable() runs
        // it.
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
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Cuts the comma after the last key column, so the key clause becomes "PRIMARY KEY (
        // drawer_module  ))".
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    /**
     * IF EXISTS means the drop does not fail when the table was never created.
     */
    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

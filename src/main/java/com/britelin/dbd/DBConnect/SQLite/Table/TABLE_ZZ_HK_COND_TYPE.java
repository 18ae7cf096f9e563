/*
 * Builds the CREATE TABLE statement for zz_hk_cond_type from parallel name and type arrays when
 * constructed. It stores the statement for a later createTable() call to run on the given
 * database, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_HK_COND_TYPE {

    //Attributes
    private JSONObject jReturn;
    private String hk_cond_type = "hk_cond_type";
    private String hk_cond_type_name = "hk_cond_type_name";
    private String hk_cond_type_name_en = "hk_cond_type_name_en";
    private String remark = "remark";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_hk_cond_type";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_HK_COND_TYPE(SQLiteDatabase sql_db) {

        // The handle is kept for later calls; construction itself runs no SQL.
        this.db = sql_db;

        String[] COLUMN_HEADER = {hk_cond_type, hk_cond_type_name, hk_cond_type_name_en, remark};
        // The two name columns and remark are TEXT with lengths SQLite does not enforce; the key
        // is BIGINT.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(255)", "TEXT(1000)"};
        String[] COLUMN_PK = {hk_cond_type};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // The first pass appends "hk_cond_type BIGINT ,", so after all four columns the string
            // ends with "remark TEXT(1000) ,".
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Only the final comma is removed, which belongs to the last key column, not to the column
        // list.
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    /**
     * IF EXISTS lets this run safely before the table has been created.
     */
    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

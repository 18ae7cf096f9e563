/*
 * Composes a CREATE TABLE statement for zz_hk_type with five columns keyed on hk_type and stores
 * it in SQL at construction. createTable() later runs it on the stored database, and deleteTable()
 * drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_HK_TYPE {

    //Attributes
    private JSONObject jReturn;
    private String hk_type = "hk_type";
    private String hk_type_name = "hk_type_name";
    private String hk_type_name_en = "hk_type_name_en";
    private String remark = "remark";
    private String inactive = "inactive";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_hk_type";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_HK_TYPE(SQLiteDatabase sql_db) {

        // The handle is stored unchecked; a null value surfaces only when createTable() or
        // deleteTable() calls execSQL.
        this.db = sql_db;

        String[] COLUMN_HEADER = {hk_type, hk_type_name, hk_type_name_en, remark, inactive};
        // The fifth type, BOOLEAN, belongs to inactive; SQLite gives it numeric affinity rather
        // than a separate boolean type.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(255)", "TEXT(1000)", "BOOLEAN"};
        String[] COLUMN_PK = {hk_type};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // Columns are written in array order, so the column order in the table follows
            // COLUMN_HEADER.
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        columnString = columnString.substring(0, columnString.length() - 1);
        // With one key, the trimmed text is "PRIMARY KEY ( hk_type " and this closes it as
        // "hk_type  )); ".
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * Fails with an SQL exception if zz_hk_type already exists, since the statement has no IF NOT
     * EXISTS.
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

/*
 * Holds the CREATE TABLE text for zz_feature, built once in the constructor, and creates or drops
 * that table on the database handed in.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_FEATURE {

    //Attributes
    private JSONObject jReturn;
    private String feat_id = "feat_id";
    private String feat_name = "feat_name";
    private String remark = "remark";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_feature";
    /**
     * Set once by the constructor and used by both execSQL calls; a null handle makes either call
     * throw NullPointerException.
     */
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_FEATURE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {feat_id, feat_name, remark};
        // SQLite accepts the lengths in TEXT(100) and TEXT(1000) but does not enforce them.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(100)", "TEXT(1000)"};
        String[] COLUMN_PK = {feat_id};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // For feat_id this appends "feat_id BIGINT ,"; the three columns give three such
            // pieces in array order.
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        columnString = columnString.substring(0, columnString.length() - 1);
        // Closes the key list and the column list with one ")" each.
        columnString += " )); ";

        SQL = columnString;
    }

    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

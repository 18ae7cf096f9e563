/*
 * Composes a CREATE TABLE statement for zz_error_message, with thirteen columns and a two-column
 * key, at construction time and stores it. It executes that statement on the held database handle
 * only through createTable(), and deleteTable() removes the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_ERROR_MESSAGE {

    //Attributes
    private JSONObject jReturn;
    private String ERR_ID = "ERR_ID";
    private String ERR_SUB = "ERR_SUB";
    private String ERR_CODE = "ERR_CODE";
    private String TITLE1 = "TITLE1";
    private String ERR_MSG1 = "ERR_MSG1";
    private String ERR_FIX1 = "ERR_FIX1";
    private String TITLE2 = "TITLE2";
    private String ERR_MSG2 = "ERR_MSG2";
    private String ERR_FIX2 = "ERR_FIX2";
    private String TITLE3 = "TITLE3";
    private String ERR_MSG3 = "ERR_MSG3";
    private String ERR_FIX3 = "ERR_FIX3";
    private String REMARK = "REMARK";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_error_message";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_ERROR_MESSAGE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        // COLUMN_TYPE must have at least these thirteen entries, or the loop in createTable throws
        // ArrayIndexOutOfBoundsException; any extra types would be ignored.
        String[] COLUMN_HEADER = {ERR_ID, ERR_SUB, ERR_CODE, TITLE1, ERR_MSG1, ERR_FIX1, TITLE2, ERR_MSG2, ERR_FIX2, TITLE3, ERR_MSG3, ERR_FIX3, REMARK};
        String[] COLUMN_TYPE = {"INTEGER", "INTEGER", "TEXT(100)", "TEXT(255)", "TEXT(4000)", "TEXT(4000)", "TEXT(255)", "TEXT(4000)", "TEXT(4000)", "TEXT(255)", "TEXT(4000)", "TEXT(4000)", "TEXT(4000)"};
        // With this composite key, a row is unique per pair of ERR_ID and ERR_SUB, not per ERR_ID
        // alone.
        String[] COLUMN_PK = {ERR_ID, ERR_SUB};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // Each column ends with " ,", so the last column is already separated from the PRIMARY
            // KEY clause that follows.
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // The key list "ERR_ID ,ERR_SUB ," loses its final comma, giving "PRIMARY KEY ( ERR_ID
        // ,ERR_SUB  ))".
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * The statement is a plain CREATE TABLE with no IF NOT EXISTS, so calling this while the table
     * exists makes execSQL throw; call deleteTable() first.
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

/*
 * Composes a CREATE TABLE statement for zz_non_item_type, with four columns keyed on nitem_type,
 * when constructed. It stores the statement for createTable() to execute on the given database,
 * and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_NON_ITEM_TYPE {

    //Attributes
    private JSONObject jReturn;
    private String nitem_type = "nitem_type";
    private String nitem_type_name = "nitem_type_name";
    private String remark = "remark";
    private String sg_type = "sg_type";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_non_item_type";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_NON_ITEM_TYPE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {nitem_type, nitem_type_name, remark, sg_type};
        // sg_type is a plain BIGINT column; no constraint links it to another table.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(100)", "TEXT(1000)", "BIGINT"};
        String[] COLUMN_PK = {nitem_type};
        // Builds the text only; execution waits for createTable().
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // After the loop the column part reads "nitem_type BIGINT ,nitem_type_name TEXT(100)
            // ,remark TEXT(1000) ,sg_type BIGINT ,".
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Cuts the comma after nitem_type in the key list, not one from the column list.
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    /**
     * IF EXISTS lets this run whether or not the table was created.
     */
    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

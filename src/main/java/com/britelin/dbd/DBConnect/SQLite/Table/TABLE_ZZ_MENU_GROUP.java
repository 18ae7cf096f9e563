/*
 * Composes a CREATE TABLE statement for zz_menu_group, with three columns keyed on mg_id, at
 * construction and keeps it until createTable() runs it on the stored database. deleteTable()
 * drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_MENU_GROUP {

    //Attributes
    private JSONObject jReturn;
    private String mg_id = "mg_id";
    private String mg_name = "mg_name";
    private String remark = "remark";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_menu_group";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_MENU_GROUP(SQLiteDatabase sql_db) {

        // The only database handle both execSQL calls use; a null value makes them throw
        // NullPointerException.
        this.db = sql_db;

        String[] COLUMN_HEADER = {mg_id, mg_name, remark};
        // mg_name is TEXT(100) and remark is TEXT(1000); SQLite does not enforce either length.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(100)", "TEXT(1000)"};
        String[] COLUMN_PK = {mg_id};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // The string for this table grows to "mg_id BIGINT ,mg_name TEXT(100) ,remark
            // TEXT(1000) ," before the key clause.
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Drops the comma after mg_id so the key list closes cleanly.
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    /**
     * IF EXISTS keeps this from failing when the table is absent.
     */
    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

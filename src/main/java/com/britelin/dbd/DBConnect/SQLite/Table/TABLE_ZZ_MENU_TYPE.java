/*
 * Builds and stores the smallest statement of this kind, a two-column zz_menu_type table keyed on
 * menu_type. createTable() executes it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_MENU_TYPE {

    //Attributes
    private JSONObject jReturn;
    private String menu_type = "menu_type";
    private String menu_type_name = "menu_type_name";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_menu_type";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_MENU_TYPE(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {menu_type, menu_type_name};
        // Types are matched to names by position: menu_type BIGINT, menu_type_name TEXT(255).
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)"};
        String[] COLUMN_PK = {menu_type};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // Traced through, the full statement is "CREATE TABLE zz_menu_type ( menu_type BIGINT
            // ,menu_type_name TEXT(255) , PRIMARY KEY ( menu_type  )); ".
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Removes only the comma after menu_type; the comma after TEXT(255) stays and separates
        // the key clause.
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * Throws if zz_menu_type already exists; call deleteTable() first to rebuild it.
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

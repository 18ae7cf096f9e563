/*
 * Builds the CREATE TABLE statement for zz_menu, with eleven columns keyed on menu_id, during
 * construction and stores it in SQL. createTable() runs that statement on the given database, and
 * deleteTable() drops the table. Construction alone leaves the database unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_MENU {

    //Attributes
    private JSONObject jReturn;
    private String menu_id = "menu_id";
    private String menu_name = "menu_name";
    private String menu_name1 = "menu_name1";
    private String menu_name2 = "menu_name2";
    private String menu_name3 = "menu_name3";
    private String menu_name4 = "menu_name4";
    private String menu_name5 = "menu_name5";
    private String remark = "remark";
    /**
     * mg_id is an ordinary BIGINT column here; no FOREIGN KEY clause is declared, so SQLite does
     * not check its values against any other table.
     */
    private String mg_id = "mg_id";
    private String sort_by = "sort_by";
    private String inactive = "inactive";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_menu";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_MENU(SQLiteDatabase sql_db) {

        this.db = sql_db;

        String[] COLUMN_HEADER = {menu_id, menu_name, menu_name1, menu_name2, menu_name3, menu_name4, menu_name5, remark, mg_id, sort_by, inactive};
        // inactive is declared BLOB, so SQLite stores its values as given, without type
        // conversion; the six menu_name columns share TEXT(100).
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(100)", "TEXT(1000)", "BIGINT", "BIGINT", "BLOB"};
        String[] COLUMN_PK = {menu_id};
        // Eleven names and eleven types, matched by index, become eleven "name type ," pieces.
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
        // The comma left by the last column, "inactive BLOB ,", separates the column list from
        // this key clause.
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Trims the comma after menu_id only, giving "PRIMARY KEY ( menu_id  ))".
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * SQL is filled by the constructor; running it while zz_menu exists throws.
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

/*
 * Creates and drops the z_province table in SQLite. The constructor pairs nine column names with
 * their types, sets province_id as the sole key, and stores the resulting CREATE TABLE string in
 * SQL without running it. createTable() with no arguments passes that string to execSQL, and
 * deleteTable() runs DROP TABLE IF EXISTS. Calling deleteTable() and then createTable() resets the
 * table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * TABLE_Z_PROVINCE
 */
public class TABLE_Z_PROVINCE {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_PROVINCE
     ****************************************************************/
    private String province_id = "province_id" ;
    private String province_code =  "province_code" ;
    private String province_name =  "province_name" ;
    private String province_name_en =  "province_name_en" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    private String SQL = "";
    private String TABLE_NAME = "z_province";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain province.
     ****************************************************************/
    public TABLE_Z_PROVINCE(SQLiteDatabase db) {
        this.db = db;
        String listField[] = {province_id , province_code , province_name , province_name_en
                , inactive , create_by , create_date , edit_by , edit_date };
        // Matched by index to listField: BLOB types inactive, and NUMERIC types the two date
        // columns. Keep both arrays at nine entries.
        String listFieldType[] = {"INTEGER", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)"
                , "BLOB", "INTEGER", "NUMERIC",
                "INTEGER", "NUMERIC"
        };
        // province_id is declared exactly INTEGER and is the only key column, so SQLite uses it as
        // the rowid alias.
        String listFieldPK[] = {province_id};
        createTable(listField, listFieldType, listFieldPK);
    }

    public void createTable(String[] listField, String[] listFieldType, String[] listFieldPK) {
        /*
        * Create  Table
        * */
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int i = 0; i < listField.length; i++) {
            SQL += listField[i] + " " + listFieldType[i] + " ,";
        }

        // Set PRIMARY KEY
        SQL += " PRIMARY KEY ( ";
        for (String strPK : listFieldPK) {
            SQL += strPK + " ,";
        }
        // Example: "... edit_date NUMERIC , PRIMARY KEY ( province_id ," loses its final comma,
        // and " )); " closes both parentheses.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        // Fails if z_province exists already, because the statement has no IF NOT EXISTS clause.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // Removes the table and its rows; it raises no error when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }
}

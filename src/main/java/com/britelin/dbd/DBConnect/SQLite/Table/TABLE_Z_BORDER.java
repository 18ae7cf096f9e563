/*
 * Defines the z_border table in SQLite. The constructor turns parallel name and type arrays into a
 * CREATE TABLE statement stored in SQL. createTable() with no arguments executes that statement,
 * and deleteTable() drops the table if it is present. Building the object never runs the
 * statement, so callers must call createTable() themselves.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * TABLE_Z_BORDER
 */
public class TABLE_Z_BORDER {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_BORDER
     ****************************************************************/
    private String border_id = "border_id" ;
    private String border_code = "border_code" ;
    private String border_name = "border_name" ;
    private String border_name_en = "border_name_en" ;
    private String province_id = "province_id" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    private String SQL = "";
    private String TABLE_NAME = "z_border";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain border.
     ****************************************************************/
    public TABLE_Z_BORDER(SQLiteDatabase db) {
        this.db=db;
        String listField[] = {border_id ,border_code , border_name , border_name_en , province_id
                , inactive , create_by , create_date , edit_by , edit_date };
        // Index i here gives the type of column i in listField. inactive is declared BLOB, so
        // SQLite stores whatever value is bound to it without converting it.
        String listFieldType[] = {"INTEGER", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)", "INTEGER"
                , "BLOB", "INTEGER", "NUMERIC",
                "INTEGER", "NUMERIC"
        };
        // border_id is declared exactly INTEGER and is the only key column, so SQLite makes it an
        // alias of the rowid; an insert that leaves it out gets the next rowid.
        String listFieldPK[] = {border_id};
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
        // Example: the key loop leaves "PRIMARY KEY ( border_id ,". The substring removes that
        // final comma, and the appended text closes both parentheses, giving "... edit_date
        // NUMERIC , PRIMARY KEY ( border_id  )); ".
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }
    public void createTable() {
        // Throws if z_border already exists, because the statement has no IF NOT EXISTS clause.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // IF EXISTS lets this run on a database that never had the table, without raising an
        // error.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }
}

/*
 * Holds the DDL for the z_edc table and runs it against the SQLite database passed in. The
 * constructor pairs thirteen column names with thirteen types and names edc_id as the key. The
 * three-argument createTable turns these into a CREATE TABLE string kept in SQL. The no-argument
 * createTable executes that string, and deleteTable drops the table, so both need the database
 * handle set at construction.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * TABLE_Z_EDC
 * */
public class TABLE_Z_EDC {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_EDC
     ****************************************************************/
    private String edc_id = "edc_id" ;
    private String edc_code = "edc_code" ;
    private String edc_name = "edc_name" ;
    private String edc_name_en = "edc_name_en" ;
    private String remark = "remark" ;
    private String bank_id = "bank_id" ;
    private String pic_path = "pic_path" ;
    private String pic_path_local = "pic_path_local" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    private String SQL = "";
    private String TABLE_NAME = "z_edc";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain edc.
     ****************************************************************/
    public TABLE_Z_EDC(SQLiteDatabase db) {
        this.db=db;
        String listField[] = {edc_id , edc_code , edc_name , edc_name_en , remark
                , bank_id , pic_path , pic_path_local , inactive , create_by
                , create_date , edit_by , edit_date};
        // Entry i types column i. bank_id is a plain BIGINT with no REFERENCES clause, so SQLite
        // does not check it against z_bank. SQLite gives BOOLEAN and DATETIME numeric affinity.
        String listFieldType[] = {"BIGINT", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)", "TEXT(1000)"
                , "BIGINT", "TEXT(1000)", "TEXT(1000)", "BOOLEAN",
                "BIGINT", "DATETIME"
                , "BIGINT", "DATETIME"
        };
        // A BIGINT key is not a rowid alias, so edc_id values must come from the inserted data.
        String listFieldPK[] = {edc_id};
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
        // With key {edc_id}, the text "... PRIMARY KEY ( edc_id ," becomes "... PRIMARY KEY (
        // edc_id  )); ". The comma left after edit_date is what separates the columns from the key
        // clause.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }
    public void createTable() {
        // Fails if z_edc already exists; call deleteTable first when a rebuild is needed.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // Drops the table and all its rows; the SQL string stays stored, so createTable() can run
        // again afterwards.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }
}

/*
 * Builds and runs the SQLite statement that creates the z_bank table on an Android device. The
 * constructor joins parallel arrays of column names and column types into one CREATE TABLE string
 * and keeps it in SQL, but does not touch the database. Only the no-argument createTable()
 * executes that string. deleteTable() drops the table of the same name, so calling deleteTable()
 * and then createTable() rebuilds it empty.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * TABLE_Z_BANK
 * */
public class TABLE_Z_BANK {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_BANK
     ****************************************************************/
    private String bank_id = "bank_id" ;
    private String bank_code = "bank_code" ;
    private String bank_name = "bank_name" ;
    private String bank_name_en = "bank_name_en" ;
    private String remark = "remark" ;
    private String pic_path = "pic_path" ;

    //สร้างช่องไว้เก็บ path ใน mobile
    private String pic_path_local = "pic_path_local" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    /**
     * Filled by the three-argument createTable during construction; it is still empty if the
     * constructor has not finished.
     */
    private String SQL = "";
    private String TABLE_NAME = "z_bank";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain bank.
     ****************************************************************/
    public TABLE_Z_BANK(SQLiteDatabase db) {
        this.db=db;
        String listField[] = {bank_id , bank_code , bank_name , bank_name_en , remark
                , pic_path , pic_path_local , inactive , create_by , create_date
                , edit_by , edit_date };
        // Each type is matched to listField by index, so both arrays must keep the same length and
        // order; a shorter type array throws ArrayIndexOutOfBoundsException. SQLite does not
        // enforce the size given in TEXT(n).
        String listFieldType[] = {"BIGINT", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)", "TEXT(1000)"
                , "TEXT(1000)", "TEXT(1000)", "BOOLEAN",
                "BIGINT", "DATETIME"
                , "BIGINT", "DATETIME"
        };
        String listFieldPK[] = {bank_id};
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
        // With key {bank_id}, the text ends "edit_date DATETIME , PRIMARY KEY ( bank_id ,". The
        // substring drops that last comma, and " )); " closes both the key list and the column
        // list. The comma left after the last column is what separates it from the PRIMARY KEY
        // clause.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }
    public void createTable() {
        // This is a plain CREATE TABLE, so execSQL throws if z_bank already exists; call
        // deleteTable first to rebuild the table.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }
}

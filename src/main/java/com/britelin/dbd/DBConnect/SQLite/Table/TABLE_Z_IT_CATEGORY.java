/*
 * Prepares and applies the CREATE TABLE statement for z_it_category in SQLite. The constructor
 * pairs fifteen column names (a code, six name columns, link fields, an inactive flag and audit
 * columns) with their types and sets ic_id as the key. It then builds the statement into SQL
 * without running it. Calling createTable() with no arguments executes the stored text, and
 * deleteTable() removes the table. Only one SQL string is stored per object, so every call to
 * createTable() replays the same statement.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

// ทำการสร้าง Object ของ Table เพื่อโยนเป็น Parameter เข้าไปที่ Sqlite
public class TABLE_Z_IT_CATEGORY {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_IT_Category
     ****************************************************************/
    private String ic_id = "ic_id" ;
    private String ic_code = "ic_code" ;
    private String ic_name = "ic_name" ;
    private String ic_name1 =  "ic_name1" ;
    private String ic_name2 =  "ic_name2" ;
    private String ic_name3 =  "ic_name3" ;
    private String ic_name4 =  "ic_name4" ;
    private String ic_name5 =  "ic_name5" ;
    private String link_name = "link_name" ;
    private String link_path = "link_path" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    private String SQL = "";
    private String TABLE_NAME = "z_it_category";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain Z_IT_Category.
     ****************************************************************/
    public TABLE_Z_IT_CATEGORY(SQLiteDatabase db) {
        this.db=db;
        String listField[] = {ic_id , ic_code , ic_name , ic_name1 ,  ic_name2
                , ic_name3 ,  ic_name4 , ic_name5 , link_name , link_path
                , inactive , create_by , create_date , edit_by , edit_date};
        // Must stay aligned by index with listField's fifteen entries; inserting a column in one
        // array without the other shifts every later type. inactive is typed BLOB here, while some
        // sibling tables use BOOLEAN.
        String listFieldType[] = {"BIGINT", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)", "TEXT(255)"
                , "TEXT(255)", "TEXT(255)", "TEXT(255)",
                "TEXT(255)", "TEXT(1000)"
                , "BLOB", "BIGINT",
                "DATETIME", "BIGINT", "DATETIME"
        };
        // ic_id is BIGINT, not INTEGER, so it does not become a rowid alias and keeps only the
        // values that are inserted.
        String listFieldPK[] = {ic_id};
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
        // Example: the key loop appends "ic_id ,". Cutting the last character removes that comma,
        // and " )); " closes the PRIMARY KEY list and then the column list.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }
    public void createTable() {
        // Throws when z_it_category already exists, since the statement has no IF NOT EXISTS
        // clause.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // Succeeds even if the table is absent, because of IF EXISTS.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }

}

/*
 * Builds and executes the SQLite DDL for z_it_group. The constructor lists sixteen columns and
 * their types in matching order, keys the table on ig_id, and calls the three-argument createTable
 * to compose the CREATE TABLE text into SQL. No database work happens until the no-argument
 * createTable() runs that text. deleteTable() drops z_it_group, after which createTable() can
 * create it again from the stored string.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

// ทำการสร้าง Object ของ Table เพื่อโยนเป็น Parameter เข้าไปที่ Sqlite
public class TABLE_Z_IT_GROUP {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_IT_GROUP
     ****************************************************************/
    private String ig_id = "ig_id" ;
    private String ig_code = "ig_code" ;
    private String ig_name = "ig_name" ;
    private String ig_name1 = "ig_name1" ;
    private String ig_name2 = "ig_name2" ;
    private String ig_name3 = "ig_name3" ;
    private String ig_name4 = "ig_name4" ;
    private String ig_name5 = "ig_name5" ;
    /**
     * ic_id holds a z_it_category key value, but only as an ordinary column; no foreign key
     * constraint is generated for it.
     */
    private String ic_id = "ic_id" ;
    private String link_name = "link_name" ;
    private String link_path = "link_path" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    private String SQL = "";
    private String TABLE_NAME = "z_it_group";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain Z_IT_GROUP.
     ****************************************************************/
    public TABLE_Z_IT_GROUP(SQLiteDatabase db) {
        this.db=db;
        String listField[] = {ig_id , ig_code , ig_name , ig_name1 ,  ig_name2
                , ig_name3 ,  ig_name4 , ig_name5 , ic_id , link_name
                , link_path , inactive , create_by , create_date , edit_by
                , edit_date};
        // The ninth type, BIGINT, belongs to ic_id and the tenth to link_name. Keep this pairing
        // when editing either array, since a length mismatch throws and an order change mistypes
        // the columns.
        String listFieldType[] = {"BIGINT", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)", "TEXT(255)"
                , "TEXT(255)", "TEXT(255)", "TEXT(255)",
                "BIGINT", "TEXT(255)"
                , "TEXT(1000)", "BLOB", "BIGINT",
                "DATETIME", "BIGINT", "DATETIME"
        };
        // A single BIGINT key gives a separate primary key index rather than a rowid alias.
        String listFieldPK[] = {ig_id};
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
        // Example: "... edit_date DATETIME , PRIMARY KEY ( ig_id ," is trimmed of its trailing
        // comma and finished with " )); ", which closes both parentheses.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }
    public void createTable() {
        // A second call without deleteTable in between throws, because the table already exists.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // Drops z_it_group when present; it does nothing on a fresh database.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }

}

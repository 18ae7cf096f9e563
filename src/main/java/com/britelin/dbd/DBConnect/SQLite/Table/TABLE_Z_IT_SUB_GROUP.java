/*
 * Builds the CREATE TABLE statement for the z_it_sub_group SQLite table and runs it on request.
 * The constructor lists nineteen columns, covering code and name variants, sg_type, the parent
 * ig_id, picture and link paths, an inactive flag and audit fields. It pairs them with types by
 * index, keys the table on isg_id, and stores the composed text in SQL. createTable() with no
 * arguments executes it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

// ทำการสร้าง Object ของ Table เพื่อโยนเป็น Parameter เข้าไปที่ Sqlite
public class TABLE_Z_IT_SUB_GROUP {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for Z_IT_SUB_GROUP
     ****************************************************************/
    private String isg_id = "isg_id" ;
    /**
     * The SQL uses the string value, not the field name, so the second column is created as
     * ig_code.
     */
    private String isg_code = "ig_code" ;
    private String isg_name = "isg_name" ;
    private String isg_name1 = "isg_name1" ;
    private String isg_name2 = "isg_name2" ;
    private String isg_name3 = "isg_name3" ;
    private String isg_name4 = "isg_name4" ;
    private String isg_name5 = "isg_name5" ;
    private String sg_type = "sg_type" ;
    /**
     * ig_id stores a z_it_group key as a plain BIGINT; no REFERENCES clause is generated.
     */
    private String ig_id = "ig_id" ;
    private String pic_path = "pic_path" ;
    private String pic_path_local = "pic_path_local" ;
    private String link_name = "link_name" ;
    private String link_path = "link_path" ;
    private String inactive = "inactive" ;
    private String create_by = "create_by" ;
    private String create_date = "create_date" ;
    private String edit_by = "edit_by" ;
    private String edit_date = "edit_date" ;

    private String SQL = "";
    private String TABLE_NAME = "z_it_sub_group";
    private SQLiteDatabase db=null;

    /****************************************************************
     * CREATE TABLE Special for domain Z_IT_SUB_GROUP.
     ****************************************************************/
    public TABLE_Z_IT_SUB_GROUP(SQLiteDatabase db) {
        this.db=db;
        String listField[] = {isg_id , isg_code , isg_name , isg_name1 ,  isg_name2
                , isg_name3 ,  isg_name4 , isg_name5 , sg_type , ig_id
                , pic_path , pic_path_local , link_name , link_path , inactive
                , create_by , create_date , edit_by , edit_date};
        // Nineteen types for nineteen columns. The TEXT(100) sizes on the name columns are not
        // enforced by SQLite, and the BLOB entry types inactive.
        String listFieldType[] = {"BIGINT", "TEXT(100)"
                , "TEXT(100)", "TEXT(100)", "TEXT(100)"
                , "TEXT(100)", "TEXT(100)", "TEXT(100)",
                "BIGINT", "BIGINT"
                , "TEXT(1000)", "TEXT(1000)", "TEXT(255)",
                "TEXT(1000)", "BLOB", "BIGINT",
                "DATETIME", "BIGINT", "DATETIME"
        };
        // BIGINT rather than INTEGER, so isg_id stays a separate key and is not a rowid alias.
        String listFieldPK[] = {isg_id};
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
        // Example: "... edit_date DATETIME , PRIMARY KEY ( isg_id ," drops its last comma, then "
        // )); " closes the key list and the column list.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }
    public void createTable() {
        // Throws if z_it_sub_group already exists, because the statement has no IF NOT EXISTS
        // clause.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // IF EXISTS makes this a no-op when the table is missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }

}

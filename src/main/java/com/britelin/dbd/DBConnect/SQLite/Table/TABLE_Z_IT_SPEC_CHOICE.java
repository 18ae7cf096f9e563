/*
 * Sets up the z_it_spec_choice table in SQLite with a two-column key of outlet_it_spec_id and
 * it_spec_ch_id. The constructor pairs ten column names with ten types by position and composes
 * the CREATE TABLE statement into SQL. The statement is executed only when the no-argument
 * createTable() is called. deleteTable() drops the table by name, using the database handle given
 * at construction.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

// ทำการสร้าง Object ของ Table เพื่อโยนเป็น Parameter เข้าไปที่ Sqlite
public class TABLE_Z_IT_SPEC_CHOICE {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for TABLE_Z_IT_SPEC_CHOICE
     ****************************************************************/
    private String outlet_it_spec_id = "outlet_it_spec_id";
    private String it_spec_ch_id = "it_spec_ch_id";
    private String it_spec_ch_name = "it_spec_ch_name";
    private String remark = "remark";
    /**
     * it_spec_id is stored as an ordinary BIGINT column and is not part of the key, so several
     * choices can share one it_spec_id.
     */
    private String it_spec_id = "it_spec_id";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";

    private String SQL = "";
    private String TABLE_NAME = "z_it_spec_choice";
    private SQLiteDatabase db = null;

    /****************************************************************
     * CREATE TABLE Special for domain TABLE_Z_IT_SPEC_CHOICE.
     ****************************************************************/
    public TABLE_Z_IT_SPEC_CHOICE(SQLiteDatabase db) {
        this.db = db;

        String listField[] = {outlet_it_spec_id , it_spec_ch_id , it_spec_ch_name , remark  , it_spec_id
                , inactive , create_by , create_date , edit_by , edit_date};
        // The fifth type, BIGINT, is for it_spec_id; the arrays must stay equal in length or the
        // build loop throws.
        String listFieldType[] = {"BIGINT", "BIGINT"
                , "TEXT(255)", "TEXT(1000)", "BIGINT"
                , "BOOLEAN", "BIGINT", "DATETIME",
                "BIGINT", "DATETIME"
        };
        // Uniqueness is enforced on the pair, so the same it_spec_ch_id can appear once for each
        // outlet_it_spec_id.
        String listFieldPK[] = {outlet_it_spec_id , it_spec_ch_id};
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
        // Example: "PRIMARY KEY ( outlet_it_spec_id ,it_spec_ch_id ," loses its final comma and
        // becomes "PRIMARY KEY ( outlet_it_spec_id ,it_spec_ch_id  )); ".
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        // Runs the stored statement, which fails if z_it_spec_choice is already present.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // Drops the table if it exists; the stored SQL is kept for a later createTable().
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }

}

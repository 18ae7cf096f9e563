/*
 * Creates the z_it_spec SQLite table, keyed on the pair outlet_it_spec_id and it_spec_id. The
 * constructor zips ten column names with ten lowercase type names and builds the CREATE TABLE text
 * into SQL. The no-argument createTable() executes it, and deleteTable() drops the table.
 * Construction alone writes nothing to the database.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

// ทำการสร้าง Object ของ Table เพื่อโยนเป็น Parameter เข้าไปที่ Sqlite
public class TABLE_Z_IT_SPEC {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for TABLE_Z_IT_SPEC
     ****************************************************************/
    private String outlet_it_spec_id = "outlet_it_spec_id";
    private String it_spec_id = "it_spec_id";
    private String it_spec_name = "it_spec_name";
    private String isg_id = "isg_id";
    private String remark = "remark";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";

    private String SQL = "";
    private String TABLE_NAME = "z_it_spec";
    private SQLiteDatabase db = null;

    /****************************************************************
     * CREATE TABLE Special for domain TABLE_Z_IT_SPEC.
     ****************************************************************/
    public TABLE_Z_IT_SPEC(SQLiteDatabase db) {
        this.db = db;

        String listField[] = {outlet_it_spec_id , it_spec_id , it_spec_name , isg_id  ,  remark
                , inactive , create_by , create_date , edit_by , edit_date};
        // SQLite reads type names without regard to case, so these lowercase names get the same
        // affinities as the uppercase ones used elsewhere.
        String listFieldType[] = {"bigint", "bigint"
                , "text(255)", "bigint", "text(1000)"
                , "boolean", "bigint", "datetime",
                "bigint", "datetime"
        };
        // Composite key: a row is unique only by the combination of both ids, so the same
        // it_spec_id may repeat under different outlet_it_spec_id values.
        String listFieldPK[] = {outlet_it_spec_id , it_spec_id};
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
        // With two key columns, the loop builds "PRIMARY KEY ( outlet_it_spec_id ,it_spec_id ,".
        // Only the last comma is removed, so the result is "PRIMARY KEY ( outlet_it_spec_id
        // ,it_spec_id  )); ".
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        // Throws when z_it_spec exists already, because the statement has no IF NOT EXISTS clause.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        // IF EXISTS keeps the drop from failing when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }

}

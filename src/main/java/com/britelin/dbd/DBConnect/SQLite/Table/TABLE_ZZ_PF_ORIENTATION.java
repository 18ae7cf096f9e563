/*
 * Describes zz_pf_orientation, keyed by a BIGINT orientation_id with a name column. Construction
 * only prepares the CREATE TABLE text; createTable() runs it and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_ORIENTATION {

    private JSONObject jReturn;
    private String orientation_id = "orientation_id";
    private String orientation_name = "orientation_name";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_orientation";
    /**
     * db is held from construction and used by both createTable() and deleteTable(); the builder
     * itself never touches it.
     */
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_ORIENTATION(SQLiteDatabase db){
        this.db = db;
        this.createTable(new String[]{orientation_id,orientation_name},new String[]{"BIGINT","TEXT(255)"},new String[]{orientation_id});
    }

    // Builds the CREATE TABLE statement; createTable() executes it
    public void createTable(String[] columns, String[] types, String[] keys){
        // For this table the finished text is 'CREATE TABLE zz_pf_orientation ( orientation_id
        // BIGINT ,orientation_name TEXT(255) , PRIMARY KEY ( orientation_id  )); '.
        String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int i=0;i<columns.length;i++){
            sql += columns[i] + " " + types[i] + " ,";
        }
        sql += " PRIMARY KEY ( ";
        for (String key:keys) {
            sql += key + " ,";
        }
        sql = sql.substring(0,sql.length()-1);
        sql += " )); ";
        this.SQL = sql;
    }

    public void createTable(){
        // 创建表
        db.execSQL(this.SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }
}

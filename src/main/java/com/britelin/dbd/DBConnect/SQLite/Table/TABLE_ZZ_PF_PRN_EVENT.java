/*
 * Sets up zz_pf_prn_event with a BIGINT prn_event_id key and a name. The constructor builds the
 * CREATE TABLE text, which runs only when createTable() is called, and deleteTable() drops the
 * table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_PRN_EVENT {

    private JSONObject jReturn;
    private String prn_event_id = "prn_event_id";
    private String prn_event_name = "prn_event_name";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_prn_event";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_PRN_EVENT(SQLiteDatabase db){
        this.db = db;
        this.createTable(new String[]{prn_event_id,prn_event_name},new String[]{"BIGINT","TEXT(255)"},new String[]{prn_event_id});
    }

    // Builds the CREATE TABLE statement; createTable() executes it
    public void createTable(String[] columns, String[] types, String[] keys){
        // The statement is grown by string concatenation in the order columns, primary key,
        // closing brackets. Each column entry ends in ' ,' so the constraint can follow directly.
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

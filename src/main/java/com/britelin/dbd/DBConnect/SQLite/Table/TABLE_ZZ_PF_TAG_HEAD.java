/*
 * Defines zz_pf_tag_head, keyed by a BIGINT pfg_id with three TEXT(255) columns. The constructor
 * generates the CREATE TABLE text, createTable() executes it, and deleteTable() removes the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_TAG_HEAD {

    private JSONObject jReturn;
    private String pfg_id = "pfg_id";
    private String pfg_name = "pfg_name";
    private String pfg_sp = "pfg_sp";
    private String pfg_tag = "pfg_tag";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_tag_head";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_TAG_HEAD(SQLiteDatabase db){
        this.db = db;
        // Four names and four types are passed, so the builder loop, which indexes types by column
        // position, stays within bounds.
        this.createTable(new String[]{pfg_id,pfg_name,pfg_sp,pfg_tag},new String[]{"BIGINT","TEXT(255)","TEXT(255)","TEXT(255)"},new String[]{pfg_id});
    }

    // Builds the CREATE TABLE statement; createTable() executes it
    public void createTable(String[] columns, String[] types, String[] keys){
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

    /**
     * This needs a non-null db from the constructor. The stored statement fails with an
     * SQLException if zz_pf_tag_head already exists.
     */
    public void createTable(){
        // 创建表
        db.execSQL(this.SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }
}

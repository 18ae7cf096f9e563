/*
 * Defines zz_pf_section_info, a two-column table of section_id and pfg_id pairs. The constructor
 * builds its CREATE TABLE text, createTable() executes it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_SECTION_INFO {
    private JSONObject jReturn;
    private String section_id = "section_id";
    private String pfg_id = "pfg_id";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_section_info";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_SECTION_INFO(SQLiteDatabase db){
        this.db = db;
        // Both columns form a composite key, so the same section_id can appear with many pfg_id
        // values but each pair only once. The key loop yields ' PRIMARY KEY ( section_id ,pfg_id '
        // after the last comma is cut.
        this.createTable(new String[]{section_id,pfg_id},new String[]{"BIGINT","BIGINT"},new String[]{section_id,pfg_id});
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

    public void createTable(){
        // 创建表
        db.execSQL(this.SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }
}

/*
 * Defines zz_pf_prn_style, a BIGINT prn_style key with a name. The constructor builds the CREATE
 * TABLE text, createTable() runs it, and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_PRN_STYLE {

    private JSONObject jReturn;
    private String prn_style = "prn_style";
    private String prn_style_name = "prn_style_name";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_prn_style";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_PRN_STYLE(SQLiteDatabase db){
        this.db = db;
        // Key names must also appear in the column list, since the PRIMARY KEY clause refers to
        // columns by name.
        this.createTable(new String[]{prn_style,prn_style_name},new String[]{"BIGINT","TEXT(255)"},new String[]{prn_style});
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

    /**
     * Calling this and then createTable() recreates zz_pf_prn_style empty, since the stored SQL is
     * kept after execution.
     */
    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }
}

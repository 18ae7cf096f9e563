/*
 * Holds the two-column zz_pf_line_color table, a BIGINT line_color key plus its name. The
 * constructor generates the CREATE TABLE text into SQL, createTable() executes it against db, and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_LINE_COLOR {

    private JSONObject jReturn;
    private String line_color = "line_color";
    private String line_color_name = "line_color_name";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_line_color";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_LINE_COLOR(SQLiteDatabase db){
        this.db = db;
        // TEXT(255) sets only a declared type; SQLite does not cap the stored length.
        this.createTable(new String[]{line_color,line_color_name},new String[]{"BIGINT","TEXT(255)"},new String[]{line_color});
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
        // SQL is overwritten on each call, so calling this public overload again replaces what
        // createTable() will run, while TABLE_NAME stays zz_pf_line_color.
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

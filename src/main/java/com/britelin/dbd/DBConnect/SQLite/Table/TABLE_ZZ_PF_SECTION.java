/*
 * Describes zz_pf_section: a BIGINT section_id key, a name, a remark and a BIGINT prn_style
 * column. The constructor stores the generated CREATE TABLE text, createTable() runs it on db, and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_SECTION {

    private JSONObject jReturn;
    private String section_id = "section_id";
    private String section_name = "section_name";
    private String remark = "remark";
    private String prn_style = "prn_style";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_section";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_SECTION(SQLiteDatabase db){
        this.db = db;
        // prn_style is a plain column here, and the statement declares no foreign key, so its
        // values are not checked against another table.
        this.createTable(new String[]{section_id,section_name,remark,prn_style},new String[]{"BIGINT","TEXT(255)","TEXT(1000)","BIGINT"},new String[]{section_id});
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
        // The double bracket closes both the key list and the column list opened after the table
        // name.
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

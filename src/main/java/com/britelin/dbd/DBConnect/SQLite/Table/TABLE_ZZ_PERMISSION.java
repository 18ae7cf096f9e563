/*
 * Defines zz_permission, keyed by an INTEGER perm_id with a name and a remark. The CREATE TABLE
 * text is stored at construction and executed only on createTable(), and deleteTable() drops the
 * table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PERMISSION {

    private JSONObject jReturn;
    private String perm_id = "perm_id";
    private String perm_name = "perm_name";
    private String remark = "remark";
    private String SQL = "";
    private String TABLE_NAME = "zz_permission";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PERMISSION(SQLiteDatabase db){
        this.db = db;
        // Because the single key column is declared INTEGER, SQLite treats perm_id as an alias of
        // the rowid.
        this.createTable(new String[]{perm_id,perm_name,remark},new String[]{"INTEGER","TEXT(100)","TEXT(1000)"},new String[]{perm_id});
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
        // IF EXISTS lets this run even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }
}

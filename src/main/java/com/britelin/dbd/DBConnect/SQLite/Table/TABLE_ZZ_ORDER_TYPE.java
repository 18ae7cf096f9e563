/*
 * Holds the schema for zz_order_type: a BIGINT order_type key, a name and a remark. The
 * constructor stores the generated CREATE TABLE statement in SQL, createTable() executes it, and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_ORDER_TYPE {

    private JSONObject jReturn;
    private String order_type = "order_type";
    private String order_type_name = "order_type_name";
    private String remark = "remark";
    private String SQL = "";
    private String TABLE_NAME = "zz_order_type";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_ORDER_TYPE(SQLiteDatabase db){
        this.db = db;
        this.createTable(new String[]{order_type,order_type_name,remark},new String[]{"BIGINT","TEXT(255)","TEXT(1000)"},new String[]{order_type});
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
        // Removes the comma after the last key. With keys {order_type}, the tail ' PRIMARY KEY (
        // order_type ,' becomes ' PRIMARY KEY ( order_type ', and then ' )); ' closes both
        // brackets.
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

/*
 * Defines the zz_order_status table, keyed by an INTEGER order_status column with a name and a
 * remark. The constructor only assembles the CREATE TABLE text into SQL. Nothing touches the
 * database until createTable() runs that text, and deleteTable() drops the table by name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_ORDER_STATUS {

    private JSONObject jReturn;
    private String order_status = "order_status";
    private String order_status_name = "order_status_name";
    private String remark = "remark";
    private String SQL = "";
    private String TABLE_NAME = "zz_order_status";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_ORDER_STATUS(SQLiteDatabase db){
        this.db = db;
        this.createTable(new String[]{order_status,order_status_name,remark},new String[]{"INTEGER","TEXT(255)","TEXT(1000)"},new String[]{order_status});
    }

    // Builds the CREATE TABLE statement; createTable() executes it
    public void createTable(String[] columns, String[] types, String[] keys){
        String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int i=0;i<columns.length;i++){
            sql += columns[i] + " " + types[i] + " ,";
        }
        // The comma left after the last column separates it from this table constraint, so the
        // final column entry needs no special handling.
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

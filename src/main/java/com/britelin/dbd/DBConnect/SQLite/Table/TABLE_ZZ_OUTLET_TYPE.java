/*
 * Describes zz_outlet_type with four columns, keyed by outlet_type. The CREATE TABLE text built in
 * the constructor is kept until createTable() sends it to the database. deleteTable() drops the
 * table, and running deleteTable() then createTable() rebuilds it empty.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_OUTLET_TYPE {

    private JSONObject jReturn;
    private String outlet_type = "outlet_type";
    private String outlet_type_name = "outlet_type_name";
    private String remark = "remark";
    private String inactive = "inactive";
    private String SQL = "";
    private String TABLE_NAME = "zz_outlet_type";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_OUTLET_TYPE(SQLiteDatabase db){
        this.db = db;
        // Columns and types pair by index, so inactive is declared BLOB. The types array needs at
        // least as many entries as columns, or the builder loop throws
        // ArrayIndexOutOfBoundsException.
        this.createTable(new String[]{outlet_type,outlet_type_name,remark,inactive},new String[]{"INTEGER","TEXT(100)","TEXT(1000)","BLOB"},new String[]{outlet_type});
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

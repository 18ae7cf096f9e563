/*
 * Builds and runs the schema for zz_outlet_type_group, a table keyed by BIGINT type_group with two
 * name columns and a remark. After construction the statement is only text. createTable() executes
 * it, and deleteTable() removes the table if it is present.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_OUTLET_TYPE_GROUP {

    private JSONObject jReturn;
    private String type_group = "type_group";
    private String type_group_name = "type_group_name";
    private String type_group_name_en = "type_group_name_en";
    private String remark = "remark";
    private String SQL = "";
    private String TABLE_NAME = "zz_outlet_type_group";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_OUTLET_TYPE_GROUP(SQLiteDatabase db){
        this.db = db;
        this.createTable(new String[]{type_group,type_group_name,type_group_name_en,remark},new String[]{"BIGINT","TEXT(255)","TEXT(255)","TEXT(1000)"},new String[]{type_group});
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
     * The statement has no IF NOT EXISTS, so running it while zz_outlet_type_group already exists
     * makes execSQL throw an SQLException. Calling deleteTable() first avoids that.
     */
    public void createTable(){
        // 创建表
        db.execSQL(this.SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }
}

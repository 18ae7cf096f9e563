/*
 * Holds the schema of zz_pf_tag_detail, six columns keyed by the pair pfg_id and pfg_tag_ig. The
 * constructor only assembles the CREATE TABLE text in SQL; createTable() runs it and deleteTable()
 * drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PF_TAG_DETAIL {

    private JSONObject jReturn;
    private String pfg_id = "pfg_id";
    private String pfg_tag_ig = "pfg_tag_ig";
    private String pfg_tag_name = "pfg_tag_name";
    private String pfg_field_tag = "pfg_field_tag";
    private String default_data_fmt = "default_data_fmt";
    private String remark = "remark";
    private String SQL = "";
    private String TABLE_NAME = "zz_pf_tag_detail";
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PF_TAG_DETAIL(SQLiteDatabase db){
        this.db = db;
        // The composite key lets one pfg_id carry many pfg_tag_ig rows, with each pair unique. The
        // six types line up by index with the six column names.
        this.createTable(new String[]{pfg_id,pfg_tag_ig,pfg_tag_name,pfg_field_tag,default_data_fmt,remark},
                new String[]{"BIGINT","BIGINT","TEXT(255)","TEXT(255)","TEXT(50)","TEXT(255)"},new String[]{pfg_id,pfg_tag_ig});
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
        // Only one character is cut, and it is the comma after the final key whenever keys is
        // non-empty.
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

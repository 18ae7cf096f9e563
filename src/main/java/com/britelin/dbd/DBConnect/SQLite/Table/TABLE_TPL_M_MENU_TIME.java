/*
 * Builds and runs the DDL for the tpl_m_menu_time table on the given SQLiteDatabase, with a
 * two-column key of menu_id and seq. The constructor only prepares the statement, so createTable()
 * must be called afterwards to execute it. deleteTable() drops the table if it exists.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_MENU_TIME
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String menu_id = "menu_id";
    private String seq = "seq";
    private String menu_day = "menu_day";
    private String all_day = "all_day";
    private String s_time = "s_time";
    private String e_time = "e_time";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_m_menu_time";
    private SQLiteDatabase db = null;


    public TABLE_TPL_M_MENU_TIME(SQLiteDatabase db)
    {
        this.db = db;
        this.createTable(
                new String[]{menu_id,seq,menu_day,all_day,s_time,e_time},
                new String[]{"BIGINT","BIGINT","BIGINT","BLOB", "DATETIME","DATETIME"},
                new String[]{menu_id,seq});
    }

    public void createTable(String[] fieldName, String[] fieldType, String[] primary)
    {
        String sql="CREATE TABLE "+TABLE_NAME+" ( ";
        for (int i=0;i<fieldName.length;i++) {
            sql+=fieldName[i]+" "+fieldType[i]+" ,";
        }
        sql+=" PRIMARY KEY ( ";
        for (String pk : primary) {
            sql+=pk+" ,";
        }
        // Traced for this table, the stored text is CREATE TABLE tpl_m_menu_time ( menu_id BIGINT
        // ,seq BIGINT ,menu_day BIGINT ,all_day BLOB ,s_time DATETIME ,e_time DATETIME , PRIMARY
        // KEY ( menu_id ,seq  ));
        SQL =sql.substring(0,sql.length()-1)+" )); ";
    }

    public void createTable()
    {
        db.execSQL(SQL);
    }

    public void deleteTable()
    {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }



}

/*
 * Holds the DDL for tpl_outlet_type_hotkey, which stores outlet_type and hk_id pairs with both
 * columns as a composite primary key, so a pair appears at most once. Creation happens in two
 * steps: the constructor builds the statement and createTable() runs it. deleteTable() drops the
 * table if it exists.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_OUTLET_TYPE_HOTKEY
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_type = "outlet_type";
    private String hk_id = "hk_id";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_outlet_type_hotkey";
    private SQLiteDatabase db = null;


    public TABLE_TPL_OUTLET_TYPE_HOTKEY(SQLiteDatabase db)
    {
        this.db = db;
        this.createTable(new String[]{outlet_type,hk_id},
                new String[]{"BIGINT","BIGINT"},
                new String[]{outlet_type,hk_id});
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
        SQL =sql.substring(0,sql.length()-1)+" )); ";
    }

    public void createTable()
    {
        db.execSQL(SQL);
    }

    public void deleteTable()
    {
        // IF EXISTS makes this a no-op when the table is absent, so it can run before
        // createTable() when the table is being recreated.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }



}

/*
 * Describes the tpl_m_outlet_policy table, keyed by outlet_type and policy_id, and creates or
 * drops it on an Android SQLiteDatabase. The object stores the generated CREATE TABLE text at
 * construction. Nothing touches the database until createTable() or deleteTable() is called.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_OUTLET_POLICY
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_type = "outlet_type";
    private String policy_id= "policy_id";
    private String policy_value = "policy_value";
    private String inactive = "inactive";
    private String can_set = "can_set";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_m_outlet_policy";
    private SQLiteDatabase db = null;


    public TABLE_TPL_M_OUTLET_POLICY(SQLiteDatabase db)
    {
        this.db = db;
        // inactive and can_set are declared BLOB, so SQLite stores whatever value is bound to them
        // without converting it to a number or to text.
        this.createTable(
                new String[]{outlet_type,policy_id,policy_value,inactive,can_set},
                new String[]{"BIGINT","BIGINT","TEXT(1000)","BLOB","BLOB"},
                new String[]{outlet_type,policy_id});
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
        // Runs the statement built in the constructor. The statement has no IF NOT EXISTS, so
        // running it while the table exists makes execSQL throw.
        db.execSQL(SQL);
    }

    public void deleteTable()
    {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }



}

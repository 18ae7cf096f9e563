/*
 * Creates and drops tpl_outlet_type_doc_running, a table whose key spans both of its columns,
 * outlet_type and run_doc_type, so each pair can be stored only once. The constructor only
 * prepares the statement in SQL. createTable() executes it, and deleteTable() removes the table
 * when present.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_OUTLET_TYPE_DOC_RUNNING
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_type = "outlet_type";
    private String run_doc_type = "run_doc_type";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_outlet_type_doc_running";
    private SQLiteDatabase db = null;


    public TABLE_TPL_OUTLET_TYPE_DOC_RUNNING(SQLiteDatabase db)
    {
        this.db = db;
        this.createTable(new String[]{outlet_type,run_doc_type},
                new String[]{"BIGINT","BIGINT"},
                new String[]{outlet_type,run_doc_type } );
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
        // With two keys the loop yields outlet_type ,run_doc_type , at the end. The substring
        // drops that last comma before the closing  )); is added.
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

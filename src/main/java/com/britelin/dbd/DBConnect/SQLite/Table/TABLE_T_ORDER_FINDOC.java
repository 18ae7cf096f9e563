/*
 * Builds and executes the DDL for t_order_findoc on an Android SQLiteDatabase, with outlet_id and
 * doc_id as the composite primary key. The statement is assembled in the constructor and is sent
 * to the database only by createTable(). deleteTable() drops the table if it exists.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_FINDOC
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_id = "outlet_id ";
    private String doc_id = "doc_id";
    private String order_id = "order_id";
    private String run_doc_id = "run_doc_id";
    private String run_doc_type = "run_doc_type";
    private String fd_type_id = "fd_type_id";
    private String doc_type = "doc_type";
    private String doc_no = "doc_no";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "t_order_findoc";
    private SQLiteDatabase db = null;


    public TABLE_T_ORDER_FINDOC(SQLiteDatabase db)
    {
        this.db = db;
        // The outlet_id name carries a trailing space. That space becomes extra whitespace in the
        // generated text, so the column is still created as outlet_id in both the column list and
        // the key.
        this.createTable(
                new String[]{outlet_id,doc_id,order_id,run_doc_id,run_doc_type,fd_type_id,doc_type,doc_no},
                new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(100)"},
                new String[]{outlet_id,doc_id} );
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
        // Uses TABLE_NAME rather than the stored SQL, so it works even before createTable() has
        // run.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }



}

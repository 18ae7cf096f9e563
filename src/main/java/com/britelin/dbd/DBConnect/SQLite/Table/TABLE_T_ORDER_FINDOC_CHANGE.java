/*
 * Creates and drops t_order_findoc_change on an Android SQLiteDatabase, with a three-column key of
 * outlet_id, doc_id and seq. The constructor builds the CREATE TABLE text in SQL, and
 * createTable() executes that text. deleteTable() drops the table if it exists, so the table can
 * be rebuilt by calling deleteTable() and then createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_FINDOC_CHANGE {

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_id = "outlet_id";
    private String doc_id = "doc_id";
    private String seq = "seq";
    private String py_id = "py_id";
    private String py_type = "py_type";
    private String py_code = "py_code";
    private String py_name = "py_name";
    private String amount = "amount";
    private String change = "change";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "t_order_findoc_change";
    private SQLiteDatabase db = null;


    public TABLE_T_ORDER_FINDOC_CHANGE(SQLiteDatabase db) {
        this.db = db;
        // Nine names and nine types are matched by index. amount and change are DECIMAL(10,4),
        // which SQLite stores with numeric affinity without enforcing the precision.
        this.createTable(
                new String[]{outlet_id, doc_id, seq, py_id, py_type, py_code, py_name, amount, change},
                new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(255)","DECIMAL(10,4)","DECIMAL(10,4)"},
                new String[]{outlet_id, doc_id, seq});
    }

    public void createTable(String[] fieldName, String[] fieldType, String[] primary) {
        String sql = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int i = 0; i < fieldName.length; i++) {
            sql += fieldName[i] + " " + fieldType[i] + " ,";
        }
        sql += " PRIMARY KEY ( ";
        for (String pk : primary) {
            sql += pk + " ,";
        }
        // The key loop ends with seq , and removing that comma gives PRIMARY KEY ( outlet_id
        // ,doc_id ,seq  )); as the tail of the statement.
        SQL = sql.substring(0, sql.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);
    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

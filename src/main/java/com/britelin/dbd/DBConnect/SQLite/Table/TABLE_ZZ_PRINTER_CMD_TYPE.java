/*
 * Keeps the CREATE TABLE text for zz_printer_cmd_type and applies it to the SQLiteDatabase passed
 * at construction. The statement is assembled by the array-based createTable() during
 * construction. The stored text runs only when the no-argument createTable() is called, and
 * deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PRINTER_CMD_TYPE {
    private String prn_cmd_type = "prn_cmd_type";
    private String prn_cmd_type_name = "prn_cmd_type_name";
    private String remark= "remark";


    private String SQL = "";
    private String TABLE_NAME = "zz_printer_cmd_type";

    private JSONObject jReturn;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PRINTER_CMD_TYPE(SQLiteDatabase db)
    {
        this.db = db;
        String[] fieldList = new String[]{prn_cmd_type,prn_cmd_type_name,remark};
        String[] datatypeList = new String[]{"BIGINT","TEXT(255)","TEXT(1000)"};
        String[] primaryKey = new String[] { prn_cmd_type };
        // The resulting key clause is " PRIMARY KEY ( prn_cmd_type )); ", so each prn_cmd_type
        // value may appear in only one row.
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field,String[] datatype,String[] key)
    {
        SQL = "CREATE TABLE " + TABLE_NAME +" ( ";
        for(int j=0;j<field.length;j++){
            SQL = SQL + field[j] + " "+ datatype[j] +" ,";
        }
        SQL += " PRIMARY KEY ( ";
        for(String s :key) SQL += s+" ,";
        // Only the final character is dropped, so this relies on every key entry ending with the
        // comma appended just above.
        SQL = SQL.substring(0,SQL.length() - 1) + " )); ";
    }

    public void createTable()
    {
        // Reuses whatever SQL holds, which is the statement from the constructor unless the
        // array-based createTable() was called again since.
        db.execSQL(SQL);

    }

    public void deleteTable()
    {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }

}

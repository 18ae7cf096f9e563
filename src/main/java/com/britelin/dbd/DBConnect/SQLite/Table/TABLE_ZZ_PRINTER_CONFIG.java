/*
 * Lays out zz_printer_config, one row per config_id with a name, a printer_type, margins, page
 * size, source and size indexes, a single-page flag and an orientation, and runs that layout on
 * the supplied SQLiteDatabase. Construction builds the statement into SQL. The no-argument
 * createTable() executes it, and deleteTable() drops the table by its name.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_PRINTER_CONFIG {
    private String config_id= "config_id";
    private String config_name = "config_name";
    private String printer_type= "printer_type";
    private String margin_left= "margin_left";
    private String margin_top= "margin_top";
    private String page_width= "page_width";
    private String page_height= "page_height";
    private String source_index  = "source_index";
    private String size_index= "size_index";
    private String is_single_page  = "is_single_page";
    private String orientation_id = "orientation_id";

    private String SQL = "";
    private String TABLE_NAME = "zz_printer_config";

    private JSONObject jReturff;
    private SQLiteDatabase db = null;

    public TABLE_ZZ_PRINTER_CONFIG(SQLiteDatabase db) {
        this.db = db;
        String[] fieldList = new String[]{config_id,config_name,printer_type,margin_left,margin_top,page_width,page_height,source_index,size_index,is_single_page,orientation_id};
        // Eleven types for eleven fields, matched by index. BOOLEAN gives is_single_page numeric
        // affinity in SQLite, so true and false are stored as the integers 1 and 0.
        String[] datatypeList = new String[]{"BIGINT","TEXT(255)","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BOOLEAN","BIGINT"};
        String[] primaryKey = new String[] { config_id };
        // config_id alone is the key, so two printer configurations cannot share a config_id.
        createTable(fieldList, datatypeList, primaryKey);
    }

    public void createTable(String[] field,String[] datatype,String[] key) {
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int j = 0; j < field.length; j++) {
            SQL = SQL + field[j] + " " + datatype[j] + " ,";
        }
        SQL += " PRIMARY KEY ( ";
        for (String s : key) SQL += s + " ,";
        // For the single key config_id the clause reads " PRIMARY KEY ( config_id ," before this
        // line and " PRIMARY KEY ( config_id )); " after it.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        db.execSQL(SQL);

    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

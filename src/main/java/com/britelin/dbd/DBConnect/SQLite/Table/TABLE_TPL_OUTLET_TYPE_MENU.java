/*
 * Prepares and executes the schema for tpl_outlet_type_menu, pairing outlet_type with menu_id
 * under a composite primary key. The constructor stores the CREATE TABLE text and touches no data.
 * createTable() runs that text, and deleteTable() drops the table if present.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_OUTLET_TYPE_MENU
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_type = "outlet_type";
    private String menu_id = "menu_id";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_outlet_type_menu";
    private SQLiteDatabase db = null;


    public TABLE_TPL_OUTLET_TYPE_MENU(SQLiteDatabase db)
    {
        this.db = db;
        this.createTable(new String[]{outlet_type,menu_id},
                new String[]{"BIGINT","BIGINT"},
                new String[]{outlet_type,menu_id});
    }

    /**
     * Overwrites the stored statement on each call, so createTable() afterwards executes the most
     * recently built text while TABLE_NAME stays fixed. primary must name at least one column,
     * because the final character is assumed to be a key's trailing comma.
     */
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
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }



}

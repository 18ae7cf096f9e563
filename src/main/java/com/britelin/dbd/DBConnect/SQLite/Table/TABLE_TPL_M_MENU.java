/*
 * Holds the schema of the tpl_m_menu table for an Android SQLiteDatabase, and creates or drops
 * that table. The constructor keeps the database handle and builds the CREATE TABLE text into the
 * SQL field, but it does not run it. The no-argument createTable() runs that stored text, and
 * deleteTable() drops the table if it is present. A caller therefore constructs the object first
 * and then calls createTable(). A second createTable() on an existing table makes SQLite reject
 * the statement, because the statement has no IF NOT EXISTS clause.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_MENU
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String menu_id = "menu_id";
    private String menu_type = "menu_type";
    private String menu_code = "menu_code";
    private String menu_name = "menu_name";
    private String s_date = "s_date";
    private String e_date = "e_date";
    private String every_day = "every_day";
    private String all_day = "all_day";
    private String s_time = "s_time";
    private String e_time = "e_time";
    private String remark = "remark";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";
    private String post_by = "post_by";
    private String post_date = "post_date";
    private String approved = "approved";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_m_menu";
    private SQLiteDatabase db = null;


    public TABLE_TPL_M_MENU(SQLiteDatabase db)
    {
        this.db = db;
        // Names and types are paired by position, so both arrays hold 19 entries and menu_id is
        // the only key. The trailing commas inside the initializers add no element.
        this.createTable(
                new String[]{menu_id,menu_type,menu_code,menu_name,s_date,e_date,every_day,all_day,s_time,e_time,remark,
                        inactive,create_by,create_date,edit_by,edit_date,post_by,post_date,approved,},
                new String[]{"BIGINT","BIGINT","TEXT(100)","TEXT(255)","DATETIME","DATETIME","BOOLEAN","BOOLEAN",
                        "DATETIME","DATETIME","TEXT(1000)","BOOLEAN","BIGINT","DATETIME","BIGINT","DATETIME","BIGINT","DATETIME","BOOLEAN",},
                new String[]{menu_id});
    }

    public void createTable(String[] fieldName, String[] fieldType, String[] primary)
    {
        String sql="CREATE TABLE "+TABLE_NAME+" ( ";
        for (int i=0;i<fieldName.length;i++) {
            // Every column, the last one included, ends with a comma because the PRIMARY KEY
            // clause always follows.
            sql+=fieldName[i]+" "+fieldType[i]+" ,";
        }
        sql+=" PRIMARY KEY ( ";
        for (String pk : primary) {
            sql+=pk+" ,";
        }
        // Cutting the last character removes the comma after the final key. For this table that
        // gives ... PRIMARY KEY ( menu_id  )); so primary must hold at least one name.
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

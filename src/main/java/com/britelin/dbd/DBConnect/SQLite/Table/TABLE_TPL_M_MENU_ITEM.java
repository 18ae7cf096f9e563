/*
 * Defines the tpl_m_menu_item table, keyed on menu_id together with seq, and issues its DDL
 * through an Android SQLiteDatabase. Construction only assembles the CREATE TABLE statement into
 * SQL. The no-argument createTable() executes it. deleteTable() drops the table with IF EXISTS, so
 * dropping a table that is absent is not an error.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_TPL_M_MENU_ITEM
{
    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String menu_id = "menu_id";
    private String seq = "seq";
    private String sale_mode = "sale_mode";
    private String outlet_item_id = "outlet_item_id";
    private String item_id = "item_id";
    private String outlet_it_spec_id = "outlet_it_spec_id";
    private String it_spec_ch_id = "it_spec_ch_id";
    private String it_spec_ch_name = "it_spec_ch_name";
    private String it_spec_id = "it_spec_id";
    private String it_spec_name = "it_spec_name";
    private String sale_type_id = "sale_type_id";
    private String cost = "cost";
    private String price_type = "price_type";
    private String price = "price";
    private String s_qty = "s_qty";
    private String e_qty = "e_qty";
    private String auto_recal = "auto_recal";
    private String inclusive = "inclusive";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "tpl_m_menu_item";
    private SQLiteDatabase db = null;


    public TABLE_TPL_M_MENU_ITEM(SQLiteDatabase db)
    {
        this.db = db;
        // fieldType[i] describes fieldName[i]. A shorter type array would make createTable throw
        // ArrayIndexOutOfBoundsException, while extra types would be ignored. SQLite keeps the
        // declared type names but does not enforce the TEXT(1000) lengths or the DECIMAL(10,4)
        // precision.
        this.createTable(
                new String[]{menu_id,seq,sale_mode,outlet_item_id,item_id,outlet_it_spec_id,it_spec_ch_id,
                        it_spec_ch_name,it_spec_id,it_spec_name,sale_type_id,cost,price_type,price,s_qty,e_qty,auto_recal,inclusive },
                new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(1000)","BIGINT",
                        "TEXT(1000)", "BIGINT","DECIMAL(10,4)","BIGINT","DECIMAL(10,4)","DECIMAL(10,4)",
                        "DECIMAL(10,4)","BOOLEAN","BOOLEAN" },
                new String[]{menu_id,seq});
    }

    public void createTable(String[] fieldName, String[] fieldType, String[] primary)
    {
        String sql="CREATE TABLE "+TABLE_NAME+" ( ";
        for (int i=0;i<fieldName.length;i++) {
            // The comma written after every column is what lets the PRIMARY KEY clause be appended
            // directly, with no special case for the last column.
            sql+=fieldName[i]+" "+fieldType[i]+" ,";
        }
        sql+=" PRIMARY KEY ( ";
        for (String pk : primary) {
            sql+=pk+" ,";
        }
        // For this table the key loop leaves menu_id ,seq , at the end. Dropping the final comma
        // and adding  )); closes both the key list and the column list.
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

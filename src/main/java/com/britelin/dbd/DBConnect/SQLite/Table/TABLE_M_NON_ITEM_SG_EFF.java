package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * Holds the schema for m_non_item_sg_eff, whose three columns nitem_id, isg_id and sale_type are
 * all BIGINT and all part of the key. The constructor builds the CREATE TABLE text, and
 * createTable() must then be called to execute it.
 */
public class TABLE_M_NON_ITEM_SG_EFF {

    private JSONObject jReturn;

    private String nitem_id = "nitem_id";
    private String isg_id = "isg_id";
    private String sale_type = "sale_type";



    private String SQL = "";
    private String TABLE_NAME = "m_non_item_sg_eff";
    private SQLiteDatabase db = null;

    public TABLE_M_NON_ITEM_SG_EFF(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{nitem_id, isg_id, sale_type};
        String Type[] = new String[]{"BIGINT", "BIGINT", "BIGINT"};
        // With every column in the key, a row only records that a combination exists; inserting
        // the same triple again violates the key.
        String Key[] = new String[]{nitem_id, isg_id, sale_type};

        createTable(Field, Type, Key);

    }

    public void createTable(String[] arrField, String[] arrType, String[] arrKey) {

        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for(int i=0; i < arrField.length; i++){
            SQL += arrField[i] + " " + arrType[i] + " ,";
        }

        //Add Primary Key
        SQL += " PRIMARY KEY ( ";

        for(String aArrKey : arrKey){
            SQL += aArrKey + " ,";
        }

        SQL = SQL.substring(0, SQL.length()-1) + " )); ";

    }

    /**
     * Running this a second time without deleteTable() in between fails, because the table already
     * exists.
     */
    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

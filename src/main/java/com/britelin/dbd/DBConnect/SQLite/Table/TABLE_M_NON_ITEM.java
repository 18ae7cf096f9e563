/*
 * Describes the m_non_item table as parallel field and type arrays, and the constructor turns them
 * into CREATE TABLE text kept in SQL. createTable() sends that text to the database and
 * deleteTable() drops the table by name. The key is the single column nitem_id. Since CREATE TABLE
 * fails when the table already exists, a rebuild calls deleteTable() first.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**********************************
 * Class สำหรับเพิ่ม รายการที่ไม่ใช่สินค้า
 **********************************/
public class TABLE_M_NON_ITEM {

    private JSONObject jReturn;

    private String nitem_id = "nitem_id";
    private String nitem_code = "nitem_code";
    private String nitem_type = "nitem_type";
    private String nitem_name = "nitem_name";
    private String nitem_name1 = "nitem_name1";
    private String nitem_name2 = "nitem_name2";
    private String nitem_name3 = "nitem_name3";
    private String nitem_name4 = "nitem_name4";
    private String nitem_name5 = "nitem_name5";
    private String isg_id = "isg_id";
    private String calc_tax = "calc_tax";
    private String amount = "amount";
    private String is_inclusive = "is_inclusive";
    private String multi_step = "multi_step";
    private String dis_inc_serv = "dis_inc_serv";
    private String calc_type = "calc_type";
    private String order_type = "order_type";
    private String auto_recal = "auto_recal";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";

    private String SQL = "";
    private String TABLE_NAME = "m_non_item";
    private SQLiteDatabase db = null;

    public TABLE_M_NON_ITEM(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{nitem_id, nitem_code, nitem_type, nitem_name, nitem_name1, nitem_name2, nitem_name3,
                nitem_name4, nitem_name5, isg_id, calc_tax, amount, is_inclusive, multi_step,
                dis_inc_serv, calc_type, order_type, auto_recal, inactive,
                create_by, create_date, edit_by, edit_date};
        // Types pair with fields by index, so adding or removing a column means editing both
        // arrays at the same position. SQLite keeps these names but stores by affinity: BIGINT
        // gives integer affinity, TEXT(n) gives text affinity with no length limit, and BOOLEAN,
        // DATETIME and DECIMAL(10,4) give numeric affinity.
        String Type[] = new String[]{"BIGINT", "TEXT(100)", "BIGINT", "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)",
                "TEXT(255)", "TEXT(255)", "BIGINT", "BOOLEAN", "DECIMAL(10,4)", "BOOLEAN",
                "BOOLEAN", "BOOLEAN", "BOOLEAN", "BOOLEAN", "BOOLEAN", "BOOLEAN",
                "BIGINT", "DATETIME", "BIGINT", "DATETIME"};
        String Key[] = new String[]{nitem_id};

        createTable(Field, Type, Key);

    }

    /**
     * Appends each field with its type and a trailing comma, so the PRIMARY KEY clause can follow
     * the last column directly. arrType needs at least as many entries as arrField, or the loop
     * throws ArrayIndexOutOfBoundsException. arrKey needs at least one name, because the final
     * substring expects to remove a comma.
     */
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
     * Runs SQL as the constructor left it; execSQL throws SQLException if m_non_item already
     * exists.
     */
    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        // IF EXISTS makes this a no-op on a missing table, so it can run before the first
        // createTable().
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

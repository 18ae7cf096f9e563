/*
 * Holds a CREATE TABLE statement for zz_order_item, built in the constructor from three columns
 * keyed on order_item, and creates or drops that table on the database handle passed in.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_ZZ_ORDER_ITEM {

    //Attributes
    private JSONObject jReturn;
    private String order_item = "order_item";
    private String order_item_name = "order_item_name";
    private String remark = "remark";
    //internal
    private String SQL = "";
    private String TABLE_NAME = "zz_order_item";
    private SQLiteDatabase db = null;

    //Constructor
    public TABLE_ZZ_ORDER_ITEM(SQLiteDatabase sql_db) {

        // Stored without a check; both later execSQL calls depend on it being a usable handle.
        this.db = sql_db;

        String[] COLUMN_HEADER = {order_item, order_item_name, remark};
        // order_item_name is TEXT(255) and remark is TEXT(1000); SQLite treats both lengths as
        // declarations only.
        String[] COLUMN_TYPE = {"BIGINT", "TEXT(255)", "TEXT(1000)"};
        String[] COLUMN_PK = {order_item};
        createTable(COLUMN_HEADER, COLUMN_TYPE, COLUMN_PK);
    }

    public void createTable(String[] COLUMN_HEADER, String[] COLUMN_TYPE, String[] COLUMN_PK) {
        String columnString = "CREATE TABLE " + TABLE_NAME + " ( ";

        //alias for temp atributes
        String[] el = COLUMN_HEADER;
        //adding the col, type
        for (int i = 0; i < el.length; i++) {
            // Appends one "name type ," piece per column in array order, for example "order_item
            // BIGINT ,".
            columnString += el[i] + " " + COLUMN_TYPE[i] + " ,";
        }
        //adding the pk
        el = COLUMN_PK;
        columnString += " PRIMARY KEY ( ";
        for (int j = 0; j < el.length; j++) {
            columnString += el[j] + " ,";
        }

        // Drops the comma after order_item, giving "PRIMARY KEY ( order_item  ))".
        columnString = columnString.substring(0, columnString.length() - 1);
        columnString += " )); ";

        SQL = columnString;
    }

    /**
     * Fails if zz_order_item already exists, because the statement lacks IF NOT EXISTS.
     */
    public void createTable() {
        //create the table on the DB
        db.execSQL(this.SQL);
    }

    public void deleteTable() {
        //delete the table on the DB
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}

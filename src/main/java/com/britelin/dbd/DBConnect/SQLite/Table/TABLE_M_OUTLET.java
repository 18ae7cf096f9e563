/*
 * Holds the schema for m_outlet, the widest table here. It covers outlet codes and names, tax
 * settings, contact and address parts, coordinates, inventory settings and audit columns. The
 * constructor pairs the 41 field names with 41 declared types and builds the CREATE TABLE text.
 * createTable() executes it and deleteTable() drops the table. As in the sibling classes, that
 * statement fails if the table exists, so deleteTable() runs first when rebuilding.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_OUTLET {

    private JSONObject jReturn;

    private String outlet_id = "outlet_id";
    private String outlet_code = "outlet_code";
    private String outlet_name = "outlet_name";
    private String outlet_name1 = "outlet_name1";
    private String outlet_name2 = "outlet_name2";
    private String outlet_name3 = "outlet_name3";
    private String outlet_name4 = "outlet_name4";
    private String outlet_name5 = "outlet_name5";
    private String outlet_type = "outlet_type";
    private String pic_path = "pic_path";
    private String pic_path_local = "pic_path_local";
    private String remark = "remark";
    private String branch_tax = "branch_tax";
    private String tax_id = "tax_id";
    private String calc_tax = "calc_tax";
    private String tax_inclusive = "tax_inclusive";
    private String tel = "tel";
    private String email = "email";
    private String addr_no = "addr_no";
    private String room_no = "room_no";
    private String floor = "floor";
    private String building = "building";
    private String village = "village";
    private String moo = "moo";
    private String soi = "soi";
    private String road = "road";
    private String district_id = "district_id";
    private String border_id = "border_id";
    private String province_id = "province_id";
    private String postcode = "postcode";
    private String recv_news = "recv_news";
    private String latitude = "latitude";
    private String longitude = "longitude";
    private String geo_loc = "geo_loc";
    private String inventory = "inventory";
    private String wh_id = "wh_id";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";

    private String SQL = "";
    private String TABLE_NAME = "m_outlet";
    private SQLiteDatabase db = null;

    public TABLE_M_OUTLET(SQLiteDatabase database){

        db = database;
        String Field[] = new String[]{outlet_id, outlet_code, outlet_name, outlet_name1, outlet_name2, outlet_name3,
                outlet_name4, outlet_name5, outlet_type, pic_path, pic_path_local, remark, branch_tax,
                tax_id, calc_tax, tax_inclusive, tel, email, addr_no, room_no, floor, building, village, moo, soi,
                road, district_id, border_id, province_id, postcode, recv_news, latitude, longitude, geo_loc,
                inventory, wh_id, inactive, create_by, create_date, edit_by, edit_date};
        // Types pair with fields by index, and both arrays hold 41 entries. calc_tax,
        // tax_inclusive, recv_news, geo_loc and inactive are declared BLOB, so SQLite stores
        // whatever value is bound to them without converting it. latitude and longitude are REAL
        // and hold floating point values. create_date and edit_date are NUMERIC, so a value that
        // reads as a number is stored as one.
        String Type[] = new String[]{"INTEGER", "TEXT(100)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)",
                "TEXT(255)", "TEXT(255)", "INTEGER", "TEXT(1024)", "TEXT(1024)", "TEXT(1000)", "TEXT(50)",
                "TEXT(50)", "BLOB", "BLOB", "TEXT(100)", "TEXT(100)", "TEXT(255)", "TEXT(255)", "TEXT(255)",
                "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "TEXT(255)", "INTEGER", "INTEGER",
                "INTEGER", "TEXT(50)", "BLOB", "REAL", "REAL", "BLOB", "BOOLEAN", "BIGINT",
                "BLOB", "INTEGER", "NUMERIC", "INTEGER", "NUMERIC"
        };
        // outlet_id is declared exactly INTEGER and is the only key column, so SQLite makes it an
        // alias of the rowid. It then holds only integers, and a row inserted without it gets the
        // next rowid.
        String Key[] = new String[]{outlet_id};

        createTable(Field, Type, Key);

    }

    /**
     * Loops over all 41 fields, so any new column needs a matching type at the same index before
     * the statement is valid.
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
     * Executes the text built in the constructor against the database passed to it.
     */
    public void createTable(){
        db.execSQL(SQL);
    }

    public void deleteTable(){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}

/*
 * Creates and drops the z_district SQLite table. Construction assembles the CREATE TABLE text from
 * eleven column names paired by position with eleven types, and from a single-column key, then
 * saves it in SQL. createTable() without arguments sends that saved text to execSQL, and
 * deleteTable() issues DROP TABLE IF EXISTS. The object holds its database handle for both calls.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * t_z_DISTRICT
 */
public class TABLE_Z_DISTRICT {

    private JSONObject jReturn;
    /****************************************************************
     ****************************************************************
     * All field for t_z_DISTRICT
     ****************************************************************/
    private String district_id = "district_id ";
    private String district_code = "district_code";
    private String district_name = "district_name";
    private String district_name_en = "district_name_en";
    private String border_id = "border_id";
    private String province_id = "province_id";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";

    private String SQL = "";
    private String TABLE_NAME = "z_district";
    private SQLiteDatabase db = null;

    /****************************************************************
     * CREATE TABLE Special for domain t_z_DISTRICT.
     ****************************************************************/
    public TABLE_Z_DISTRICT(SQLiteDatabase db) {
        this.db = db;

        String listField[] = {district_id, district_code, district_name, district_name_en, border_id
                , province_id, inactive, create_by, create_date, edit_by
                , edit_date};
        // These types line up one to one with listField: the two INTEGER entries after the TEXT
        // columns type border_id and province_id. No foreign key clause is generated, so SQLite
        // does not check district rows against z_border or z_province.
        String listFieldType[] = {"INTEGER", "TEXT(100)"
                , "TEXT(255)", "TEXT(255)", "INTEGER"
                , "INTEGER", "BLOB", "INTEGER",
                "NUMERIC", "INTEGER"
                , "NUMERIC"
        };
        // Because district_id is the only key column and is typed INTEGER, SQLite treats it as the
        // rowid alias.
        String listFieldPK[] = {district_id};
        createTable(listField, listFieldType, listFieldPK);
    }

    /**
     * This method only builds the SQL string; it does not execute it.
     */
    public void createTable(String[] listField, String[] listFieldType, String[] listFieldPK) {
        /*
         * Create  Table
         * */
        SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
        for (int i = 0; i < listField.length; i++) {
            SQL += listField[i] + " " + listFieldType[i] + " ,";
        }

        // Set PRIMARY KEY
        SQL += " PRIMARY KEY ( ";
        for (String strPK : listFieldPK) {
            SQL += strPK + " ,";
        }
        // Example: "... edit_date NUMERIC , PRIMARY KEY ( district_id ," loses its last comma and
        // gains " )); ", which closes both the key list and the column list.
        SQL = SQL.substring(0, SQL.length() - 1) + " )); ";
    }

    public void createTable() {
        // Run this only after construction and only when z_district is absent, or execSQL throws.
        db.execSQL(SQL);
    }

    public void deleteTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);//delete Tbl;
    }
}

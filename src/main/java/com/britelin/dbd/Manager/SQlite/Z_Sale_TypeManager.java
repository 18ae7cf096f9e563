/*
 * Handles inserts and updates of sale types by opening a writable database from the helper and
 * delegating to Z_Sale_TypeLogic, whose JSONObject result is returned without inspection.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_Sale_Type.Z_Sale_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_SALE_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_SALE_TYPE;

import org.json.JSONObject;

public class Z_Sale_TypeManager {

    private TABLE_Z_SALE_TYPE TZSTY;

    public JSONObject insertSaleType(DB_Z_SALE_TYPE db_z_sale_type, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_Sale_TypeLogic.insert(db_z_sale_type, db);
    }

    public JSONObject updateSaleType(DB_Z_SALE_TYPE db_z_sale_type, SQLiteOpenHelper dbHelper) {
        // Uses the same writable connection as the insert, because the helper hands back its open
        // database instance on repeated calls.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_Sale_TypeLogic.update(db_z_sale_type, db);
    }
}

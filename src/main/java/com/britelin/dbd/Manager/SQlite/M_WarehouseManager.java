/*
 * Inserts a DB_M_WAREHOUSE record through M_WarehouseLogic.insert and returns its JSONObject
 * unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Warehouse.M_WarehouseLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WAREHOUSE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WAREHOUSE;

import org.json.JSONObject;

public class M_WarehouseManager {
    private TABLE_M_WAREHOUSE TMWM;

    public M_WarehouseManager() {
    }
    /**
     * Opens the helper's writable database on each call and does not close it.
     */
    public JSONObject insertMWareHouse(DB_M_WAREHOUSE dmw, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMWarehouse = M_WarehouseLogic.insert(dmw,sqLiteOpenHelper.getWritableDatabase());
        return jMWarehouse;
    }
}

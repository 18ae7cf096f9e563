/*
 * Wraps Order_TypeLogic for inserting and updating DB_ZZ_ORDER_TYPE records, opening the helper's
 * writable database on each call.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Order_Type.Order_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ORDER_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_TYPE;

import org.json.JSONObject;

public class Order_TypeManager {
    private TABLE_ZZ_ORDER_TYPE TZOTY;

    public Order_TypeManager() {
    }

    public JSONObject insertOrderType(DB_ZZ_ORDER_TYPE orderTypeZZ, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jOrderType = Order_TypeLogic.insert(orderTypeZZ,sqLiteOpenHelper.getWritableDatabase());
        return jOrderType;
    }

    /**
     * Takes the same record type as insertOrderType; the logic layer decides which row the update
     * targets, and its JSONObject comes back unchanged.
     */
    public JSONObject updateOrderType(DB_ZZ_ORDER_TYPE orderTypeZZ, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jOrderType = Order_TypeLogic.update(orderTypeZZ,sqLiteOpenHelper.getWritableDatabase());
        return jOrderType;
    }
}

/*
 * Inserts a DB_ZZ_ORDER_STATUS record through Order_StatusLogic.InsertOrder_StatusLogic on the
 * helper's writable database and returns the resulting JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Order_Status.Order_StatusLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ORDER_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_STATUS;

import org.json.JSONObject;

public class Order_StatusManager {
    private TABLE_ZZ_ORDER_STATUS TZOS;

    public Order_StatusManager() {
    }

    public JSONObject InsertOrder_StatusLogic(DB_ZZ_ORDER_STATUS zos, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jzos = Order_StatusLogic.InsertOrder_StatusLogic(zos,sqLiteOpenHelper.getWritableDatabase());

        return jzos;
    }
}

/*
 * Passes order-item records to ZZ_Order_ItemLogic for insert or update and hands back its
 * JSONObject result unchanged. Each call opens a writable database through the caller's
 * SQLiteOpenHelper.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Order_Item.ZZ_Order_ItemLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_ITEM;

import org.json.JSONObject;

public class ZZ_Order_ItemManager {
    private TABLE_ZZ_ORDER_ITEM TZZOI;

    /*
        สำหรับเก็บ ข้อมูล Order Item
     */

    public JSONObject insertOrderItem(DB_ZZ_ORDER_ITEM oi, SQLiteOpenHelper sql) {
        // Opening for writing may create or upgrade the schema on first use, and throws
        // SQLiteException if that fails.
        return ZZ_Order_ItemLogic.insert(oi, sql.getWritableDatabase());
    }

    public JSONObject updateOrderItem(DB_ZZ_ORDER_ITEM oi, SQLiteOpenHelper sql) {
        return ZZ_Order_ItemLogic.update(oi, sql.getWritableDatabase());
    }
}

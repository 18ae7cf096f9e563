/*
 * Routes order-item void-log operations to T_Order_Item_Void_LogLogic, handing each call a
 * database opened from the passed SQLiteOpenHelper. Insert and restore get the writable database,
 * while the sync lookup by outlet and order id strings gets the readable one. Each result is the
 * logic layer's JSONObject, returned unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Item_Void_Log.T_Order_Item_Void_LogLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_ITEM_VOID_LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class T_Order_Item_Void_LogManager {

    private TABLE_T_ORDER_ITEM_VOID_LOG TORIVLOG;

    /**
     * A JSONException raised by the logic layer is not caught here and propagates to the caller.
     */
    public JSONObject insert(DB_T_ORDER_ITEM_VOID_LOG db_t_order_item_void_log, SQLiteOpenHelper sqLiteOpenHelper) throws JSONException {
        return T_Order_Item_Void_LogLogic.Insert(db_t_order_item_void_log,sqLiteOpenHelper.getWritableDatabase());
    }

    public JSONObject GetOrderItemVoidLogForSync(String outlet_id, String order_id, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Item_Void_LogLogic.GetOrderItemVoidLogForSync(outlet_id,order_id,sqLiteOpenHelper.getReadableDatabase());
    }

    public JSONObject Restore_T_Order_Item_Void_Log(DB_T_ORDER_ITEM_VOID_LOG db_t_order_item_void_log, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Item_Void_LogLogic.Restore_T_Order_Item_Void_Log(db_t_order_item_void_log, sqLiteOpenHelper.getWritableDatabase());
    }
}

/*
 * Routes order void-log sync reads and restores to T_Order_Void_LogLogic. Each call opens its
 * database from the passed helper: readable for the sync query by outlet and order id, and
 * writable for restoring a DB_T_ORDER_VOID_LOG record. The logic layer's JSONObject is returned
 * unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Void_Log.T_Order_Void_LogLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_VOID_LOG;

import org.json.JSONObject;

public class T_Order_Void_LogManager {

    private TABLE_T_ORDER_VOID_LOG TTOVL;

    public JSONObject GetOrderVoidLogForSync(String outlet_id, String order_id, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Void_LogLogic.GetOrderVoidLogForSync(outlet_id,order_id, sqLiteOpenHelper.getReadableDatabase());
    }

    public JSONObject Restore_T_Order_Void_Log(DB_T_ORDER_VOID_LOG db_t_order_void_log, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Void_LogLogic.Restore_T_Order_Void_Log(db_t_order_void_log, sqLiteOpenHelper.getWritableDatabase());
    }
}

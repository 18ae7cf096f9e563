/*
 * Passes payment void-log requests to T_Order_Payment_Void_LogLogic with a database opened from
 * the caller's SQLiteOpenHelper. The sync lookup uses the readable database, keyed by outlet and
 * order id strings. Restore hands a whole DB_T_ORDER_PAYMENT_VOID_LOG record to the writable one.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Payment_Void_Log.T_Order_Payment_Void_LogLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT_VOID_LOG;

import org.json.JSONObject;

public class T_Order_Payment_Void_LogManager {

    private TABLE_T_ORDER_PAYMENT_VOID_LOG TTOPVL;

    public JSONObject GetOrderPaymentVoidLogForSync(String outlet_id, String order_id, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Payment_Void_LogLogic.GetOrderPaymentVoidLogForSync(outlet_id,order_id,sqLiteOpenHelper.getReadableDatabase());
    }

    public JSONObject Restore_T_Order_Payment_Void_Log(DB_T_ORDER_PAYMENT_VOID_LOG db_t_order_payment_void_log, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Payment_Void_LogLogic.Restore_T_Order_Payment_Void_Log(db_t_order_payment_void_log, sqLiteOpenHelper.getWritableDatabase());
    }
}

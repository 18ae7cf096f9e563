/*
 * Forwards order-payment operations to the static methods of T_Order_PaymentLogic, opening the
 * database through the caller's SQLiteOpenHelper on every call. Methods returning JSONObject pass
 * the logic layer's result straight back, so success and error reporting are decided in that
 * layer. The two boolean checks differ: they wrap their call and turn any exception into false.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Payment.T_Order_PaymentLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT;

import org.json.JSONObject;

public class T_Order_PaymentManager {

    private TABLE_T_ORDER_PAYMENT TTOP;

    public JSONObject insertTOrderPayment(DB_T_ORDER_PAYMENT db_t_order_payment, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.insertTOrderPayment(db_t_order_payment,sqLiteOpenHelper.getWritableDatabase());
    }

    /**
     * Besides the payment row, the acting userId and the reason text are handed to the logic layer
     * unchanged.
     */
    public JSONObject VoidPayment(DB_T_ORDER_PAYMENT db_t_order_payment, String userId, String reason, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.VoidPayment(db_t_order_payment, userId, reason,sqLiteOpenHelper.getWritableDatabase());
    }

    public JSONObject GetInfoByStatus(DB_T_ORDER_PAYMENT db_t_order_payment, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.GetInfoByStatus(db_t_order_payment,sqLiteOpenHelper.getWritableDatabase());
    }

    /**
     * Looks up by numeric outlet, order and sequence ids, unlike the sync method below, which
     * takes the ids as strings.
     */
    public JSONObject GetOrderPayment(long outletid, long orderid, long seq, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.GetOrderPayment(outletid,orderid,seq,sqLiteOpenHelper.getReadableDatabase());
    }

    public JSONObject deleteOrderPayment(DB_T_ORDER_PAYMENT db_t_order_payment, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.deleteOrderPayment(db_t_order_payment,sqLiteOpenHelper.getWritableDatabase());
    }

    public JSONObject GetOrderPaymentForSync(String outlet_id, String order_id, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.GetOrderPaymentForSync(outlet_id,order_id,sqLiteOpenHelper.getReadableDatabase());
    }

    public JSONObject SubmitPaymentSettlement(String batch_no, String settle_by, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.submitPaymentSettlement(batch_no, settle_by, sqLiteOpenHelper.getReadableDatabase());
    }

    /**
     * Any exception is printed and reported as false, including one raised while opening the
     * database, so a caller cannot tell a failed check from a refusal.
     */
    public boolean CanVoidOrder(String outletid,String orderid,SQLiteOpenHelper sqLiteOpenHelper) {
        try {
            return T_Order_PaymentLogic.canVoidOrder(outletid,orderid,sqLiteOpenHelper.getReadableDatabase());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same handling as CanVoidOrder: an exception from the check or from getReadableDatabase
     * yields false, for example when the database cannot be opened.
     */
    public boolean CanSettlement(String outletId,SQLiteOpenHelper sqLiteOpenHelper) {
        try {
            return T_Order_PaymentLogic.canSettlement(outletId,sqLiteOpenHelper.getReadableDatabase());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public JSONObject Restore_T_Order_Payment(DB_T_ORDER_PAYMENT db_t_order_payment, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_PaymentLogic.Restore_T_Order_Payment(db_t_order_payment, sqLiteOpenHelper.getWritableDatabase());
    }
}

/*
 * Passes calls through to T_Order_Findoc_PaymentLogic. The sync read opens the helper's readable
 * database and the restore opens its writable one, and each returns the logic layer's JSON as is.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Findoc_Payment.T_Order_Findoc_PaymentLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_PAYMENT;

import org.json.JSONObject;

public class T_Order_Findoc_PaymentManager {

    private TABLE_T_ORDER_FINDOC_PAYMENT TOFP;

    /**
     * docId is passed through unchanged to limit the sync read.
     */
    public JSONObject GetOrderFindocPaymentForSync(String outletId,String docId,SQLiteOpenHelper helper){
        return T_Order_Findoc_PaymentLogic.GetOrderFindocPaymentForSync(outletId, docId,helper.getReadableDatabase());
    }



    /**
     * Restore forwards the given payment row object with the writable database and adds no checks
     * of its own.
     */
    public JSONObject Restore_T_Order_Findoc_Payment(DB_T_ORDER_FINDOC_PAYMENT DB_TOFP,SQLiteOpenHelper helper){
        return T_Order_Findoc_PaymentLogic.Restore_T_Order_Findoc_Payment(DB_TOFP, helper.getWritableDatabase());
    }

}

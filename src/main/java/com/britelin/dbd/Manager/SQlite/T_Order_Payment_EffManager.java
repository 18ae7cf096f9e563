/*
 * Exposes one read path for T_ORDER_PAYMENT_EFF data: it opens the readable database from the
 * given helper and returns T_Order_Payment_EffLogic's JSONObject for the outlet and order id
 * strings.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Payment_Eff.T_Order_Payment_EffLogic;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT_EFF;

import org.json.JSONObject;

public class T_Order_Payment_EffManager {

    private TABLE_T_ORDER_PAYMENT_EFF TTOPE;

    public JSONObject GetOrderPaymentEffForSync(String outlet_id, String order_id, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_Payment_EffLogic.GetOrderPaymentEffForSync(outlet_id,order_id,sqLiteOpenHelper.getReadableDatabase());
    }
}

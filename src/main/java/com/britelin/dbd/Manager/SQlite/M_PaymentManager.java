/*
 * Wraps M_PaymentLogic: inserts go through a writable database opened here, while listing hands
 * over the helper itself.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Payment.M_PaymentLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PAYMENT;

import org.json.JSONObject;

public class M_PaymentManager {
    private TABLE_M_PAYMENT TMP;

    public M_PaymentManager() {
    }

    public JSONObject insertMPayment(DB_M_PAYMENT dmp, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMPayment = M_PaymentLogic.insert(dmp,sqLiteOpenHelper.getWritableDatabase());
        return jMPayment;
    }
    /**
     * getAll receives the helper rather than a database, so M_PaymentLogic decides which handle to
     * open.
     */
    public JSONObject getAllMPayment(SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMPayment = M_PaymentLogic.getAll(sqLiteOpenHelper);
        return jMPayment;
    }

}

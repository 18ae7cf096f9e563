/*
 * Writes payment-deletion records into the SQLite table t_order_payment_delete_log. Insert takes a
 * DB_T_ORDER_PAYMENT_DELETE_LOG, uses genId for its log_id, copies the other columns from the
 * object into ContentValues and inserts one row. It reports through ErrorLogic.returnJson with 1
 * on success and -1 when the insert fails.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Payment_Delete_Log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT_DELETE_LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class T_Order_Payment_Delete_LogLogic {

    /**
     * The column-name strings below are the ContentValues keys, so each must match a column of
     * this table, or db.insert returns -1.
     */
    private static String TABLE_NAME = "t_order_payment_delete_log";


    private static String outlet_id = "outlet_id";
    private static String log_id = "log_id";
    private static String delete_ws_id = "delete_ws_id";
    private static String delete_by = "delete_by";
    private static String delete_date = "delete_date";
    private static String order_id = "order_id";
    private static String seq = "seq";
    private static String py_code = "py_code";
    private static String py_name = "py_name";
    private static String py_name1 = "py_name1";
    private static String py_name2 = "py_name2";
    private static String py_name3 = "py_name3";
    private static String py_name4 = "py_name4";
    private static String py_name5 = "py_name5";
    private static String g_seq = "g_seq";
    private static String py_type = "py_type";
    private static String py_id = "py_id";
    private static String amount = "amount";
    private static String change = "change";
    private static String approval_code = "approval_code";
    private static String card_no = "card_no";
    private static String edc_id = "edc_id";
    private static String bank_id = "bank_id";
    private static String coupon_id = "coupon_id";
    private static String ws_id = "ws_id";
    private static String cashier_id = "cashier_id";
    private static String shift_id = "shift_id";
    private static String pay_time = "pay_time";
    private static String g_print_no = "g_print_no";
    private static String fin_doc_id = "fin_doc_id";
    private static String v_status = "v_status";


    private static JSONObject setData;



    // Next log_id: current max log_id + 1, or 0 when the query yields no row
    private static long genId(SQLiteDatabase db, String tab_name) throws JSONException {
        long summary = 0;
        // coalesce makes an empty table yield 0, so the first id is 1. A table whose largest
        // log_id is 7 gets 8 next, whatever the outlet.
        String sql = "SELECT coalesce(max(" + log_id + "),0) as max FROM " + tab_name;
        Cursor curs3 = db.rawQuery(sql, null);
        JSONObject GetData = null;
        if (curs3.moveToFirst()) {
            // The aggregate yields one row, so this loop makes a single pass.
            for (int i = 0; i < curs3.getCount(); i++) {
                GetData = new JSONObject();
                GetData.put("max", curs3.getString(0));
                curs3.moveToNext();
            }
            // getLong parses the text read from the cursor, and a JSONException here propagates
            // out of Insert.
            summary = GetData.getLong("max") + 1;
        } else {
            summary = 0;
        }
        curs3.close();
        return summary;
    }

    /**
     * Does not catch the JSONException from genId. SQLite write errors instead show up as -1 from
     * db.insert.
     */
    public static JSONObject Insert(DB_T_ORDER_PAYMENT_DELETE_LOG insertObj, SQLiteDatabase db) throws JSONException{
    String genId = String.valueOf(genId(db, TABLE_NAME));
    ContentValues cv = new ContentValues();
        cv.put(outlet_id,insertObj.getOutlet_id());
                // The generated id replaces whatever log id insertObj holds.
                cv.put(log_id,genId);
                cv.put(delete_ws_id,insertObj.getDelete_ws_id());
                cv.put(delete_by,insertObj.getDelete_by());
                // delete_date is stored as the text form of the getter's value. If the getter
                // returns a null reference, the column gets the text null rather than SQL NULL.
                cv.put(delete_date,String.valueOf(insertObj.getDelete_date()));

                cv.put(order_id,insertObj.getOrder_id());
                cv.put(seq,insertObj.getSeq());
                cv.put(g_seq,insertObj.getG_seq());
                cv.put(py_type,insertObj.getPy_type());
                cv.put(py_id,insertObj.getPy_id());

                cv.put(py_code,insertObj.getPy_code());
                cv.put(py_name,insertObj.getPy_name());
                cv.put(py_name1,insertObj.getPy_name1());
                cv.put(py_name2,insertObj.getPy_name2());
                cv.put(py_name3,insertObj.getPy_name3());
                cv.put(py_name4,insertObj.getPy_name4());
                cv.put(py_name5,insertObj.getPy_name5());

                cv.put(amount,insertObj.getAmount());
                cv.put(change,insertObj.getChange());

                cv.put(approval_code,insertObj.getApproval_code());
                cv.put(card_no,insertObj.getCard_no());
                cv.put(edc_id,insertObj.getEdc_id());
                cv.put(bank_id,insertObj.getBank_id());
                cv.put(coupon_id,insertObj.getCoupon_id());

                cv.put(ws_id,insertObj.getWs_id());
                cv.put(cashier_id,insertObj.getCashier_id());
                cv.put(shift_id,insertObj.getShift_id());
                // pay_time is converted the same way as delete_date.
                cv.put(pay_time,String.valueOf(insertObj.getPay_time()));
                cv.put(g_print_no,insertObj.getG_print_no());
                cv.put(fin_doc_id,insertObj.getFin_doc_id());
                cv.put(v_status,insertObj.getV_status());

                long getData = db.insert(TABLE_NAME,null,cv);
        // db.insert returns -1 only when the row cannot be written, so any other row id counts as
        // success.
        if (getData != -1) {
        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
        return ErrorLogic.returnJson(-1, "ไม่บันทึกข้อมูลสำเร็จ :)", null);
        }
}
}

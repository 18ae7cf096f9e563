/*
 * Writes and reads rows of the local SQLite table t_order_payment_void_log, returning each outcome
 * in the ErrorLogic JSON envelope (1 success, -1 failed write, -2 exception). Insert assigns a new
 * log_id itself through genId, while Restore_T_Order_Payment_Void_Log keeps the log_id it receives
 * and either inserts or updates the row keyed by outlet_id and log_id.
 * GetOrderPaymentVoidLogForSync selects every row of one order at one outlet and places them under
 * the key t_order_payment_void_log.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Payment_Void_Log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT_VOID_LOG;
import com.britelin.dbd.Utility.AddDigit;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class T_Order_Payment_Void_LogLogic {

    private static JSONObject setData;

    private static String TABLE_NAME = "t_order_payment_void_log";

    private static String log_id = "log_id";
    private static String outlet_id = "outlet_id";
    private static String void_ws_id = "void_ws_id";
    private static String void_by = "void_by";
    private static String void_date = "void_date";
    private static String void_reason = "void_reason";
    private static String order_id = "order_id";
    private static String seq = "seq";
    private static String v_seq = "v_seq";
    private static String coupon_id = "coupon_id";


    /**
     * Computes the next log_id as the largest existing log_id plus one; COALESCE maps an empty
     * table to 0, so the first id is 1, and a table whose highest id is 41 yields 42. The maximum
     * is taken over the whole table, not per outlet. It returns 0 only when the cursor has no
     * first row.
     */
    private static long genId(SQLiteDatabase db,String tableName) throws JSONException {

        String sql = "SELECT COALESCE(max("+log_id+"),0) as max FROM "+tableName;

        Cursor ctrl = db.rawQuery(sql,null);

        JSONObject obj = null;

        if (ctrl.moveToFirst()) {
            // The aggregate query gives a single row, so the loop runs once and obj holds that
            // row's max, read back as a long after the cursor is closed.
            for (int i = 0; i < ctrl.getCount(); i++) {
                obj = new JSONObject();

                obj.put("max", ctrl.getString(0));

                ctrl.moveToNext();
            }

            ctrl.close();
            long max = obj.getLong("max");

            return max + 1;

        }
        ctrl.close();
        return 0;
    }

    /**
     * Builds the row from the given object but ignores any log_id it carries, using the genId
     * value instead; JSONException from genId is not caught here and reaches the caller.
     */
    public static JSONObject Insert(DB_T_ORDER_PAYMENT_VOID_LOG t_order_payment_void_log, SQLiteDatabase db) throws JSONException {

        String newId = genId(db,TABLE_NAME)+"";

        ContentValues values = new ContentValues();
        values.put(outlet_id, t_order_payment_void_log.getOutlet_id());
        // newId is built from a long and parsed back, so Long.valueOf cannot fail on it.
        values.put(log_id, Long.valueOf(newId));
        values.put(void_ws_id, t_order_payment_void_log.getVoid_ws_id());
        values.put(void_by, t_order_payment_void_log.getVoid_by());
        values.put(void_date, t_order_payment_void_log.getVoid_date());
        values.put(void_reason, t_order_payment_void_log.getVoid_reason());
        values.put(order_id, t_order_payment_void_log.getOrder_id());
        values.put(seq, t_order_payment_void_log.getSeq());
        values.put(v_seq, t_order_payment_void_log.getV_seq());
        values.put(coupon_id, t_order_payment_void_log.getCoupon_id());

        long result = db.insert(TABLE_NAME, null, values);
        JSONObject response = null;



        // SQLiteDatabase.insert returns -1 when the row could not be written, which is mapped to
        // code -1; any other value is the new row id.
        if (result != -1) {
            response = ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            response = ErrorLogic.returnJson(-1, "ไม่บันทึกข้อมูลสำเร็จ :)", null);


        }
        return response;
    }

    /**
     * Uses the same outlet and order filter and the same null-to-"null" binding as the other sync
     * readers, and it stores the wrapper object in the static setData field before returning it.
     */
    public static JSONObject GetOrderPaymentVoidLogForSync(String outlet_id , String order_id, SQLiteDatabase db){

        JSONObject result = new JSONObject();

        String sql = "";

        try{

            sql = "SELECT * FROM " +
                    TABLE_NAME + " " +
                    "WHERE outlet_id = ? AND order_id = ?";

            JSONArray t_order_payment_void_log = CheckLogic.GetDataToJSONArray(db.rawQuery(sql,
                    new String[]{String.valueOf(outlet_id), String.valueOf(order_id)}));

            setData = new JSONObject();
            setData.put("t_order_payment_void_log",t_order_payment_void_log);

            result = ErrorLogic.returnJson(1,"ดึงข้อมูลสำเร็จ",setData);

        }catch (Exception ex){

            result = ErrorLogic.returnJson(-2,ex.getMessage(),null);
        }
        return result;
    }

    /**
     * Upserts a void-log row received from elsewhere: when isDuplicate finds no row for this
     * outlet_id and log_id pair it inserts one, otherwise it rewrites every column of the matching
     * row. Both branches report code 1 only when the insert row id or the update count is at least
     * 1.
     */
    public static JSONObject Restore_T_Order_Payment_Void_Log(DB_T_ORDER_PAYMENT_VOID_LOG t_order_payment_void_log, SQLiteDatabase db) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, log_id, String.valueOf(t_order_payment_void_log.getOutlet_id()), t_order_payment_void_log.getLog_id())) {
                ContentValues values = new ContentValues();
                values.put(outlet_id, t_order_payment_void_log.getOutlet_id());
                values.put(log_id, t_order_payment_void_log.getLog_id());
                values.put(void_ws_id, t_order_payment_void_log.getVoid_ws_id());
                values.put(void_by, t_order_payment_void_log.getVoid_by());
                // void_date is converted from the pattern with a literal T and Z into the
                // space-separated pattern before storage, the same conversion the update branch
                // applies.
                values.put(void_date, AddDigit.convertDateToyyyymmddThhmmss(t_order_payment_void_log.getVoid_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values.put(void_reason, t_order_payment_void_log.getVoid_reason());
                values.put(order_id, t_order_payment_void_log.getOrder_id());
                values.put(seq, t_order_payment_void_log.getSeq());
                values.put(v_seq, t_order_payment_void_log.getV_seq());
                values.put(coupon_id, t_order_payment_void_log.getCoupon_id());

                long result = db.insert(TABLE_NAME, null, values);
                // The database handle passed in is closed after the write, so the caller must not
                // reuse it after this method returns.
                db.close();
                JSONObject response = null;
                if (result >= 1) {
                    response = ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                } else {

                    response = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
                }
                return response;
            } else {
                ContentValues values = new ContentValues();
                values.put(outlet_id, t_order_payment_void_log.getOutlet_id());
                values.put(log_id, t_order_payment_void_log.getLog_id());
                values.put(void_ws_id, t_order_payment_void_log.getVoid_ws_id());
                values.put(void_by, t_order_payment_void_log.getVoid_by());
                values.put(void_date, AddDigit.convertDateToyyyymmddThhmmss(t_order_payment_void_log.getVoid_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values.put(void_reason, t_order_payment_void_log.getVoid_reason());
                values.put(order_id, t_order_payment_void_log.getOrder_id());
                values.put(seq, t_order_payment_void_log.getSeq());
                values.put(v_seq, t_order_payment_void_log.getV_seq());
                values.put(coupon_id, t_order_payment_void_log.getCoupon_id());

                // update returns the number of rows changed, so 0 means no row matched the
                // outlet_id and log_id pair and gives code -1.
                long result = db.update(TABLE_NAME, values, " outlet_id = ? AND log_id = ?", new String[]{String.valueOf(t_order_payment_void_log.getOutlet_id()), String.valueOf(t_order_payment_void_log.getLog_id())});
                db.close();
                JSONObject response = null;
                if (result >= 1) {
                    response = ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                } else {
                    response = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);


                }
                return response;
            }
        } catch (Exception ex) {

            // Any exception, including one from the date conversion or the duplicate check, is
            // reported as code -2 with a fixed message naming this method rather than the
            // exception text.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Restore_T_Order_Payment_Void_Log ", null);
        }

    }
}

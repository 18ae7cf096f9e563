/*
 * Syncs the local SQLite table t_order_void_log: GetOrderVoidLogForSync returns every row of one
 * order at one outlet under the key t_order_void_log, and Restore_T_Order_Void_Log inserts or
 * updates one row keyed by outlet_id and log_id. Each method reports through the ErrorLogic JSON
 * envelope, with code 1 for success, -1 for a write that changed nothing and -2 for an exception.
 * The restore writes only the seven columns named in the fields.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Void_Log;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_VOID_LOG;
import com.britelin.dbd.Utility.AddDigit;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_Void_LogLogic {

    private static JSONObject setData;

    private static String TABLE_NAME = "t_order_void_log";

    private static String log_id = "log_id";
    private static String outlet_id = "outlet_id";
    private static String void_ws_id = "void_ws_id";
    private static String void_by = "void_by";
    private static String void_date = "void_date";
    private static String void_reason = "void_reason";
    private static String order_id = "order_id";

    /**
     * A null outlet or order id is bound as the text "null" by String.valueOf, and the wrapper
     * object here is a local variable, not the static setData field.
     */
    public static JSONObject GetOrderVoidLogForSync(String outlet_id , String order_id, SQLiteDatabase db){

        JSONObject result = new JSONObject();

        String sql = "";

        try{

            sql = "SELECT * FROM " +
                    TABLE_NAME + " " +
                    "WHERE outlet_id = ? AND order_id = ?";

            JSONArray t_order_void_log = CheckLogic.GetDataToJSONArray(db.rawQuery(sql,
                    new String[]{String.valueOf(outlet_id), String.valueOf(order_id)}));

            JSONObject setData = new JSONObject();
            setData.put("t_order_void_log",t_order_void_log);

            result = ErrorLogic.returnJson(1,"ดึงข้อมูลสำเร็จ",setData);

        }catch (Exception ex){

            result = ErrorLogic.returnJson(-2,ex.getMessage(),null);
        }
        return result;
    }
    /**
     * Keeps the log_id received from the caller; if isDuplicate finds no row for the outlet_id and
     * log_id pair the row is inserted, otherwise that row is overwritten column by column.
     */
    public static JSONObject Restore_T_Order_Void_Log(DB_T_ORDER_VOID_LOG t_order_void_log, SQLiteDatabase db) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // The outlet id goes to isDuplicate as returned by the getter, and the same pair later
            // forms the update's where clause.
            if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, log_id, t_order_void_log.getOutlet_id(), t_order_void_log.getLog_id())) {
                ContentValues values = new ContentValues();
                values.put(outlet_id, t_order_void_log.getOutlet_id());
                values.put(log_id, t_order_void_log.getLog_id());
                values.put(order_id, t_order_void_log.getOrder_id());
                values.put(void_ws_id, t_order_void_log.getVoid_ws_id());
                values.put(void_by, t_order_void_log.getVoid_by());
                // The output pattern here is "yyyy-MM-dd HH:mm:ss", so void_date keeps the time of day.
                values.put(void_date, AddDigit.convertDateToyyyymmddThhmmss(t_order_void_log.getVoid_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values.put(void_reason, t_order_void_log.getVoid_reason());

                long result = db.insert(TABLE_NAME, null, values);
                // The caller's database handle is closed here and in the update branch, so it
                // cannot be used again after a successful call.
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
                values.put(outlet_id, t_order_void_log.getOutlet_id());
                values.put(log_id, t_order_void_log.getLog_id());
                values.put(order_id, t_order_void_log.getOrder_id());
                values.put(void_ws_id, t_order_void_log.getVoid_ws_id());
                values.put(void_by, t_order_void_log.getVoid_by());
                values.put(void_date, AddDigit.convertDateToyyyymmddThhmmss(t_order_void_log.getVoid_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values.put(void_reason, t_order_void_log.getVoid_reason());

                // A count of 0 means no row matched the pair, which returns code -1 even though
                // the duplicate check found one before.
                long result = db.update(TABLE_NAME, values, " outlet_id = ? AND log_id = ?", new String[]{String.valueOf(t_order_void_log.getOutlet_id()), String.valueOf(t_order_void_log.getLog_id())});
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

            // Exceptions from the date conversion or the database calls end here as code -2 with a
            // fixed message that names this method.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Restore_T_Order_Void_Log ", null);
        }

    }
}

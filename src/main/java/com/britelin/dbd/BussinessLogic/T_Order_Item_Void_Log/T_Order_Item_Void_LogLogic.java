/*
 * Records voided order items in the SQLite table t_order_item_void_log and reads them back for
 * syncing. Insert gives each new row a log_id one above the table's current maximum.
 * GetOrderItemVoidLogForSync returns the rows for one outlet and order.
 * Restore_T_Order_Item_Void_Log writes a received row with its own log_id, inserting or updating
 * depending on whether outlet_id plus log_id already exists. Results go through
 * ErrorLogic.returnJson with code 1 for success and -1 for a failed write, and the read and
 * restore methods return -2 when they catch an exception.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Item_Void_Log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM_VOID_LOG;
import com.britelin.dbd.Utility.AddDigit;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class T_Order_Item_Void_LogLogic {


    /**
     * The column-name strings below double as ContentValues keys, so changing one changes which
     * column every write targets.
     */
    private static String TABLE_NAME = "t_order_item_void_log";

    private static String outlet_id = "outlet_id";
    private static String log_id = "log_id";
    private static String void_ws_id = "void_ws_id";
    private static String void_by = "void_by";
    private static String void_date = "void_date";
    private static String void_reason = "void_reason";
    private static String order_id = "order_id";
    private static String seq = "seq";
    private static String v_seq = "v_seq";
    private static String void_by_sys = "void_by_sys";

    private static JSONObject setData;


    // Next log_id: current max log_id + 1, or 0 when the query yields no row
    private static long genId(SQLiteDatabase db, String tab_name) throws JSONException {
        long summary = 0;
        // coalesce turns the NULL max of an empty table into 0, so the first id issued is 1, and a
        // current max of 41 gives 42. The max is taken over the whole table, not per outlet, so
        // ids from Insert form one sequence across all outlets.
        String sql = "SELECT coalesce(max(" + log_id + "),0) as max FROM " + tab_name;
        Cursor curs3 = db.rawQuery(sql, null);
        JSONObject GetData = null;
        if (curs3.moveToFirst()) {
            // An aggregate query returns a single row, so this loop makes one pass and leaves
            // GetData holding that row's value.
            for (int i = 0; i < curs3.getCount(); i++) {
                GetData = new JSONObject();
                GetData.put("max", curs3.getString(0));
                curs3.moveToNext();
            }
            // getLong parses the text read from the cursor and throws JSONException if it is not
            // numeric. Insert passes that exception on to its caller.
            summary = GetData.getLong("max") + 1;
        } else {
            summary = 0;
        }
        curs3.close();
        return summary;
    }


    /**
     * Builds the row from insertObj but takes log_id from genId, never from insertObj. Returns
     * code 1 when db.insert yields a row id, and -1 when it returns -1 because the row could not
     * be written.
     */
    public static JSONObject Insert(DB_T_ORDER_ITEM_VOID_LOG insertObj, SQLiteDatabase db) throws JSONException {

        String genId = String.valueOf(genId(db, TABLE_NAME));
        ContentValues cv = new ContentValues();
        cv.put(outlet_id, insertObj.getOutlet_id());
        cv.put(log_id, genId);
        cv.put(void_ws_id, insertObj.getVoid_ws_id());
        cv.put(void_by, insertObj.getVoid_by());
        cv.put(void_date, insertObj.getVoid_date());
        cv.put(void_reason, insertObj.getVoid_reason());
        cv.put(order_id, insertObj.getOrder_id());
        cv.put(seq, insertObj.getSeq());
        cv.put(v_seq, insertObj.getV_seq());
        cv.put(void_by_sys, insertObj.getVoid_by_sys());
        long getData = db.insert(TABLE_NAME, null, cv);
        if (getData != -1) {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            return ErrorLogic.returnJson(-1, "ไม่บันทึกข้อมูลสำเร็จ :)", null);
        }
    }

    public static JSONObject GetOrderItemVoidLogForSync(String outlet_id, String order_id, SQLiteDatabase db){
        try {

            String sql = "";
            sql += "SELECT * ";
            sql += "FROM `"+TABLE_NAME+"` ";
            sql += "WHERE ";
            sql += " outlet_id = ? AND order_id = ? ";

            // Values are bound as parameters rather than spliced into the SQL. String.valueOf
            // turns a null argument into the text null, which is then matched literally.
            Cursor curs = db.rawQuery(sql,new String[]{String.valueOf(outlet_id), String.valueOf(order_id)});
            JSONArray data = CheckLogic.GetDataToJSONArray(curs);

            JSONObject object =new JSONObject();
            // Rows are wrapped under the table's name so the receiver can tell which table they
            // came from.
            object.put("t_order_item_void_log",data);

            return ErrorLogic.returnJson(1, "ดึงข้อมูลสำเร็จ", object);
        } catch (Exception e) {
            // Any exception gives code -2 with the exception's message as the text.
            return ErrorLogic.returnJson(-2, e.getMessage(), null);
        }
    }

    /**
     * Keeps the incoming log_id and converts void_date. It updates the existing row when outlet_id
     * plus log_id is already present and inserts it otherwise, and both branches write the same
     * columns.
     */
    public static JSONObject Restore_T_Order_Item_Void_Log(DB_T_ORDER_ITEM_VOID_LOG restoreData,SQLiteDatabase db){
        try {
            SimpleDateFormat dateFormatThai = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            boolean dup_key = CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, log_id, restoreData.getOutlet_id(), restoreData.getLog_id());

            if(!dup_key){
                ContentValues cv = new ContentValues();
                cv.put(outlet_id, restoreData.getOutlet_id());
                cv.put(log_id, restoreData.getLog_id());
                cv.put(void_ws_id, restoreData.getVoid_ws_id());
                cv.put(void_by, restoreData.getVoid_by());
                // void_date arrives in the yyyy-MM-dd'T'HH:mm:ss'Z' pattern and is stored in
                // yyyy-MM-dd HH:mm:ss.
                cv.put(void_date, AddDigit.convertDateToyyyymmddThhmmss(restoreData.getVoid_date(),"yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy-MM-dd HH:mm:ss"));
                cv.put(void_reason, restoreData.getVoid_reason());
                cv.put(order_id, restoreData.getOrder_id());
                cv.put(seq, restoreData.getSeq());
                cv.put(v_seq, restoreData.getV_seq());
                cv.put(void_by_sys, restoreData.getVoid_by_sys());

                long getData = db.insert(TABLE_NAME,null,cv);
                // The caller's database is closed after a write that did not throw, in both
                // branches, so a caller must reopen it before making another call.
                db.close();

                // Success is judged by a returned row id of at least 1.
                if(getData>=1){
                    return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",setData);
                }else{
                    return  ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ ",null);
                }
            }else{

                ContentValues cv = new ContentValues();
                cv.put(outlet_id, restoreData.getOutlet_id());
                cv.put(log_id, restoreData.getLog_id());
                cv.put(void_ws_id, restoreData.getVoid_ws_id());
                cv.put(void_by, restoreData.getVoid_by());
                cv.put(void_date, AddDigit.convertDateToyyyymmddThhmmss(restoreData.getVoid_date(),"yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy-MM-dd HH:mm:ss"));
                cv.put(void_reason, restoreData.getVoid_reason());
                cv.put(order_id, restoreData.getOrder_id());
                cv.put(seq, restoreData.getSeq());
                cv.put(v_seq, restoreData.getV_seq());
                cv.put(void_by_sys, restoreData.getVoid_by_sys());

                // The WHERE clause uses the same key as the duplicate check. The result is the
                // number of rows updated, so 0 is reported as -1.
                long getData = db.update(TABLE_NAME,cv," outlet_id = ? AND log_id = ?",new String[]{String.valueOf(restoreData.getOutlet_id()),String.valueOf(restoreData.getLog_id())});
                db.close();
                if(getData>=1){
                    return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",setData);
                }else{
                    return  ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ",null);
                }
            }
        } catch (Exception e) {
            // The fixed message names this method but drops the exception's own text, unlike
            // GetOrderItemVoidLogForSync.
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก Restore_T_Order_Item_Void_Log ",null);
        }
    }
}

/*
 * Moves rows of the t_order_findoc table between SQLite and sync JSON, keyed by outlet and order.
 * GetOrderFindocForSync reads one outlet's order into an array. Restore_T_Order_Findoc writes one
 * DB_T_ORDER_FINDOC back as an insert or an update. Both answer through ErrorLogic.returnJson:
 * status 1 for success, -1 when the write stored or changed no row, and -2 on an exception.
 * Restore closes the SQLiteDatabase it receives, so each call needs a freshly opened handle.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Findoc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_FindocLogic {
    private static String TABLE_NAME = "t_order_findoc";

    private static String outlet_id = "outlet_id ";
    private static String doc_id = "doc_id";
    private static String order_id = "order_id";
    private static String run_doc_id = "run_doc_id";
    private static String run_doc_type = "run_doc_type";
    private static String fd_type_id = "fd_type_id";
    private static String doc_type = "doc_type";
    private static String doc_no = "doc_no";

    /**
     * Wraps the rows of the given outlet and order in a JSON object under the key "t_order_findoc"
     * and passes it to ErrorLogic.returnJson with status 1. Any exception gives status -2 with the
     * exception message.
     */
    public static JSONObject GetOrderFindocForSync(String sOutletId, String sOrderId,SQLiteDatabase mDB){
        JSONObject setData = new JSONObject();
        try {
            // Rows are selected by outlet and order (the sync passes the order id), so only that
            // order's findoc rows go out in one array.
            Cursor mCursor =   mDB.rawQuery("SELECT * FROM " +TABLE_NAME+ " WHERE outlet_id = ? AND order_id = ? ",
                    new String[]{String.valueOf(sOutletId), String.valueOf(sOrderId)});
            JSONArray Arr = CheckLogic.GetDataToJSONArray(mCursor);

            JSONObject json = new JSONObject();
            json.put("t_order_findoc", Arr);

            setData = ErrorLogic.returnJson(1,"ดึงข้อมูลสำเร็จ",json);
        }
        catch (Exception ex){
            // Any failure, whether from the query or from building the JSON, gives status -2 with
            // the exception's own message and no data.
            setData = ErrorLogic.returnJson(-2,ex.getMessage(),null);
        }
        return setData;
    }

    public static JSONObject Restore_T_Order_Findoc(DB_T_ORDER_FINDOC findoc, SQLiteDatabase mDB){
        JSONObject setData = new JSONObject();
        try {

            // Only outlet_id and order_id are checked, and they are the only columns in the
            // update's WHERE clause. doc_id and the other columns are plain values, so a record
            // whose pair is already present overwrites that row's columns instead of adding a row.
            if(!CheckLogic.isDuplicate(mDB,TABLE_NAME,"outlet_id", "order_id",findoc.getOutlet_id(),findoc.getOrder_id())) {

                ContentValues TABLE = new ContentValues();
                TABLE.put(outlet_id, findoc.getOutlet_id());
                TABLE.put(doc_id, findoc.getDoc_id());
                TABLE.put(order_id, findoc.getOrder_id());
                TABLE.put(run_doc_id, findoc.getRun_doc_id());
                TABLE.put(run_doc_type, findoc.getRun_doc_type());
                TABLE.put(fd_type_id, findoc.getFd_type_id());
                TABLE.put(doc_type, findoc.getDoc_type());
                TABLE.put(doc_no, findoc.getDoc_no());

                // SQLiteDatabase.insert returns the new row id, or -1 on error, so the result >= 1
                // test below tells a stored row from a failed insert.
                long result = mDB.insert(TABLE_NAME, null, TABLE);

                // Close Database
                mDB.close();
                // The handle is closed before the result is read, on both branches, so the
                // caller's database cannot be used again after this returns; if an exception is
                // thrown before the close, it stays open.
                if (result >= 1) {
                    setData = ErrorLogic.returnJson(1,"",null);
                } else {
                    setData = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ ",null);
                }
            }
            else{
                ContentValues TABLE = new ContentValues();
                TABLE.put(outlet_id, findoc.getOutlet_id());
                TABLE.put(doc_id, findoc.getDoc_id());
                TABLE.put(order_id, findoc.getOrder_id());
                TABLE.put(run_doc_id, findoc.getRun_doc_id());
                TABLE.put(run_doc_type, findoc.getRun_doc_type());
                TABLE.put(fd_type_id, findoc.getFd_type_id());
                TABLE.put(doc_type, findoc.getDoc_type());
                TABLE.put(doc_no, findoc.getDoc_no());

                // update returns the number of matched rows. Several rows sharing the outlet and
                // order all get these values, and a count of 2 still passes the >= 1 test as
                // status 1.
                long result = mDB.update(TABLE_NAME, TABLE, " outlet_id = ? AND order_id = ? ",
                        new String[]{String.valueOf(findoc.getOutlet_id()), String.valueOf(findoc.getOrder_id())});
                // Close Database
                mDB.close();
                if (result >= 1) {
                    setData = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",null);

                } else {
                    setData = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ",null);
                }

            }

        }
        catch (Exception ex){
            // This -2 carries a fixed text naming the method rather than ex.getMessage().
            setData = ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก Restore_T_Order_Findoc ",null);
        }
        return setData;
    }

}

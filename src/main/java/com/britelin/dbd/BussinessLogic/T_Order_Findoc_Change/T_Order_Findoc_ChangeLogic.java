/*
 * Moves rows of the t_order_findoc_change table between SQLite and sync JSON, keyed by outlet,
 * document and seq. GetOrderFindocChangeForSync returns every seq of one outlet's document in one
 * array. Restore_T_Order_Findoc_Change writes a single DB_T_ORDER_FINDOC_CHANGE row as an insert
 * or an update. Results come from ErrorLogic.returnJson: 1 for success, -1 when no row was stored
 * or changed, -2 on an exception. Restore closes the database handle it is given.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Findoc_Change;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_CHANGE;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_Findoc_ChangeLogic {
    private static String TABLE_NAME = "t_order_findoc_change";

    private static String outlet_id = "outlet_id";
    private static String doc_id = "doc_id";
    private static String seq = "seq";
    private static String py_id = "py_id";
    private static String py_type = "py_type";
    private static String py_code = "py_code";
    private static String py_name = "py_name";
    private static String amount = "amount";
    private static String change = "change";

    private static JSONObject setData;

    /**
     * Filters on outlet_id and doc_id only, so all seq rows of the document come back together
     * under the key t_order_findoc_change; an exception gives status -2 with its message.
     */
    public static JSONObject GetOrderFindocChangeForSync(String sOutletId, String sDocId, SQLiteDatabase mDB){
        JSONObject setData = new JSONObject();
        try {
            Cursor mCursor =   mDB.rawQuery("SELECT * FROM " +TABLE_NAME+ " WHERE outlet_id = ? AND doc_id = ? ",
                    new String[]{String.valueOf(sOutletId), String.valueOf(sDocId)});
            JSONArray Arr = CheckLogic.GetDataToJSONArray(mCursor);

            JSONObject json = new JSONObject();
            json.put("t_order_findoc_change", Arr);

            setData = ErrorLogic.returnJson(1,"ดึงข้อมูลสำเร็จ",json);
        }
        catch (Exception ex){
            setData = ErrorLogic.returnJson(-2,ex.getMessage(),null);
        }
        return setData;
    }

    public static JSONObject Restore_T_Order_Findoc_Change(DB_T_ORDER_FINDOC_CHANGE findoc_change, SQLiteDatabase mDB){
        JSONObject setData = new JSONObject();
        try {

            // outlet_id, doc_id and seq form the key both here and in the update's WHERE clause.
            // Seq 1 and seq 2 of one document are separate keys, while seq 1 restored again goes
            // to the update branch once the check finds it.
            if(!CheckLogic.isDuplicate(mDB,TABLE_NAME,"outlet_id", "doc_id", "seq" ,findoc_change.getOutlet_id(),findoc_change.getDoc_id(), findoc_change.getSeq())) {

                ContentValues TABLE = new ContentValues();
                TABLE.put(outlet_id, findoc_change.getOutlet_id());
                TABLE.put(doc_id, findoc_change.getDoc_id());
                TABLE.put(seq, findoc_change.getSeq());
                TABLE.put(py_id, findoc_change.getPy_id());
                TABLE.put(py_type, findoc_change.getPy_type());
                TABLE.put(py_code, findoc_change.getPy_code());
                TABLE.put(py_name, findoc_change.getPy_name());
                TABLE.put(amount, findoc_change.getAmount());
                TABLE.put(change, findoc_change.getChange());
                // insert gives the new row id or -1 on error, which the >= 1 test below relies on.
                long result = mDB.insert(TABLE_NAME, null, TABLE);

                // Close Database
                mDB.close();
                // The handle is already closed here on both branches, so the caller must reopen it
                // before further use.
                if (result >= 1) {
                    setData = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",null);
                } else {
                    setData = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ ",null);
                }
            }
            else{
                ContentValues TABLE = new ContentValues();
                TABLE.put(outlet_id, findoc_change.getOutlet_id());
                TABLE.put(doc_id, findoc_change.getDoc_id());
                TABLE.put(seq, findoc_change.getSeq());
                TABLE.put(py_id, findoc_change.getPy_id());
                TABLE.put(py_type, findoc_change.getPy_type());
                TABLE.put(py_code, findoc_change.getPy_code());
                TABLE.put(py_name, findoc_change.getPy_name());
                TABLE.put(amount, findoc_change.getAmount());
                TABLE.put(change, findoc_change.getChange());

                // The count of matched rows is the result; when no row matches all three keys it
                // is 0, which maps to status -1.
                long result = mDB.update(TABLE_NAME, TABLE, " outlet_id = ? AND doc_id = ? AND seq = ? ",
                        new String[]{String.valueOf(findoc_change.getOutlet_id()), String.valueOf(findoc_change.getDoc_id()), String.valueOf(findoc_change.getSeq())});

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
            // A fixed text naming the method is returned, not the exception message.
            setData = ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก Restore_T_Order_Findoc_Change ",null);
        }
        return setData;
    }


}

/*
 * Copies rows of the m_item_feature SQLite table to and from JSON for backup. The read method
 * walks every row into a JSON array wrapped under the table name. The insert method writes one
 * record unless its item_id is reported as already present. Both report through
 * ErrorLogic.returnJson with a status code and never close the caller's SQLiteDatabase. The static
 * column-name strings serve as both JSON keys and ContentValues keys, so backup output and insert
 * input share one naming.
 */
package com.britelin.dbd.BussinessLogic.M_Item_Feature;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_Item_FeatureLogic {
    /**
     * Scratch object reassigned for each row and again for the final wrapper; being static, it is
     * shared by every call into this class.
     */
    private static JSONObject setData;

    private static String TABLE_NAME = "m_item_feature";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String chk_qty = "chk_qty";

    public static JSONObject GetItem_Feature_ForBackup(Context context, String outlet_id, SQLiteDatabase db) {
        JSONArray dataItems = new JSONArray();
        Cursor cursor = null;
        try {
            String SELECT_ALL_ITEM = "SELECT * FROM " + TABLE_NAME;
            cursor = db.rawQuery(SELECT_ALL_ITEM, null);
            // moveToFirst both tests for rows and positions at row 0; the loop then reads getCount
            // rows, advancing once per pass, so a three-row table fills array indices 0, 1 and 2.
            if (cursor != null && cursor.moveToFirst()) {
                for (int num = 0; num < cursor.getCount(); num++) {
                    setData = new JSONObject();
                    // All three columns are read with getLong, so the backup JSON stores them as
                    // numbers.
                    setData.put(outlet_item_id, cursor.getLong(cursor.getColumnIndex(outlet_item_id)));
                    setData.put(item_id, cursor.getLong(cursor.getColumnIndex(item_id)));
                    setData.put(chk_qty, cursor.getLong(cursor.getColumnIndex(chk_qty)));
                    dataItems.put(num, setData);
                    cursor.moveToNext();
                }
            }

            // Moving to the first row again picks the outcome. A table with rows returns status 1
            // with the array under the key m_item_feature. An empty table also returns status 1,
            // but with null data, so callers must check the data to tell the two apart.
            if (cursor != null && cursor.moveToFirst()) {
                setData = new JSONObject();
                setData.put(TABLE_NAME, dataItems);
                return ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว ", setData);
            } else {
                return ErrorLogic.returnJson(1, "ไม่มีสินค้าในร้านเพื่อสำรองข้อมูล", null);
            }


        } catch (Exception e) {
            // Any exception from the query or a JSON put becomes status -2, with the exception
            // stored under the key Error.
            JSONObject error = new JSONObject();
            try {
                error.put("Error",e);
            } catch (JSONException el) {
                el.printStackTrace();
            }
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetItem_Feature_ForSync" , error);
        } finally {
            // Closing in finally releases the cursor on every path, including the returns inside
            // try and catch.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Builds the row from the DB_M_ITEM_FEATURE getters; only item_id is passed to the duplicate
     * check, not outlet_item_id.
     */
    public static JSONObject insertItem_Feature_ForBackup(DB_M_ITEM_FEATURE db_m_item_feature, SQLiteDatabase db){
        try{
            ContentValues values = new ContentValues();
            values.put(outlet_item_id,db_m_item_feature.getOutlet_item_id());
            values.put(item_id,db_m_item_feature.getItem_id());
            values.put(chk_qty,db_m_item_feature.getChk_qty());

            if(!CheckLogic.isDuplicate(db, TABLE_NAME,item_id,db_m_item_feature.getItem_id())){
                db.insert(TABLE_NAME,null,values);
                // The caller's database stays open after the insert, as it does for a duplicate.
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)",null);
            }
            else {
                // A duplicate also returns status 1, so the status alone does not show whether a
                // row was written.
                return ErrorLogic.returnJson(1,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก item_id ซ้ำ :(",null);
            }
        }
        catch (Exception e)
        {
            // Failures take the same -2 shape as the read method, with the exception under Error.
            JSONObject error = new JSONObject();
            try {
                error.put("Error",e);
            } catch (JSONException el) {
                el.printStackTrace();
            }
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetItem_Feature_ForSync" , error);
        }
    }

}

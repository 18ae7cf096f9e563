/*
 * Inserts and updates rows of zz_order_type from a DB_ZZ_ORDER_TYPE object; both methods take an
 * already open SQLiteDatabase and wrap their result through ErrorLogic.returnJson. Insert first
 * asks CheckLogic.isDuplicate about the order_type key, while update finds its row by that same
 * key; each closes db once its write call returns normally.
 */
package com.britelin.dbd.BussinessLogic.Order_Type;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ORDER_TYPE;

import org.json.JSONObject;

public class Order_TypeLogic {
    private static String TABLE_NAME = "zz_order_type";
    private static String order_type = "order_type";
    private static String order_type_name = "order_type_name";
    private static String remark = "remark";
    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_ORDER_TYPE data, SQLiteDatabase db) {

        ContentValues content = new ContentValues();
        content.put(order_type, data.getorder_type());
        content.put(order_type_name, data.getorder_type_name());
        content.put(remark, data.getremark());

        // A duplicate key skips the write and returns -1 without closing db.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, order_type, data.getorder_type())) {
            // insert returns the new row id, or -1 on failure
            long rowId = db.insert(TABLE_NAME, null, content);
            db.close();
            if (rowId != -1) {
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)", null);
            }
            return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
        return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(", null);
    }

    public static JSONObject update(DB_ZZ_ORDER_TYPE data, SQLiteDatabase db) {

        try {
            ContentValues content = new ContentValues();
            content.put("order_type", data.getorder_type());
            content.put("order_type_name", data.getorder_type_name());
            content.put("remark", data.getremark());

            // The row is matched by its own order_type, so the key written back in content is the
            // same value and does not change; an exception from here on returns -2.
            long rowCount = db.update(TABLE_NAME, content, order_type + " = ?",
                    new String[] {String.valueOf(data.getorder_type())});
            db.close();
            // Only exactly one changed row counts as success: zero matches, for example an unknown
            // order_type, returns -1.
            if (rowCount == 1) {
                return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ :)", setData);
            }
            return ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ :(", null);

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }

    }
}

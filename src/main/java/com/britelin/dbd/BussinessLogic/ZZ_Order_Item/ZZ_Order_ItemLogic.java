/*
 * Writes rows of zz_order_item from a DB_ZZ_ORDER_ITEM, with order_item as the key for both the
 * duplicate check on insert and the WHERE clause on update. Results come back as ErrorLogic JSON:
 * 1 on success, -1 when the row is a duplicate or the write changes nothing, and -2 when update
 * throws. Once a write runs, the method closes the handle it was given.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Order_Item;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ORDER_ITEM;

import org.json.JSONObject;

public class ZZ_Order_ItemLogic {

    private static String TABLE_NAME = "zz_order_item";
    private static String order_item = "order_item";
    private static String order_item_name = "order_item_name";
    private static String remark = "remark";
    private static JSONObject setData;


    public static JSONObject insert(DB_ZZ_ORDER_ITEM data,SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(order_item,data.getOrder_item());
        cv.put(order_item_name,data.getOrder_item_name());
        cv.put(remark,data.getRemark());

        // A duplicate order_item returns -1 without inserting and without closing db. It uses the
        // same message as a failed insert, so callers cannot tell the two cases apart by the text.
        if(CheckLogic.isDuplicate(db,TABLE_NAME,order_item,data.getOrder_item()) == false) {
            long result = db.insert(TABLE_NAME, null, cv);
            db.close();
            // insert returns the new row id, or -1 on failure
            if (result != -1) {
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)",null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        }
        else{
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }


    public static JSONObject update(DB_ZZ_ORDER_ITEM data, SQLiteDatabase db) {
        JSONObject response;
        try {
            ContentValues cv = new ContentValues();
            cv.put(order_item, data.getOrder_item());
            cv.put(order_item_name, data.getOrder_item_name());
            cv.put(remark, data.getRemark());

            // Matches on order_item through a bound argument. For example, an order_item that
            // matches no row gives a result of 0, which the check below reports as -1.
            long result = db.update(TABLE_NAME, cv, order_item + " = ?", new String[]{String.valueOf(data.getOrder_item())});
            db.close();
            if (result == 1) {
                response = ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        }catch (Exception e){
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
        return response;

    }



}

/*
 * Writes one order-status row into the zz_order_status table from a DB_ZZ_ORDER_STATUS object and
 * reports the outcome as a JSON object built by ErrorLogic.returnJson, with code 1 when the row
 * was written and -1 otherwise.
 */
package com.britelin.dbd.BussinessLogic.Order_Status;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ORDER_STATUS;

import org.json.JSONObject;

public class Order_StatusLogic {
    private static String TABLE_NAME = "zz_order_status";
    private static String order_status = "order_status";
    private static String order_status_name = "order_status_name";
    private static String remark = "remark";

    public static JSONObject InsertOrder_StatusLogic(DB_ZZ_ORDER_STATUS data, SQLiteDatabase db) {

        ContentValues content = new ContentValues();
        content.put(order_status, data.getorder_status());
        content.put(order_status_name, data.getorder_status_name());
        content.put(remark, data.getremarke());

        // The insert runs only when CheckLogic.isDuplicate reports false for this order_status
        // key; otherwise -1 is returned and db is left open, so on that path the caller still has
        // to close it.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, order_status, data.getorder_status())) {
            long rowId = db.insert(TABLE_NAME, null, content);
            db.close();
            if (rowId == -1) {
                return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ ", null);
            }
            return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ ", null);
        }
        return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ ", null);
    }
}

/*
 * Inserts one row into m_outlet_non_item that pairs an outlet with a non-item, together with its
 * seq and sale_mode. It returns a JSON status built by ErrorLogic.returnJson: 1 for a new row id
 * and -1 when insert fails.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet_Non_Item;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_NON_ITEM;

import org.json.JSONObject;

public class M_Outlet_Non_ItemLogic {

    private static JSONObject setData;
    private static String TABLE_NAME = "m_outlet_non_item";

    private static String outlet_id = "outlet_id";
    private static String nitem_id = "nitem_id";
    private static String seq = "seq";
    private static String sale_mode = "sale_mode";


    /**
     * Unlike Insert_shift_id in M_Outlet_ShiftLogic, seq is taken from the caller rather than
     * computed, so its ordering and uniqueness are the caller's job. db is closed after the insert
     * on both success and failure.
     */
    public static JSONObject insertNonItem(DB_M_OUTLET_NON_ITEM dbMOutletNonItem, SQLiteDatabase db) {

        long icnt;
        ContentValues values = new ContentValues();

        // The order of put calls does not matter, because insert matches values to columns by key.
        values.put(outlet_id, dbMOutletNonItem.getOutlet_id());
        values.put(seq, dbMOutletNonItem.getSeq());
        values.put(sale_mode, dbMOutletNonItem.getSale_mode());
        values.put(nitem_id, dbMOutletNonItem.getNitem_id());

        icnt = db.insert(TABLE_NAME, null, values);
        db.close();

        // insert() returns the new row id, or -1 on failure
        if (icnt != -1) {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

    }


}

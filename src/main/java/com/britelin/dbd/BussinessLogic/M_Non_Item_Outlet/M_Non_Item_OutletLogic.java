/*
 * Inserts one link row pairing a non-item (nitem_id) with an outlet (outlet_id) into
 * m_non_item_outlet. It returns a JSON status from ErrorLogic.returnJson: 1 when
 * SQLiteDatabase.insert gives a row id, and -1 when it gives -1.
 */
package com.britelin.dbd.BussinessLogic.M_Non_Item_Outlet;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_NON_ITEM_OUTLET;

import org.json.JSONObject;

public class M_Non_Item_OutletLogic {
    private static JSONObject setData;
    private static String TABLE_NAME = "m_non_item_outlet";

    private static String nitem_id = "nitem_id";
    private static String outlet_id = "outlet_id";

    /**
     * Nothing checks for an existing pair before inserting. db is closed after the insert whatever
     * the outcome, so the caller must not reuse it.
     */
    public static JSONObject insert(DB_M_NON_ITEM_OUTLET dbMNonItemOutlet, SQLiteDatabase db) {

        long icnt;
        ContentValues values = new ContentValues();

        values.put(nitem_id, dbMNonItemOutlet.getNitem_id());
        values.put(outlet_id, dbMNonItemOutlet.getOutlet_id());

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

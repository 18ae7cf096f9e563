/*
 * Inserts one warehouse row into m_warehouse by copying each getter of a DB_M_WAREHOUSE object
 * into ContentValues keyed by the column-name constants. The outcome comes back through
 * ErrorLogic.returnJson, with 1 when SQLite accepts the row and -1 when it rejects it. The
 * database handle passed in is closed after the insert, so callers need a fresh handle for later
 * work.
 */
package com.britelin.dbd.BussinessLogic.M_Warehouse;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WAREHOUSE;

import org.json.JSONObject;

public class M_WarehouseLogic {

    private static JSONObject setData;
    private static String TABLE_NAME = "m_warehouse";
    private static String outlet_id = "outlet_id";
    private static String wh_id = "wh_id";
    private static String p_wh_id = "p_wh_id";
    private static String wh_type = "wh_type";
    private static String wh_code = "wh_code";
    private static String wh_name = "wh_name";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    /**
     * A renamed column needs both its constant and its getter mapping changed, since keys and
     * values come from separate places.
     */
    public static JSONObject insert(DB_M_WAREHOUSE Warehouse, SQLiteDatabase db) {
        ContentValues value = new ContentValues();
        value.put(outlet_id, Warehouse.getOutlet_id());
        value.put(wh_id, Warehouse.getWh_id());
        value.put(p_wh_id, Warehouse.getP_wh_id());
        value.put(wh_type, Warehouse.getWh_type());
        value.put(wh_code, Warehouse.getWh_code());
        value.put(wh_name, Warehouse.getWh_name());
        value.put(inactive, Warehouse.getInactive());
        value.put(create_by, Warehouse.getCreate_by());
        value.put(create_date, Warehouse.getCreate_date());
        value.put(edit_by, Warehouse.getEdit_by());
        value.put(edit_date, Warehouse.getEdit_date());
        // The ContentValues always carries eleven entries, so the null column hack argument is
        // never needed.
        long result = db.insert(TABLE_NAME, null, value);
        // Closes before the result is checked, so the handle is closed whether the insert
        // succeeded or not.
        db.close();
        // insert returns the new row id, or -1 on failure
        if (result != -1) {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }

}

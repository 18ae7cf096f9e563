/*
 * Lists the active EDC rows of z_edc for one wsp_id, ordered so that rows belonging to that wsp_id
 * come first, and returns them as an "ARRAY" in an ErrorLogic.returnJson result. getEDC is static,
 * opens a readable database through the given SQLiteOpenHelper, reads four string columns from
 * each row, and closes only the cursor. It returns 1 when rows exist, -1 when none do, and -2 on
 * any exception.
 */
package com.britelin.dbd.BussinessLogic.Z_Edc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z_EdcLogic {
    private static String TABLE_NAME = "z_edc";

    private static String edc_id = "edc_id";
    private static String edc_code = "edc_code";
    private static String edc_name = "edc_name";
    private static String edc_name_en = "edc_name_en";
    private static String bank_id = "bank_id";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static String edit_date = "edit_date";
    private static String edit_by = "edit_by";
    private static String create_date = "create_date";
    private static String create_by = "create_by";

    private static JSONObject setData;

    /**
     * wsp_id is a long, so concatenating it into the SQL can only insert digits and an optional
     * minus sign.
     */
    public static JSONObject getEDC(
            long wsp_id,
            SQLiteOpenHelper db) {
        SQLiteDatabase sql = db.getReadableDatabase();
        JSONArray array = new JSONArray();
        Cursor cursor = null;
        try {

            // EDCs of the given wsp_id are sorted first
            String SQL = "SELECT z_edc.edc_id, z_edc.edc_code, z_edc.edc_name, z_edc.edc_name_en" +
                    "\nFROM z_edc " +
                    "\nWHERE z_edc.inactive = 0" +
                    "\nORDER BY CASE z_edc.wsp_id WHEN " + wsp_id + " THEN ifnull(z_edc.wsp_id, 0) * -1 ELSE ifnull(z_edc.wsp_id, 0) END ASC, z_edc.edc_name ASC";
            // Sort example for wsp_id 3: rows with wsp_id 3 get key -3, NULL rows get 0 and wsp_id
            // 5 gets 5, so the order is the 3s, then the NULLs, then the 5s, with ties sorted by
            // edc_name.
            cursor = sql.rawQuery(SQL, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int count = cursor.getCount();
                    for (int i = 0; i < count; i++) {
                        setData = new JSONObject();

                        setData.put(edc_id, cursor.getString(cursor.getColumnIndex(edc_id)));
                        setData.put(edc_code, cursor.getString(cursor.getColumnIndex(edc_code)));
                        setData.put(edc_name, cursor.getString(cursor.getColumnIndex(edc_name)));
                        setData.put(edc_name_en, cursor.getString(cursor.getColumnIndex(edc_name_en)));
                        // Rows are stored at index i in cursor order, so the array keeps the SQL
                        // ordering.
                        array.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            // The wrapper is built even for an empty result, but it is returned only when the
            // cursor has rows.
            setData = new JSONObject();
            setData.put("ARRAY", array);

            // Moving back to the first row again is how an empty result is detected after the
            // loop.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            // The stack trace is printed before the failure is reduced to code -2.
            ex.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getEDC", null);
        } finally {
            // Only the cursor is closed; the readable database from the helper stays open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

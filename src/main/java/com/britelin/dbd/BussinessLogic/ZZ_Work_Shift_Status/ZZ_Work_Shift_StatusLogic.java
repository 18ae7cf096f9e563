/*
 * Inserts and updates rows of the zz_work_shift_status SQLite table from a DB_ZZ_WORK_SHIFT_STATUS
 * object, returning ErrorLogic.returnJson results with 1 for success and -1 or -2 for failure. The
 * ws_status column is the key: insert refuses a value that CheckLogic.isDuplicate already finds,
 * and update targets the row holding it. On the paths shown, each method closes the passed
 * SQLiteDatabase before it returns, so the handle cannot be reused afterwards.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Work_Shift_Status;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_WORK_SHIFT_STATUS;

import org.json.JSONObject;

public class ZZ_Work_Shift_StatusLogic {
    private static String TABLE_NAME = "zz_work_shift_status";
    private static String ws_status = "ws_status";
    private static String ws_status_name = "ws_status_name";
    private static String remark = "remark";

    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_WORK_SHIFT_STATUS zz_work_shift_status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(ws_status, zz_work_shift_status.getWs_status());
        values.put(ws_status_name, zz_work_shift_status.getWs_status_name());
        values.put(remark, zz_work_shift_status.getRemark());
        //step : check if there id not duplicate

        String newCode = ws_status;
        String newValue = zz_work_shift_status.getWs_status();
        // The duplicate test runs before the write so an existing ws_status is never inserted
        // twice; the handle is closed here because this early return skips the later close.
        if (CheckLogic.isDuplicate(db, TABLE_NAME, newCode, newValue)) {
            db.close();
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

        // A return of -1 means SQLite rejected the row, and that case gives the same -1 message as
        // the duplicate case.
        long newRowId = db.insert(TABLE_NAME, null, values);
        db.close();

        if (newRowId != -1) {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }

    public static JSONObject update(DB_ZZ_WORK_SHIFT_STATUS zz_work_shift_status, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(ws_status, zz_work_shift_status.getWs_status());
            values.put(ws_status_name, zz_work_shift_status.getWs_status_name());
            values.put(remark, zz_work_shift_status.getRemark());

            // Which row to update, based on the ID
            String selection = ws_status + " = ?";
            // The row is found by ws_status, which is also written back unchanged, so only
            // ws_status_name and remark actually change.
            String[] selectionArgs = {String.valueOf(zz_work_shift_status.getWs_status())};

            int count = db.update(
                    TABLE_NAME,
                    values,
                    selection,
                    selectionArgs);
            db.close();

            // Success needs exactly one updated row; an unknown ws_status updates 0 and returns
            // -1, and setData is never set in this class, so success passes null data.
            if (count == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception ex) {
            db.close();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

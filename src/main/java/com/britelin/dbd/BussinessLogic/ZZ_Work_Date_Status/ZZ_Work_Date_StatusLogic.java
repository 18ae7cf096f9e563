/*
 * Writes rows of the zz_work_date_status SQLite table from a DB_ZZ_WORK_DATE_STATUS object and
 * reports each outcome as a JSONObject from ErrorLogic.returnJson: code 1 for success, a negative
 * code otherwise. insert first asks CheckLogic.isDuplicate whether the wd_status value already
 * exists, and update rewrites the row whose wd_status matches. On the paths shown, both methods
 * close the SQLiteDatabase they are handed before returning, so a caller needs a fresh handle for
 * each call.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Work_Date_Status;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_WORK_DATE_STATUS;

import org.json.JSONObject;

public class ZZ_Work_Date_StatusLogic {
    private static String TABLE_NAME = "zz_work_date_status";
    private static String wd_status = "wd_status";
    private static String wd_status_name = "wd_status_name";
    private static String remark = "remark";

    private static JSONObject setData;

    /**
     * A duplicate wd_status and a failed insert return the same -1 message, so the caller cannot
     * tell them apart from the result.
     */
    public static JSONObject insert(DB_ZZ_WORK_DATE_STATUS zz_work_date_status, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(wd_status, zz_work_date_status.getWd_status());
        values.put(wd_status_name, zz_work_date_status.getWd_status_name());
        values.put(remark, zz_work_date_status.getRemark());

        //step : check if there id not duplicate

        String newCode = wd_status;
        String newValue = zz_work_date_status.getWd_status();
        if (CheckLogic.isDuplicate(db, TABLE_NAME, newCode, newValue)) {
            db.close();
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, which is why
        // the row id is tested below.
        long newRowId = db.insert(TABLE_NAME, null, values);
        db.close();

        if (newRowId != -1) {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

    }

    public static JSONObject update(DB_ZZ_WORK_DATE_STATUS zz_work_date_status, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(wd_status, zz_work_date_status.getWd_status());
            values.put(wd_status_name, zz_work_date_status.getWd_status_name());
            values.put(remark, zz_work_date_status.getRemark());

            // Which row to update, based on the ID
            String selection = wd_status + " = ?";
            // wd_status is both the match key and one of the written values, so in effect only
            // wd_status_name and remark change on the matched row.
            String[] selectionArgs = {String.valueOf(zz_work_date_status.getWd_status())};

            int count = db.update(
                    TABLE_NAME,
                    values,
                    selection,
                    selectionArgs);
            db.close();

            // Zero matched rows, for example an unknown wd_status, gives -1; setData is never
            // assigned in this class, so the success result passes null as its data.
            if (count == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception ex) {
            // Any exception while building or running the update still closes the handle, and it
            // maps to code -2.
            db.close();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

/*
 * Writes zz_feature rows from a DB_ZZ_FEATURE model and reports each outcome through ErrorLogic:
 * code 1 on success, -1 when a write fails or the id already exists, and -2 for an empty name or
 * an update exception. Insert checks feat_id with CheckLogic before writing, and both methods
 * close the given database after a write.
 */
package com.britelin.dbd.BussinessLogic.Feature;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_FEATURE;

import org.json.JSONObject;

public class FeatureLogic {

    private static String TABLE_NAME = "zz_feature";

    private static String feat_id = "feat_id";
    private static String feat_name = "feat_name";
    private static String remark = "remark";

    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_FEATURE model, SQLiteDatabase DB) {

        ContentValues values = new ContentValues();

        // Only an empty name is rejected; a null name passes because "".equals(null) is false.
        if (!"".equals(model.getfeat_name())) {
            values.put(feat_id, model.getfeat_id());
            values.put(feat_name, model.getfeat_name());
            values.put(remark, model.getremark());

            //start check duplicate
            if (CheckLogic.isDuplicate(DB, TABLE_NAME, feat_id, model.getfeat_id()) == false) {
                long r = DB.insert(TABLE_NAME, null, values);

                // The database is closed only after an insert attempt; the duplicate and
                // empty-name returns leave it open for the caller.
                DB.close();

                // insert returns the new row id, or -1 on failure
                if (r != -1) {
                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
                } else {
                    return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
                }

            } else {

                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);

            }
        } else {
            return ErrorLogic.returnJson(-2, "ข้อมูลตัวแปรไม่ครบ", null);
        }

    }

    public static JSONObject update(DB_ZZ_FEATURE model, SQLiteDatabase DB) {

        try {
            ContentValues values = new ContentValues();
            values.put(feat_id, model.getfeat_id());
            values.put(feat_name, model.getfeat_name());
            values.put(remark, model.getremark());

            long r = DB.update(TABLE_NAME, values, feat_id + " = ?", new String[]{String.valueOf(model.getfeat_id())});

            DB.close();

            // r counts the rows changed for this feat_id, so no matching row (0) returns -1.
            if (r == 1) {
                // setData is never assigned in this class, so it is null here and the response has
                // no DATA key.
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

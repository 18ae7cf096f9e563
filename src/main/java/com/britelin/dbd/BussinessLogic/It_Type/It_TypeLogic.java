/*
 * Applies the feature insert and update flow to zz_it_type rows from a DB_ZZ_IT_TYPE model, with
 * result codes 1, -1 and -2 built by ErrorLogic. Insert rejects an empty name, checks it_type_id
 * with CheckLogic and then inserts; update rewrites the row keyed by it_type_id.
 */
package com.britelin.dbd.BussinessLogic.It_Type;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_IT_TYPE;

import org.json.JSONObject;

public class It_TypeLogic {

    private static String TABLE_NAME = "zz_it_type";

    private static String it_type_id = "it_type_id";
    private static String it_type_name = "it_type_name";
    private static String remark = "remark";

    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_IT_TYPE model, SQLiteDatabase DB) {

        ContentValues values = new ContentValues();

        // Only "" is rejected here; a null name goes on to the duplicate check and insert.
        if (!"".equals(model.getit_type_name())) {

            values.put(it_type_id, model.getit_type_id());
            values.put(it_type_name, model.getit_type_name());
            values.put(remark, model.getremark());

            //start check duplicate
            if (CheckLogic.isDuplicate(DB, TABLE_NAME, it_type_id, model.getit_type_id()) == false) {
                // CheckLogic closes only its own cursor, so the database is still open for this
                // insert.
                long r = DB.insert(TABLE_NAME, null, values);

                // The database is closed on every path, including the duplicate and empty-name
                // paths.
                DB.close();

                // insert returns the new row id, or -1 on failure
                if (r != -1) {
                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
                } else {
                    return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
                }

            } else {

                DB.close();
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);

            }
        } else {
            DB.close();
            return ErrorLogic.returnJson(-2, "ข้อมูลตัวแปรไม่ครบ", null);
        }

    }

    public static JSONObject update(DB_ZZ_IT_TYPE model, SQLiteDatabase DB) {

        try {
            ContentValues values = new ContentValues();
            values.put(it_type_id, model.getit_type_id());
            values.put(it_type_name, model.getit_type_name());
            values.put(remark, model.getremark());


            // The row is matched on it_type_id, and the same it_type_id is written back, so the
            // key stays unchanged.
            long r = DB.update(TABLE_NAME, values, it_type_id + " = ?", new String[]{String.valueOf(model.getit_type_id())});

            DB.close();

            // Exactly one changed row counts as success; zero rows, e.g. for an unknown id, give
            // -1.
            if (r == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }

        } catch (Exception e) {
            // An exception thrown before DB.close() returns here without closing the database.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

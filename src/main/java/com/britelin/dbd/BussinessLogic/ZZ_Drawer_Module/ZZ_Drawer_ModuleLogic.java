/*
 * Adds and edits rows of zz_drawer_module from a DB_ZZ_DRAWER_MODULE object, keyed by
 * drawer_module. insert skips keys that are already present, and update rewrites the row with the
 * same key. Both return ErrorLogic JSON with code 1 for success and close the caller's database
 * after the write.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Drawer_Module;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_DRAWER_MODULE;

import org.json.JSONObject;

public class ZZ_Drawer_ModuleLogic {

    private static String TABLE_NAME = "zz_drawer_module",
            drawer_module = "drawer_module",
            drawer_module_name = "drawer_module_name",
            remark = "remark",
            inactive = "inactive";
    private static JSONObject setData = null;

    public static JSONObject insert(DB_ZZ_DRAWER_MODULE data, SQLiteDatabase db) {
        // Only the key, name and remark are written, and inactive is left out of the row.
        ContentValues values = new ContentValues();
        values.put(drawer_module, data.getDrawer_module());
        values.put(drawer_module_name, data.getDrawer_module_name());
        values.put(remark, data.getRemark());

        // When CheckLogic.isDuplicate reports the key as present, the method returns -1 without
        // inserting and without closing db.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, drawer_module, data.getDrawer_module())) {
            long i = db.insert(TABLE_NAME, null, values);
            db.close();

            // insert returns the new row id, or -1 on failure
            if (i != -1) {
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

    }

    public static JSONObject update(DB_ZZ_DRAWER_MODULE data, SQLiteDatabase db) {

        try {

            ContentValues values = new ContentValues();
            values.put(drawer_module, data.getDrawer_module());
            values.put(drawer_module_name, data.getDrawer_module_name());
            values.put(remark, data.getRemark());


            // The key is bound as a selection argument. The count of changed rows decides the
            // result, and only exactly one counts as success.
            long i = db.update(TABLE_NAME, values, drawer_module + " = ? ", new String[]{(String.valueOf(data.getDrawer_module()))});
            db.close();

            if (i == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception e) {
            // Exceptions become code -2 and skip db.close.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }

    }
}

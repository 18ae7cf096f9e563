/*
 * Inserts one row into the zz_function table from a DB_ZZ_FUNCTION, keyed by func_id, and reports
 * the result as an ErrorLogic JSON object with code 1 on success or -1 otherwise.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_FUNCTION;

import org.json.JSONObject;

public class ZZ_FunctionLogic {

    private static String TABLE_NAME = "zz_function";
    private static String func_id = "func_id";
    private static String func_name = "func_name";
    private static String func_name_en = "func_name_en";
    private static String remark = "remark";
    private static String can_hotkey = "can_hotkey";
    private static String pic_path = "pic_path";
    private static String pic_path_local= "pic_path_local";
    private static String sort_by = "sort_by";
    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_FUNCTION data, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put(func_id, data.getFunc_id());
        cv.put(func_name, data.getFunc_name());
        cv.put(func_name_en, data.getFunc_name_en());
        cv.put(remark, data.getRemark());
        cv.put(can_hotkey, data.getCan_hotkey());
        cv.put(pic_path, data.getPic_path());
        cv.put(pic_path_local, data.getPic_path_local());
        cv.put(sort_by, data.getSort_by());

        // getFunc_id() is converted with toString(), so a null id throws NullPointerException
        // here, before any duplicate check or write.
        if(CheckLogic.isDuplicate(db,TABLE_NAME,func_id,data.getFunc_id().toString()) == false) {
            // Reached only when no row already has this func_id. The handle is closed right after
            // the write, while the duplicate branch leaves it open.
            long result = db.insert(TABLE_NAME, null, cv);
            db.close();
            // insert returns the new row id, or -1 on failure
            if (result != -1) {
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        }
        else{
            // A duplicate id gets its own message, different from the failed-insert message above,
            // though both carry code -1.
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ ไอดีซ้ำ :(", null);
        }
    }



}

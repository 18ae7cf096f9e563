/*
 * Inserts and updates zz_py_type rows in SQLite by copying the fields of a DB_ZZ_PY_TYPE into
 * ContentValues keyed by the static column-name strings. Both methods report their outcome through
 * ErrorLogic.returnJson as a status code with a Thai message: 1 means success, -1 means the write
 * was refused or failed, and -2 (update only) means an exception was caught. Each method closes
 * the SQLiteDatabase it was given once a write has been attempted, so the caller needs a freshly
 * opened handle for the next call.
 */
package com.britelin.dbd.BussinessLogic.ZZ_PY_Type;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_PY_TYPE;

import org.json.JSONObject;

public class ZZ_PY_TypeLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_py_type" ;

    private static String py_type="py_type";
    private static String py_type_name="py_type_name";
    private static String remark="remark";
    private static String has_change="has_change";

    public static JSONObject insert (DB_ZZ_PY_TYPE insertData , SQLiteDatabase sqLiteDatabase) {

        ContentValues values = new ContentValues();

        // Keying values by the static column-name fields keeps insert and update writing the same
        // three columns.
        values.put(py_type, insertData.getPy_type());
        values.put(py_type_name, insertData.getPy_type_name());
        values.put(remark, insertData.getRemark());

        // The key is checked before any write; if py_type already exists, the method returns -1
        // without inserting and without closing the database.
        if (CheckLogic.isDuplicate(sqLiteDatabase , TABLE_NAME , py_type ,insertData.getPy_type() )) {
            return ErrorLogic.returnJson(-1 , "ไม่สามารถบันทึกข้อมูลได้ :(" , null) ;
        } else {
            long id = sqLiteDatabase.insert(TABLE_NAME, null, values);
            sqLiteDatabase.close(); // Closing database connection
            // insert returns the new row id, or -1 on failure
            if (id != -1) {
                return ErrorLogic.returnJson(1 , "บันทึกข้อมูลสำเร็จ :)" , null) ;
            } else {
                return ErrorLogic.returnJson(-1 , "ไม่สามารถบันทึกข้อมูลได้ :(" , null) ;
            }
        }
    }

    public static JSONObject update(DB_ZZ_PY_TYPE data , SQLiteDatabase sqLiteDatabase) {
        try {
            ContentValues values = new ContentValues();
            values.put(py_type , data.getPy_type());
            values.put(py_type_name , data.getPy_type_name());
            values.put(remark , data.getRemark());

            // py_type is used both as a SET value and as the WHERE argument, so update can change
            // name and remark but never the key itself.
            long rowAffected = sqLiteDatabase.update(
                    TABLE_NAME, values, py_type + " = ?",
                    new String[]{String.valueOf(data.getPy_type())});
            sqLiteDatabase.close(); // Closing database connection
            // Success needs exactly one affected row: 0 rows (no such py_type) returns -1, and so
            // would 2 or more.
            if (rowAffected == 1) {
                return ErrorLogic.returnJson(1 , "แก้ไขข้อมูลสำเร็จ :)" , setData) ;
            } else {
                return ErrorLogic.returnJson(-1 , "แก้ไขข้อมูลไม่สำเร็จ :(" , null) ;
            }
        } catch (Exception e) {
            // Any exception raised while building the values or running the update ends up here as
            // status -2.
            return ErrorLogic.returnJson(-2 , "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(" , null) ;
        }
    }


}

/*
 * Writes rows of the zz_user_type table from a DB_ZZ_USER_TYPE object and reports the outcome as a
 * JSON status built by ErrorLogic.returnJson. Both methods copy the same four columns into
 * ContentValues. Each closes the database handle it was given once a write has been attempted, so
 * a caller must open a new handle for the next call.
 */
package com.britelin.dbd.BussinessLogic.UserType;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_USER_TYPE;

import org.json.JSONObject;

public class UserTypeLogic {


    private static String  TABLE_NAME = "zz_user_type",
            user_type="user_type",
            user_type_name="user_type_name",
            remark="remark",
            sys_id="sys_id";
    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_USER_TYPE DB_zz_user_type, SQLiteDatabase db){
        ContentValues contentValues = new ContentValues();
        contentValues.put(user_type,DB_zz_user_type.getuser_type());
        contentValues.put(user_type_name,DB_zz_user_type.getuser_type_name());
        contentValues.put(remark,DB_zz_user_type.getremark());
        contentValues.put(sys_id,DB_zz_user_type.getsys_id());
        // The insert happens only when CheckLogic finds no existing row with this user_type; a
        // duplicate key returns code -1 without touching the table.
        if(!CheckLogic.isDuplicate(db,TABLE_NAME,user_type, DB_zz_user_type.getuser_type())){
            // insert() returns the new row id, or -1 on failure
            long success = db.insert(TABLE_NAME, null, contentValues);
            db.close();
            if(success != -1) {
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        }else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }
    public static JSONObject update(DB_ZZ_USER_TYPE DB_zz_user_type,SQLiteDatabase db) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(user_type,DB_zz_user_type.getuser_type());
            contentValues.put(user_type_name,DB_zz_user_type.getuser_type_name());
            contentValues.put(remark,DB_zz_user_type.getremark());
            contentValues.put(sys_id,DB_zz_user_type.getsys_id());
            // The row to change is found by its user_type, and the same value is also written back
            // into the row.
            long success = db.update(TABLE_NAME, contentValues, user_type + " = ?",
                    new String[]{String.valueOf(DB_zz_user_type.getuser_type())});
            db.close();
            // update() returns the number of changed rows, so code 1 is given only when exactly
            // one row has this user_type; zero matches, or more than one, give -1.
            if (success == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }

        } catch (Exception error) {
            // Any exception during the update is reported as code -2 instead of being thrown to
            // the caller.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

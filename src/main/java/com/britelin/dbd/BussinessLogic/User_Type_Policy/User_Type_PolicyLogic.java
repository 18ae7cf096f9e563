/*
 * Builds a row for z_user_type_policy from a DB_Z_USER_TYPE_POLICY object, writes it to SQLite and
 * returns an ErrorLogic JSON result whose code is 1 on success and negative otherwise. insert adds
 * a row only when its user_type is not already present, and update rewrites the row matched by
 * user_type. Both close the caller's database after the write, so each call needs a fresh handle.
 */
package com.britelin.dbd.BussinessLogic.User_Type_Policy;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_TYPE_POLICY;

import org.json.JSONObject;

public class User_Type_PolicyLogic {

    /**
     * These are used as ContentValues keys and in the update WHERE clause, so they must match the
     * table's column names exactly.
     */
    private static String TABLE_NAME = "z_user_type_policy",
            user_type = "user_type",
            user_policy = "user_policy",
            pbit = "pbit",
            policy_value = "policy_value",
            remark = "remark",
            inactive = "inactive",
            create_by = "create_by",
            create_date = "create_date",
            edit_by = "edit_by",
            edit_date = "edit_date";
    private static JSONObject setData = null;

    public static JSONObject insert(DB_Z_USER_TYPE_POLICY data, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(user_type, data.getuser_type());
        values.put(user_policy, data.getuser_policy());
        values.put(pbit, data.getpbit());
        values.put(policy_value, data.getpolicy_value());
        values.put(remark, data.getremark());
        values.put(inactive, data.getinactive());
        values.put(create_by, data.getcreate_by());
        values.put(create_date, data.getcreate_date());
        values.put(edit_by, data.getedit_by());
        values.put(edit_date, data.getedit_date());

        // user_type acts as the row key. A duplicate returns -1 with the same message as a failed
        // insert, so callers cannot tell the two cases apart.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, user_type, data.getuser_type())) {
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

    public static JSONObject update(DB_Z_USER_TYPE_POLICY data, SQLiteDatabase db) {

        try {

            ContentValues values = new ContentValues();
            values.put(user_type, data.getuser_type());
            values.put(user_policy, data.getuser_policy());
            values.put(pbit, data.getpbit());
            values.put(policy_value, data.getpolicy_value());
            values.put(remark, data.getremark());
            values.put(inactive, data.getinactive());
            values.put(create_by, data.getcreate_by());
            values.put(create_date, data.getcreate_date());
            values.put(edit_by, data.getedit_by());
            values.put(edit_date, data.getedit_date());

            // Every column, including create_by and create_date, is overwritten from data, so the
            // caller must carry the original creation values.
            long i = db.update(TABLE_NAME, values, user_type + " = ? ", new String[]{(String.valueOf(data.getuser_type()))});
            db.close();

            // update returns the number of changed rows and only exactly one counts as success.
            // With no match the result is -1, and if several rows share the user_type they are all
            // rewritten but the result is still -1.
            if (i == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception e) {
            // Any exception while building the values or updating yields code -2, and db.close is
            // not reached on that path.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }

    }
}

/*
 * Writes user-to-group links into z_user_usrgrp from a DB_Z_USER_USRGRP object and reports the
 * outcome as ErrorLogic JSON. insert requires both ids to be non-empty and adds a link only if the
 * user_id is not yet present, so each user holds one group row. update re-points that row by
 * user_id.
 */
package com.britelin.dbd.BussinessLogic.User_Usrgrp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_USRGRP;

import org.json.JSONObject;

public class User_UsrgrpLogic {

    private static String TABLE_NAME = "z_user_usrgrp",
            user_id = "user_id",
            ug_id = "ug_id";
    private static JSONObject setData = null;

    public static JSONObject insert(DB_Z_USER_USRGRP data, SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        // Both getters must return non-null values because equals is called on them. An empty
        // user_id or ug_id returns -2 without touching the database.
        if(!(data.getuser_id().equals("")) && !(data.getug_id().equals(""))){

            values.put(user_id, data.getuser_id());
            values.put(ug_id, data.getug_id());

            // Duplicates are judged by user_id alone, so adding a second group for the same user
            // returns -1.
            if(!CheckLogic.isDuplicate(db, TABLE_NAME, user_id, data.getuser_id())) {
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

        } else {
            return ErrorLogic.returnJson(-2, "ข้อมูลตัวแปรไม่ครบ", null);
        }


    }

    public static JSONObject update(DB_Z_USER_USRGRP data, SQLiteDatabase db) {

        try {

            ContentValues values = new ContentValues();
            values.put(user_id, data.getuser_id());
            values.put(ug_id, data.getug_id());

            // Matching on user_id moves the user to the ug_id carried in data. Success needs
            // exactly one changed row.
            long i = db.update(TABLE_NAME, values, user_id + " = ? ", new String[]{(String.valueOf(data.getuser_id()))});
            db.close();

            if (i == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception e) {
            // Exceptions become code -2, and the database is not closed on that path.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }

    }

}

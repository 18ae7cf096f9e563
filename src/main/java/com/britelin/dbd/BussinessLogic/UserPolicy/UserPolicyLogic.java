/*
 * Writes and reads rows of the zz_user_policy SQLite table. insert takes an already open database
 * and closes it itself, while getUserPolicy opens a readable database from the helper and returns
 * every row as strings inside an object under the key ARRAY. Both report through
 * ErrorLogic.returnJson, with 1 for success and negative codes for failure.
 */
package com.britelin.dbd.BussinessLogic.UserPolicy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_USER_POLICY;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPolicyLogic {

    /**
     * Shared across calls: getUserPolicy overwrites it for each row and finally with the wrapper
     * object it returns.
     */
    private static JSONObject setData;
    private static String TABLE_NAME = "zz_user_policy",
            user_policy = "user_policy",
            user_policy_name = "user_policy_name",
            remark = "remark",
            policy_value = "policy_value";

    public static JSONObject insert(DB_ZZ_USER_POLICY db_zz_user_policy, SQLiteDatabase database) {
        ContentValues cv = new ContentValues();
        cv.put(user_policy, db_zz_user_policy.getuser_policy());
        cv.put(user_policy_name, db_zz_user_policy.getuser_policy_name());
        cv.put(remark, db_zz_user_policy.getremark());
        cv.put(policy_value, db_zz_user_policy.getpolicy_value());
        long rowId = database.insert(TABLE_NAME, null, cv);
        // Closed before rowId is checked, so the handle is closed on both outcomes; exceptions
        // from the getters or insert are not caught here.
        database.close();
        if (rowId == -1) {
            return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการบันทึก " + TABLE_NAME, null);
        }
        return ErrorLogic.returnJson(1, "บันทึก "+ TABLE_NAME +" สำเร็จ", null);
    }



    public static JSONObject getUserPolicy(SQLiteOpenHelper sql) {
        SQLiteDatabase database = sql.getReadableDatabase();
        Cursor c = null;
        try {
            JSONArray ARRAY = new JSONArray();
            // SQLite table names are case-insensitive, so this reads zz_user_policy.
            c = database.rawQuery("SELECT * FROM ZZ_USER_POLICY", null);
            if(c != null) {
                if (c.moveToFirst()) {
                    for (int i = 0; i < c.getCount(); i++){
                        setData = new JSONObject();
                        setData.put(user_policy, c.getString(c.getColumnIndex(user_policy)));
                        setData.put(user_policy_name, c.getString(c.getColumnIndex(user_policy_name)));
                        setData.put(remark, c.getString(c.getColumnIndex(remark)));
                        setData.put(policy_value, c.getString(c.getColumnIndex(policy_value)));
                        ARRAY.put(i, setData);
                        c.moveToNext();
                        System.out.println(setData);
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", ARRAY);

            // Rewinding the cursor only tests for rows: an empty table yields status -1 with an
            // empty ARRAY, while two rows yield status 1 with an ARRAY of length 2.
            boolean hasRows = c.moveToFirst();
            c.close();
            database.close();
            if (hasRows) {
                return ErrorLogic.returnJson(1,  "ได้รับข้อมูล", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
            }
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            // Reached for example when a column is missing, since getColumnIndex then returns -1
            // and getString fails; the cursor is closed here but the database is not.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล "+TABLE_NAME+" : ", null);
        }
    }

}

package com.britelin.dbd.BussinessLogic.Z_User_Grp_Func;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_FUNC;

import org.json.JSONObject;

/**
 * Static insert and update for z_user_grp_func, returning the same 1, -1 and -2 status codes
 * through ErrorLogic.returnJson.
 */
public class Z_User_Grp_FuncLogic {
    /* ################### PARAMETER ################### */
    private static String TABLE_NAME="z_user_grp_func";

    // Parameter Variable
    private static String ug_id="ug_id";
    private static String func_id="func_id";
    private static String pbit="pbit";
    private static String inactive="inactive";

    // Response JSON Object
    private static JSONObject setData;

    /* ################### METHOD ###################*/
    /* ####### INSERT ##### */
    public static JSONObject insert(DB_Z_USER_GRP_FUNC data, SQLiteDatabase db){
        // Call Values Object
        ContentValues insert_vals = new ContentValues();

        // The duplicate check below looks at ug_id and func_id together, so an insert is refused
        // only when that group already has a row for the same func_id.
        insert_vals.put(ug_id, data.getUg_id());
        insert_vals.put(func_id, data.getFunc_id());
        insert_vals.put(pbit, data.getPbit());
        insert_vals.put(inactive, data.getInactive());

        // Call Check Duplicate Method
        if(DatabaseUtils.queryNumEntries(db, TABLE_NAME, ug_id + " = ? AND " + func_id + " = ?",
                new String[]{String.valueOf(data.getUg_id()), String.valueOf(data.getFunc_id())}) == 0) {
            // DB Insert Process (returns the new row id, or -1 on failure)
            long isSuccess = db.insert(TABLE_NAME, null, insert_vals);
            // Closes the caller's database after either insert outcome; the duplicate branch
            // returns with it still open.
            db.close(); // Close DB After Insert

            if(isSuccess != -1)
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            else
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        } else
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
    }
    /* ####### UPDATE ##### */
    public static JSONObject update(DB_Z_USER_GRP_FUNC data, SQLiteDatabase db){
        try {
            // Call Values Object
            ContentValues update_vals = new ContentValues();

            // The update matches on ug_id alone and writes these four columns to every row of that
            // group.
            update_vals.put(ug_id, data.getUg_id());
            update_vals.put(func_id, data.getFunc_id());
            update_vals.put(pbit, data.getPbit());
            update_vals.put(inactive, data.getInactive());

            // DB Update Process
            long isSuccess = db.update(TABLE_NAME, update_vals, ug_id + " = ?", new String[]{String.valueOf(data.getUg_id())});
            db.close(); // Close DB After Update

            // Only exactly one changed row counts as success. When several rows share the ug_id,
            // all are changed and the result is still -1.
            if (isSuccess == 1)
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            else
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

/*
 * Writes user-group records from a DB_Z_USER_GRP to the z_user_grp table and reports each outcome
 * as JSON from ErrorLogic.returnJson. The codes are 1 for success, -1 for a refused or failed
 * write, and -2 for an exception during update. Both methods close the given database after
 * writing, so callers must open a fresh handle for the next call.
 */
package com.britelin.dbd.BussinessLogic.Z_User_Grp;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP;

import org.json.JSONObject;

public class Z_User_GrpLogic {
    /* ################### PARAMETER ################### */
    private static String TABLE_NAME="z_user_grp";

    // Parameter Variable
    private static String ug_id="ug_id";
    /**
     * Each string field holds a column name, and the ContentValues keys are built from these.
     */
    private static String ug_name="ug_name";
    private static String ug_name1="ug_name1";
    private static String ug_name2="ug_name2";
    private static String ug_name3="ug_name3";
    private static String ug_name4="ug_name4";
    private static String ug_name5="ug_name5";
    private static String remark="remark";
    private static String inactive="inactive";
    private static String create_by="create_by";
    private static String create_date="create_date";
    private static String edit_by="edit_by";
    private static String edit_date="edit_date";

    // Response JSON Object
    private static JSONObject setData;

    /* ################### METHOD ###################*/
    /* ####### INSERT ##### */
    public static JSONObject insert(DB_Z_USER_GRP data, SQLiteDatabase db){
        // Call Values Object
        ContentValues insert_vals = new ContentValues();

        // All thirteen columns are filled from data, so any value the getter returns, null
        // included, is written as is.
        insert_vals.put(ug_id, data.getUg_id());
        insert_vals.put(ug_name, data.getUg_name());
        insert_vals.put(ug_name1, data.getUg_name1());
        insert_vals.put(ug_name2, data.getUg_name2());
        insert_vals.put(ug_name3, data.getUg_name3());
        insert_vals.put(ug_name4, data.getUg_name4());
        insert_vals.put(ug_name5, data.getUg_name5());
        insert_vals.put(remark, data.getRemark());
        insert_vals.put(inactive, data.getInactive());
        insert_vals.put(create_by, data.getCreate_by());
        insert_vals.put(create_date, data.getCreate_date());
        insert_vals.put(edit_by, data.getEdit_by());
        insert_vals.put(edit_date, data.getEdit_date());

        // Call Check Duplicate Method
        if(!CheckLogic.isDuplicate(db, TABLE_NAME, ug_id, data.getUg_id())) {
            // DB Insert Process (returns the new row id, or -1 on failure)
            long isSuccess = db.insert(TABLE_NAME, null, insert_vals);
            // The handle is closed only on this path; the duplicate branch below returns with the
            // database still open.
            db.close(); // Close DB After Insert

            // SQLiteDatabase.insert gives the new row id or -1 when the insert fails, so any id
            // other than -1 counts as success.
            if(isSuccess != -1)
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            else
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        } else
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
    }
    /* ####### UPDATE ##### */
    public static JSONObject update(DB_Z_USER_GRP data, SQLiteDatabase db){
        // Only update has this try, so an exception while building values or writing becomes code
        // -2; in insert, exceptions reach the caller.
        try {
            // Call Values Object
            ContentValues update_vals = new ContentValues();

            // ug_id is both a written column and the WHERE key, and the create fields are
            // overwritten with whatever data holds.
            update_vals.put(ug_id, data.getUg_id());
            update_vals.put(ug_name, data.getUg_name());
            update_vals.put(ug_name1, data.getUg_name1());
            update_vals.put(ug_name2, data.getUg_name2());
            update_vals.put(ug_name3, data.getUg_name3());
            update_vals.put(ug_name4, data.getUg_name4());
            update_vals.put(ug_name5, data.getUg_name5());
            update_vals.put(remark, data.getRemark());
            update_vals.put(inactive, data.getInactive());
            update_vals.put(create_by, data.getCreate_by());
            update_vals.put(create_date, data.getCreate_date());
            update_vals.put(edit_by, data.getEdit_by());
            update_vals.put(edit_date, data.getEdit_date());

            // DB Update Process
            long isSuccess = db.update(TABLE_NAME, update_vals, ug_id + " = ?", new String[]{String.valueOf(data.getUg_id())});
            // Closing here ends the caller's handle as in insert.
            db.close(); // Close DB After Update

            // Success needs exactly one matched row; for example 0 rows (unknown ug_id) or 2 rows
            // both return -1.
            if (isSuccess == 1)
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            else
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

/*
 * Writes group-to-permission rows into the z_user_grp_perm SQLite table and reports each outcome
 * as JSON from ErrorLogic.returnJson: 1 for success, -1 for a rejected or failed write, and -2 for
 * an exception in update. insert first asks isDuplicatePerm and writes only when no row has the
 * same ug_id and perm_id. update rewrites the row keyed by that same pair. Both methods close the
 * given database after the write runs.
 */
package com.britelin.dbd.BussinessLogic.Z_User_Grp_Perm;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_PERM;

import org.json.JSONObject;

public class Z_User_Grp_PermLogic {

    private static String TABLE_NAME = "z_user_grp_perm";
    private static String ug_id = "ug_id";
    private static String perm_id = "perm_id";
    private static String pbit = "pbit";
    private static String inactive = "inactive";
    /**
     * Never assigned in this class, so a successful update returns null as its data.
     */
    private static JSONObject setData;

    public static JSONObject insert(DB_Z_USER_GRP_PERM c, SQLiteDatabase resdb) {

        //สร้างอาเรย์เก็บค่าที่รับเพ่อบันทึกลงDB
        ContentValues cv = new ContentValues();
        cv.put(ug_id, c.getUg_id());
        cv.put(perm_id, c.getPerm_id());
        cv.put(pbit, c.getPbit());
        cv.put(inactive, c.getInactive());

        // The duplicate check matches ug_id together with perm_id, so a group may hold several
        // permissions.
        if (!isDuplicatePerm(resdb, c)) {
            long resIns = resdb.insert(TABLE_NAME, null, cv);
            // Closing here ends the caller's handle, so resdb can't be used again after a write.
            resdb.close();

            // insert returns the new row id, or -1 on failure
            if (resIns != -1) {
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }

        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }
    /**
     * Counts rows whose two keys both equal the record's, so any count above 0 means the pair
     * already exists; both values are bound as strings through String.valueOf.
     */
    private static boolean isDuplicatePerm(SQLiteDatabase resdb, DB_Z_USER_GRP_PERM c) {
        return DatabaseUtils.queryNumEntries(resdb, TABLE_NAME, ug_id + " = ? AND " + perm_id + " = ?",
                new String[]{String.valueOf(c.getUg_id()), String.valueOf(c.getPerm_id())}) > 0;
    }

    public static JSONObject update(DB_Z_USER_GRP_PERM c, SQLiteDatabase resdb) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(ug_id, c.getUg_id());
            cv.put(perm_id, c.getPerm_id());
            cv.put(pbit, c.getPbit());
            cv.put(inactive, c.getInactive());

            // Rows are matched on ug_id together with perm_id, so only that permission of the group
            // is changed.
            long resUp = resdb.update(TABLE_NAME, cv, ug_id + " = ? AND " + perm_id + " = ?",
                    new String[]{String.valueOf(c.getUg_id()), String.valueOf(c.getPerm_id())});
            resdb.close();

            // update returns the number of rows changed; 0 means no row had this ug_id and perm_id
            // pair, which gives -1.
            if (resUp == 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

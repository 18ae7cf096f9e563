/*
 * Writes group-to-menu rows into the z_user_grp_menu SQLite table and reports each outcome as JSON
 * from ErrorLogic.returnJson: 1 for success, -1 for a rejected or failed write, and -2 for an
 * exception in update. Both methods copy the same four fields from the DB_Z_USER_GRP_MENU record
 * into ContentValues, then close the given database once the write has run.
 */
package com.britelin.dbd.BussinessLogic.Z_User_Grp_Menu;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_MENU;

import org.json.JSONObject;

public class Z_User_Grp_MenuLogic {

    /**
     * Table and column names shared by both methods; the column constants also serve as
     * ContentValues keys.
     */
    private static String TABLE_NAME = "z_user_grp_menu";
    private static String ug_id = "ug_id";
    private static String menu_id = "menu_id";
    private static String pbit = "pbit";
    private static String inactive = "inactive";
    /**
     * Never assigned in this class, so a successful update passes null as its data.
     */
    private static JSONObject setData;

    public static JSONObject insert(DB_Z_USER_GRP_MENU c, SQLiteDatabase resdb) {

        //สร้างอาเรย์เก็บค่าที่รับเพ่อบันทึกลงDB
        ContentValues cv = new ContentValues();
        cv.put(ug_id, c.getUg_id());
        cv.put(menu_id, c.getMenu_id());
        cv.put(pbit, c.getPbit());
        cv.put(inactive, c.getInactive());

        // The duplicate check uses ug_id and menu_id together, so a group may hold several menus.
        if (DatabaseUtils.queryNumEntries(resdb, TABLE_NAME, ug_id + " = ? AND " + menu_id + " = ?",
                new String[]{String.valueOf(c.getUg_id()), String.valueOf(c.getMenu_id())}) == 0) {

            // Reached only when no row already has this ug_id and menu_id pair; the database is
            // closed right after, so the caller can't reuse the handle.
            long resIns = resdb.insert(TABLE_NAME, null, cv);
            resdb.close();

            // insert returns the new row id, or -1 on failure
            if(resIns != -1){
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)",null);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(",null);
            }

        } else {
            return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(",null);
        }

    }

    public static JSONObject update(DB_Z_USER_GRP_MENU c , SQLiteDatabase resdb) {
        try {

            ContentValues cv = new ContentValues();
            cv.put(ug_id, c.getUg_id());
            cv.put(menu_id, c.getMenu_id());
            cv.put(pbit, c.getPbit());
            cv.put(inactive, c.getInactive());

            // Rows are matched on ug_id alone, so every row of the group receives these values;
            // success below needs exactly one changed row, so a group with three rows gives 3 and
            // returns -1.
            long resUp = resdb.update(TABLE_NAME, cv, ug_id + " = ?", new String[]{String.valueOf(c.getUg_id())});
            resdb.close();

            if (resUp == 1) {
                return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ :)",setData);
            } else {
                return ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ :(",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจากการแก้ไขข้อมูล :(",null);
        }
    }
}

/*
 * Writes menu records from a DB_M_MENU object into the m_menu SQLite table, one row per call, and
 * wraps the outcome in a JSON result built by ErrorLogic.returnJson. Both insert and update copy
 * the same twenty getter values into ContentValues keyed by the static column-name fields. Each
 * then runs its statement on the caller's SQLiteDatabase and closes it before returning, so a
 * caller needs a freshly opened database for every call. Results use code 1 for success, -1 when
 * no row was stored or changed as expected, and -2 when update throws.
 */
package com.britelin.dbd.BussinessLogic.M_Menu;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_MENU;

import org.json.JSONObject;

public class M_MenuLogic {

    /**
     * Target table for insert and update; it is also spliced into the insert result messages, so
     * renaming it changes their text.
     */
    private static String TABLE_NAME = "m_menu";

    /**
     * Given as the data of update's success result; nothing in this class assigns it, so that
     * result carries null for it.
     */
    private static JSONObject setData;

    /**
     * Each column field holds its own column name. It is used as the ContentValues key and, for
     * outlet_id and menu_id, in the update's where clause, so changing one value changes both.
     */
    private static String outlet_id = "outlet_id";
    private static String menu_id = "menu_id";
    private static String menu_type = "menu_type";
    private static String menu_code = "menu_code";
    private static String menu_name = "menu_name";
    private static String s_date = "s_date";
    private static String e_date = "e_date";
    private static String every_day = "every_day";
    private static String all_day = "all_day";
    private static String s_time = "s_time";
    private static String e_time = "e_time";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String post_by = "post_by";
    private static String post_date = "post_date";
    private static String approved = "approved";




    /**
     * Returns only code 1 or -1, because db.insert reports an SQL failure as -1 instead of
     * throwing. There is no catch here, so any exception raised before db.close reaches the caller
     * with db still open.
     */
    static public JSONObject insert(DB_M_MENU menu , SQLiteDatabase db){

        ContentValues values = new ContentValues();

        values.put(outlet_id, menu.getOutlet_id());
        values.put(menu_id, menu.getMenu_id());
        values.put(menu_type, menu.getMenu_type());
        values.put(menu_code, menu.getMenu_code());
        values.put(menu_name, menu.getMenu_name());
        values.put(s_date, menu.getS_date());
        values.put(e_date, menu.getE_date());
        values.put(every_day, menu.getEvery_day());
        values.put(all_day, menu.getAll_day());
        values.put(s_time, menu.getS_time());
        values.put(e_time, menu.getE_time());
        values.put(remark, menu.getRemark());
        values.put(inactive, menu.getInactive());
        values.put(create_by, menu.getCreate_by());
        values.put(create_date, menu.getCreate_date());
        values.put(edit_by, menu.getEdit_by());
        values.put(edit_date, menu.getEdit_date());
        values.put(post_by, menu.getPost_by());
        values.put(post_date, menu.getPost_date());
        values.put(approved, menu.getApproved());

        // Inserting Row
        long result = db.insert(TABLE_NAME, null, values);
        // Closing comes before the result check, so the caller's db is closed on both outcomes and
        // must be reopened before another call.
        db.close(); // Closing database connection

        // Code 1 is returned when a row was stored; -1 when db.insert reports no row id.
        if(result == -1){
            return ErrorLogic.returnJson(-1,"บันทึก "+TABLE_NAME+" ไม่สำเร็จ",null);
        }
        JSONObject errorObj = ErrorLogic.returnJson(1,"บันทึก "+TABLE_NAME+" สำเร็จ",null);

        return errorObj;

    }


    // Updating the row matched by outlet_id and menu_id
    static public JSONObject update(DB_M_MENU menu , SQLiteDatabase db) {

        // The try spans building the values, the update and the close. Unlike db.insert, db.update
        // can throw on a constraint conflict, and that lands in the catch.
        try{

            ContentValues values = new ContentValues();
            values.put(outlet_id, menu.getOutlet_id());
            values.put(menu_id, menu.getMenu_id());
            values.put(menu_type, menu.getMenu_type());
            values.put(menu_code, menu.getMenu_code());
            values.put(menu_name, menu.getMenu_name());
            values.put(s_date, menu.getS_date());
            values.put(e_date, menu.getE_date());
            values.put(every_day, menu.getEvery_day());
            values.put(all_day, menu.getAll_day());
            values.put(s_time, menu.getS_time());
            values.put(e_time, menu.getE_time());
            values.put(remark, menu.getRemark());
            values.put(inactive, menu.getInactive());
            values.put(create_by, menu.getCreate_by());
            values.put(create_date, menu.getCreate_date());
            values.put(edit_by, menu.getEdit_by());
            values.put(edit_date, menu.getEdit_date());
            values.put(post_by, menu.getPost_by());
            values.put(post_date, menu.getPost_date());
            values.put(approved, menu.getApproved());

            // Rows are matched on outlet_id and menu_id, which are also in values, so those columns
            // are rewritten with their own values. Only this menu's row receives these values.
            long result = db.update(TABLE_NAME, values, outlet_id + " = ? AND " + menu_id + " = ?",
                    new String[] { String.valueOf(menu.getOutlet_id()), String.valueOf(menu.getMenu_id()) });

            db.close();

            // db.update returns the count of changed rows. If the two keys matched two rows, both
            // keep their new values yet the result is -1; zero matches also give -1.
            if(result == 1){
                JSONObject errorObj = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ :)",setData);
                return errorObj;
            }else{
                JSONObject errorObj = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ :(",null);
                return errorObj;
            }

        }catch(Exception e){
            // Any exception gives -2. db is closed here if it is still open.
            if(db != null && db.isOpen()){
                db.close();
            }
            JSONObject errorObj = ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจากการแก้ไขข้อมูล :(",null);
            return errorObj;
        }

    }


}

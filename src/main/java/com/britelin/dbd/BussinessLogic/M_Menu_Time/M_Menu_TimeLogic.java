package com.britelin.dbd.BussinessLogic.M_Menu_Time;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_MENU_TIME;

import org.json.JSONObject;

/**
 * Static helpers that write DB_M_MENU_TIME rows to m_menu_time. The column strings equal their
 * field names.
 */
public class M_Menu_TimeLogic {

    private static String TABLE_NAME = "m_menu_time";

    private static  JSONObject setData;
    private static String outlet_id = "outlet_id";
    private static String menu_id = "menu_id";
    private static String seq = "seq";
    private static String menu_day = "menu_day";
    private static String all_day = "all_day";
    private static String s_time = "s_time";
    private static String e_time = "e_time";


    /**
     * Inserts one row of seven columns and closes the caller's db. The returned code is 1 on
     * success and -1 when db.insert fails.
     */
    static public JSONObject insert(DB_M_MENU_TIME menu_time , SQLiteDatabase db){

        ContentValues values = new ContentValues();

        values.put(outlet_id, menu_time.getOutlet_id());
        values.put(menu_id, menu_time.getMenu_id());
        values.put(seq, menu_time.getSeq());
        values.put(menu_day, menu_time.getMenu_day());
        values.put(all_day, menu_time.getAll_day());
        values.put(s_time, menu_time.getS_time());
        values.put(e_time, menu_time.getE_time());

        // Inserting Row
        long result = db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection

        if(result == -1){
            return ErrorLogic.returnJson(-1,"บันทึก "+TABLE_NAME+" ไม่สำเร็จ",null);
        }

        JSONObject errorObj = ErrorLogic.returnJson(1,"บันทึก "+TABLE_NAME+" สำเร็จ",null);

        return errorObj;

    }


    // Updating the row matched by outlet_id, menu_id and seq
    static public JSONObject update(DB_M_MENU_TIME menu_time , SQLiteDatabase db) {

        try{

            // The update below matches on outlet_id, menu_id and seq, so only that time row
            // gets these values.
            ContentValues values = new ContentValues();

            values.put(outlet_id, menu_time.getOutlet_id());
            values.put(menu_id, menu_time.getMenu_id());
            values.put(seq, menu_time.getSeq());
            values.put(menu_day, menu_time.getMenu_day());
            values.put(all_day, menu_time.getAll_day());
            values.put(s_time, menu_time.getS_time());
            values.put(e_time, menu_time.getE_time());

            // updating row
            long result = db.update(TABLE_NAME, values,
                    outlet_id + " = ? AND " + menu_id + " = ? AND " + seq + " = ?",
                    new String[] { String.valueOf(menu_time.getOutlet_id()),
                            String.valueOf(menu_time.getMenu_id()),
                            String.valueOf(menu_time.getSeq()) });

            // Exactly one changed row counts as success; zero or several give -1.
            if(result == 1){
                JSONObject errorObj = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ :)",setData);
                return errorObj;
            }else{
                JSONObject errorObj = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ :(",null);
                return errorObj;
            }

        }catch(Exception e){
            // Any exception gives -2. The db is closed in either case.
            JSONObject errorObj = ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจากการแก้ไขข้อมูล :(",null);
            return errorObj;
        }finally{
            db.close(); // Closing database connection
        }

    }


}

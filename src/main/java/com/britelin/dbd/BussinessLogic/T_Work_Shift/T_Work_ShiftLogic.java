/*
 * Opens and closes work shifts in the SQLite table t_work_shif for one outlet and work day.
 * Open_Day_T_Work_Shift first calls CheckMaxID to get the next shif_id for the outlet and work day
 * pair. It then checks that the outlet, work day and shif_id triple is not already stored and
 * inserts a row with wd_status 1. Close_Day_T_Work_Shift sets each row of that pair whose
 * wd_status is 1 to status 2, with the close time and edit date. Both report their outcome as a
 * JSON object from ErrorLogic.returnJson with a numeric code and a Thai message, and both close
 * the passed database on success, so a caller needs a fresh handle for the next call.
 */
package com.britelin.dbd.BussinessLogic.T_Work_Shift;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_SHIFT;

import org.json.JSONObject;

public class T_Work_ShiftLogic {
    /**
     * Table name used by the insert, the update and the duplicate checks; the SELECT in CheckMaxID
     * spells the same name inline.
     */
    private static String TABLE_NAME = "t_work_shif";

    /**
     * Column names used as ContentValues keys when building rows; the CheckLogic calls and the SQL
     * strings use literal column names instead.
     */
    private static String outlet_id = "outlet_id ";
    private static String wd_id = "wd_id";
    private static String shif_id = "shif_id";
    private static String work_date = "work_date";
    private static String is_closed = "is_closed";
    private static String open_time = "open_time";
    private static String open_by = "open_by";
    private static String close_time = "close_time";
    private static String close_by = "close_by";
    private static String wd_status = "wd_status";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    /**
     * Static scratch state for CheckMaxID, shared by every caller of this class: setData holds the
     * queried maximum, NewData its numeric form and NewSeq the returned string.
     */
    private static JSONObject setData;
    private static String NewSeq;
    private static int NewData;

    /**
     * Returns the next shif_id for outlet OutletId and work day WdId as a string: "1" when no row
     * has both values, otherwise MAX(shif_id)+1, so a max of "3" gives "4".
     */
    public static String CheckMaxID(SQLiteDatabase db, String Column01, String Column02, String OutletId, String WdId) {
        Cursor mCursor;
        // CheckLogic.isDuplicate is asked whether any row has OutletId in Column01 and WdId in
        // Column02; false means this is the first shift of that day, numbered 1.
        if (CheckLogic.isDuplicate(db, TABLE_NAME, Column01, Column02, OutletId, WdId) == false) {
            /*กรณีที่ยังไม่เคยมีการเปิดวันทำงานของสำนักงานสาขา*/
            NewData = 1; /*ค่าเริ่มต้น*/
            NewSeq = String.valueOf(NewData);
        } else {
            /*True กรณี มีการเปิดวันทำงานของสำนักงานสาขา */
            try {
                /*หาค่าสูงสุดของข้อมูล*/
                String sql = " SELECT MAX(shif_id) AS Maxid FROM t_work_shif where outlet_id = ? AND wd_id = ?";
                // The ids are bound as parameters, and MAX over the matching rows yields a single
                // row.
                mCursor = db.rawQuery(sql, new String[]{OutletId, WdId});
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        // For the single aggregate row this loop runs once, storing the maximum as
                        // text under the key Maxid.
                        for (int i = 0; i < mCursor.getCount(); i++) {
                            setData = new JSONObject();
                            setData.put("Maxid", mCursor.getString(0));
                            mCursor.moveToNext();
                        }
                    }
                    mCursor.close();
                    // Example: a stored maximum of "7" parses to 7 and becomes "8". A value that
                    // is not a whole number throws here; the catch prints the trace and NewSeq
                    // keeps whatever it last held, which is null before any successful call.
                    NewData = Integer.parseInt(setData.getString("Maxid")); /*แปลงข้อมูลจาก string เป็น int*/
                    NewData = NewData + 1;
                    NewSeq = String.valueOf(NewData);/*รวบรวมข้อมูลแปลงเป็น string NewSeq*/
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return NewSeq;
    }

    public static JSONObject Open_Day_T_Work_Shift(DB_T_WORK_SHIFT db_t_work_shift, SQLiteDatabase db) {

        // The column names are passed as literals, so the lookup matches on outlet_id and wd_id.
        String New_ID = CheckMaxID(db, "outlet_id", "wd_id", db_t_work_shift.getOutlet_id(), db_t_work_shift.getWd_id());
        ContentValues values = null;
        try {
            // New_ID is null only when NewSeq has never been set, which gives code -2.
            if (New_ID != null) {
                values = new ContentValues();
                values.put(outlet_id, db_t_work_shift.getOutlet_id());
                values.put(wd_id, db_t_work_shift.getWd_id());
                values.put(shif_id, New_ID);
                values.put(work_date, db_t_work_shift.getWork_date());
                values.put(is_closed, db_t_work_shift.getIs_closed());
                values.put(open_time, db_t_work_shift.getOpen_time());
                values.put(open_by, db_t_work_shift.getOpen_by());
                values.put(close_time, db_t_work_shift.getClose_time());
                values.put(close_by, db_t_work_shift.getClose_by());
                values.put(wd_status, "1"); /*1-Open day */
                values.put(create_by, db_t_work_shift.getCreate_by());
                values.put(create_date, db_t_work_shift.getCreate_date());
                values.put(edit_by, db_t_work_shift.getEdit_by());
                values.put(edit_date, db_t_work_shift.getEdit_date());
                // Checks the full outlet, work day and shift id triple, so an id already taken
                // gives code -1 without writing; the database stays open on that path.
                if (CheckLogic.isDuplicate(db, TABLE_NAME, "outlet_id", "wd_id", "shif_id", db_t_work_shift.getOutlet_id(), db_t_work_shift.getWd_id(), New_ID) == false) {
                    // insertOrThrow raises on a constraint or SQL error, which the catch turns
                    // into code -3.
                    db.insertOrThrow(TABLE_NAME, null, values);/*INSERT to SQLite t_work_shif*/
                    db.close();
                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ ", null);
                } else {
                    return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก shif_id ซ้ำ !!!  ", null);
                }
            } else {
                return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดจาก NewID = null !!!", null);
            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-3, "เกิดการผิดพลาดจาก Insert_T_Work_Shift !!!", null);
        }
    }

    public static JSONObject Close_Day_T_Work_Shift(DB_T_WORK_SHIFT db_t_work_shift, SQLiteDatabase db) {
        ContentValues values = null;
        try {
            values = new ContentValues();
            values.put(wd_status, "2");/*2-Close day */
            values.put(close_time, db_t_work_shift.getClose_time());
            values.put(edit_date, db_t_work_shift.getEdit_date());
            // Only rows still marked open (wd_status 1) are changed, so closing an already closed
            // day updates nothing.
            String sql = " outlet_id = ? AND wd_id = ? AND  wd_status = 1 ";
            // The count of updated rows is not read, so code 1 is returned even when no row
            // matched.
            db.update(TABLE_NAME, values, sql, new String[]{String.valueOf(db_t_work_shift.getOutlet_id()), db_t_work_shift.getWd_id()});/*Update t_work_shif*/
            db.close();
            return ErrorLogic.returnJson(1, "ปิดวัน Close_Day_T_Work_Shift สำเร็จ !!!", null);
        } catch (Exception e) {
            // Any exception from the getters or the update gives code -2 and leaves the database
            // open.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Close_Day_T_Work_Shift !!!", null);
        }
    }

}

/*
 * Writes error-message rows to the SQLite table zz_error_message and reports each outcome as a
 * JSON object built by ErrorLogic.returnJson. The status codes are 1 for success, -1 for a
 * rejected or failed write, and -2 when update throws. Both methods copy the same thirteen fields
 * from a DB_ZZ_ERROR_MESSAGE into ContentValues keyed by the column-name constants. Once a write
 * is attempted they close the database handle they were given, so the caller needs a newly opened
 * handle for the next call.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Error_Message;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ERROR_MESSAGE;

import org.json.JSONObject;

public class ZZ_Error_MessageLogic {

    /**
     * These column names must match the table schema exactly, because both the ContentValues keys
     * and the update WHERE clause are built from them.
     */
    private static String TABLE_NAME = "zz_error_message";
    private static String ERR_ID = "ERR_ID";
    private static String ERR_SUB = "ERR_SUB";
    private static String ERR_CODE = "ERR_CODE";
    private static String TITLE1 = "TITLE1";
    private static String ERR_MSG1 = "ERR_MSG1";
    private static String ERR_FIX1 = "ERR_FIX1";
    private static String TITLE2 = "TITLE2";
    private static String ERR_MSG2 = "ERR_MSG2";
    private static String ERR_FIX2 = "ERR_FIX2";
    private static String TITLE3 = "TITLE3";
    private static String ERR_MSG3 = "ERR_MSG3";
    private static String ERR_FIX3 = "ERR_FIX3";
    private static String REMARK = "REMARK";
    private static JSONObject setData;


    public static JSONObject insert(DB_ZZ_ERROR_MESSAGE data, SQLiteDatabase db){
        ContentValues cv = new ContentValues();

        cv.put(ERR_ID,data.getERR_ID() );
        cv.put(ERR_SUB,data.getERR_SUB() );
        cv.put(ERR_CODE,data.getERR_CODE() );
        cv.put(TITLE1,data.getTITLE1() );
        cv.put(ERR_MSG1,data.getERR_MSG1() );
        cv.put(ERR_FIX1,data.getERR_FIX1() );
        cv.put(TITLE2,data.getTITLE2() );
        cv.put(ERR_MSG2,data.getERR_MSG2() );
        cv.put(ERR_FIX2,data.getERR_FIX2() );
        cv.put(TITLE3,data.getTITLE3() );
        cv.put(ERR_MSG3,data.getERR_MSG3() );
        cv.put(ERR_FIX3,data.getERR_FIX3() );
        cv.put(REMARK,data.getREMARK() );

        // ERR_ID is the key here: the row is inserted only when CheckLogic.isDuplicate finds no
        // existing row with that ERR_ID. On a duplicate the method returns -1 without writing and
        // without closing db.
        if(CheckLogic.isDuplicate(db,TABLE_NAME,ERR_ID,data.getERR_ID()) == false) {
            long result = db.insert(TABLE_NAME,null,cv);
            db.close();
            // insert returns the new row id, or -1 on failure
            if(result != -1){
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            }
            else{
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        }
        else{
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }

    public static JSONObject update(DB_ZZ_ERROR_MESSAGE data,SQLiteDatabase db) {
        JSONObject response;
        try {
            ContentValues cv = new ContentValues();
            cv.put(ERR_ID, data.getERR_ID());
            cv.put(ERR_SUB, data.getERR_SUB());
            cv.put(ERR_CODE, data.getERR_CODE());
            cv.put(TITLE1, data.getTITLE1());
            cv.put(ERR_MSG1, data.getERR_MSG1());
            cv.put(ERR_FIX1, data.getERR_FIX1());
            cv.put(TITLE2, data.getTITLE2());
            cv.put(ERR_MSG2, data.getERR_MSG2());
            cv.put(ERR_FIX2, data.getERR_FIX2());
            cv.put(TITLE3, data.getTITLE3());
            cv.put(ERR_MSG3, data.getERR_MSG3());
            cv.put(ERR_FIX3, data.getERR_FIX3());
            cv.put(REMARK, data.getREMARK());

            // ERR_ID is passed as a bound string argument rather than joined into the SQL. It is
            // also written back with its own value, since cv carries every column. update returns
            // the number of rows changed.
            long result = db.update(TABLE_NAME, cv, ERR_ID + " = ?", new String[]{String.valueOf(data.getERR_ID())});
            db.close();
            // Only exactly one changed row counts as success. An unknown ERR_ID gives 0 and two or
            // more matching rows give a larger count, and both return -1.
            if (result == 1) {
                response = ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        }catch (Exception e){
            // Any exception from building the values, updating or closing ends up here with code
            // -2. insert has no such guard, so its exceptions reach the caller.
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
        return response;
    }
}

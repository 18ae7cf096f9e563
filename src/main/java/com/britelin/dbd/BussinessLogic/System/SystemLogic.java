/*
 * Adds and lists sys_id and sys_name rows of the zz_system table, wrapping each outcome with
 * ErrorLogic.returnJson as code 1, -1 or -2. insert checks the name and the sys_id before writing
 * to a database the caller opened. getSystem reads all rows from a helper's readable database into
 * an ARRAY payload, using the static setData as scratch.
 */
package com.britelin.dbd.BussinessLogic.System;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_SYSTEM;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemLogic {
    private static String TABLE_NAME = "zz_system";
    private static String sys_id = "sys_id",sys_name = "sys_name";
    public static JSONObject insert(DB_ZZ_SYSTEM data, SQLiteDatabase db){
        ContentValues content = new ContentValues();
        // Only an empty string is rejected with -2; a null name is not equal to "" and goes on
        // toward the insert.
        if(!"".equals(data.getSys_name())) {
            content.put(sys_id,data.getsys_id());
            content.put(sys_name, data.getSys_name());
            // When isDuplicate returns true for this sys_id in zz_system, nothing is written and
            // -1 is returned.
            if(!CheckLogic.isDuplicate(db,TABLE_NAME,sys_id,data.getsys_id())){
                if (db.insert(TABLE_NAME, null, content) == -1) {
                    return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้",null);
                }
                // The database is closed only on this success path; the -1 and -2 returns leave it
                // open.
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้",null);
            }
        }else{
            return ErrorLogic.returnJson(-2,"ข้อมูลตัวแปรไม่ครบ",null);
        }
    }
    private static JSONObject setData;
    public static JSONObject getSystem(SQLiteOpenHelper dbHelper){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            JSONArray arr = new JSONArray();
            String selectall = "SELECT * FROM ZZ_SYSTEM";
            Cursor data = db.rawQuery(selectall, null);
            // An empty table skips the loop, so the later check returns -1 with an empty ARRAY.
            if (data != null && data.moveToFirst()) {
                for (int i = 0; i < data.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put(sys_id, data.getString(data.getColumnIndex(sys_id)));
                    setData.put(sys_name, data.getString(data.getColumnIndex(sys_name)));
                    arr.put(i, setData);
                    data.moveToNext();
                    System.out.println(setData);
                }
            }
            setData =new JSONObject();
            setData.put("ARRAY", arr);
            // Rewinding to the first row reports whether the table had any row, which decides code
            // 1 or -1; the cursor and database are closed before either return.
            boolean hasRows = data.moveToFirst();
            data.close();
            db.close();
            if (hasRows) {
                return ErrorLogic.returnJson(1, "ได้รับข้อมูล",setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
            }
        }catch (Exception e) {
            // Any exception while reading, such as a missing column making getString fail, gives
            // -2 with no payload.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
        }
    }
}

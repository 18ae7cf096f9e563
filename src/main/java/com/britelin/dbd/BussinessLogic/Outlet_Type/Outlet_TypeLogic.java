/*
 * Stores and lists outlet types held in the zz_outlet_type table. Insert turns a DB_ZZ_OUTLET_TYPE
 * object into one row, and getOutletType reads every row back as a JSON array. Both report through
 * ErrorLogic.returnJson with code 1 for success, -1 for a failed, duplicate or empty result and,
 * for the read only, -2 when an exception is caught. The static setData field is shared state:
 * getOutletType reassigns it for each row and then for the final wrapper, so it keeps the last
 * result between calls.
 */
package com.britelin.dbd.BussinessLogic.Outlet_Type;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_OUTLET_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

public class Outlet_TypeLogic {
    private static String TABLE_NAME = "zz_outlet_type";
    private static String outlet_type = "outlet_type";
    private static String outlet_type_name = "outlet_type_name";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static JSONObject setData;

    /**
     * Duplicates return -1 without writing. Every non-duplicate gets a closed db, and code 1 if
     * the row was written or -1 if the insert failed.
     */
    public static JSONObject insert(DB_ZZ_OUTLET_TYPE data, SQLiteDatabase db) {

        ContentValues content = new ContentValues();
        content.put(outlet_type, data.getoutlet_type());
        content.put(outlet_type_name, data.getoutlet_type_name());
        content.put(remark, data.getremark());
        content.put(inactive, data.getinactive());

        if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_type, data.getoutlet_type())) {
            long result = db.insert(TABLE_NAME, null, content);
            db.close();
            if (result == -1) {
                return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
            return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)", null);
        }
        return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(", null);
    }

    /**
     * Each row becomes an object of its four columns read as strings, stored at its cursor
     * position in the array, and the array is returned under the key ARRAY; for example two rows
     * give {"ARRAY":[{...},{...}]} with code 1, and an empty table gives an empty array with code
     * -1.
     */
    public static JSONObject getOutletType(SQLiteOpenHelper SQLHelper) {
        SQLiteDatabase db = SQLHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            JSONArray jsonArray = new JSONArray();
            // SQLite matches table names without regard to case, so this reads the same table as
            // TABLE_NAME.
            cursor = db.rawQuery("SELECT * FROM ZZ_OUTLET_TYPE",null);
            if(cursor != null && cursor.moveToFirst()){
                for(int index = 0;index < cursor.getCount(); index++){
                    setData = new JSONObject();
                    setData.put(outlet_type, cursor.getString(cursor.getColumnIndex(outlet_type)));
                    setData.put(outlet_type_name, cursor.getString(cursor.getColumnIndex(outlet_type_name)));
                    setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                    setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    jsonArray.put(index, setData);
                    cursor.moveToNext();
                    System.out.println(setData);
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            db.close();
            //---------ตัวเช็ค Cursor ว่า return สำเร็จหรือไม่---------//
            if(cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1,"ได้รับข้อมูล", setData);
            } else {
                return ErrorLogic.returnJson(-1,"เกิดข้อผิดพลาดในการดึงข้อมูล", setData);

            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2,"เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
        } finally {
            // The cursor is closed here on every path, including after the catch has built its -2
            // result.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}

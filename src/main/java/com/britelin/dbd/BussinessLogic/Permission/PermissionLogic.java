/*
 * Adds and lists permission records in the zz_permission table. Insert writes one DB_ZZ_PERMISSION
 * object as a row after a CheckLogic.isDuplicate check on perm_id, and getPermission reads every
 * row into a JSON array. Results go out through ErrorLogic.returnJson as code 1, -1 or, for an
 * exception caught while reading, -2 with null data. getPermission reuses the static setData
 * field, first for each row and then for the wrapper it returns.
 */
package com.britelin.dbd.BussinessLogic.Permission;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_PERMISSION;

import org.json.JSONArray;
import org.json.JSONObject;

public class PermissionLogic {
    private static String TABLE_NAME = "zz_permission";
    private static String perm_id = "perm_id";
    private static String perm_name = "perm_name";
    private static String remark = "remark";
    private static JSONObject setData;

    /**
     * A perm_id already present returns -1 and nothing is written. Otherwise db is closed after
     * the insert and code 1 is returned, or -1 if the database rejects the insert.
     */
    public static JSONObject insert(DB_ZZ_PERMISSION data, SQLiteDatabase db) {

        ContentValues content = new ContentValues();
        content.put(perm_id, data.getperm_id());
        content.put(perm_name, data.getperm_name());
        content.put(remark, data.getremark());

        if (!CheckLogic.isDuplicate(db, TABLE_NAME, perm_id, data.getperm_id())) {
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
     * Opens its own readable database from the helper and closes it before a normal return; each
     * row's perm_id, perm_name and remark are stored as strings at the row's index, and the array
     * is wrapped under the key ARRAY.
     */
    public static JSONObject getPermission(SQLiteOpenHelper SQLHelper) {
        SQLiteDatabase db = SQLHelper.getReadableDatabase();
        try {
            JSONArray jsonArray = new JSONArray();
            Cursor cursor = db.rawQuery("SELECT * FROM ZZ_PERMISSION",null);
            if(cursor != null && cursor.moveToFirst()){
                // The cursor starts on the first row and advances once per pass, so getCount
                // passes visit each row exactly once.
                for(int index = 0;index < cursor.getCount(); index++){
                    setData = new JSONObject();
                    setData.put(perm_id, cursor.getString(cursor.getColumnIndex(perm_id)));
                    setData.put(perm_name, cursor.getString(cursor.getColumnIndex(perm_name)));
                    setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                    jsonArray.put(index, setData);
                    cursor.moveToNext();
                    System.out.println(setData);
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            // Whether any row exists is read before the cursor and db are closed, and it alone
            // picks the code: rows give 1, an empty table gives -1 with an empty ARRAY.
            boolean hasRows = cursor.moveToFirst();
            cursor.close();
            db.close();
            //---------ตัวเช็ค Cursor ว่า return สำเร็จหรือไม่---------//
            if(hasRows) {
                return ErrorLogic.returnJson(1,"ได้รับข้อมูล", setData);
            } else {
                return ErrorLogic.returnJson(-1,"เกิดข้อผิดพลาดในการดึงข้อมูล", setData);

            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2,"เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
        }
    }


}

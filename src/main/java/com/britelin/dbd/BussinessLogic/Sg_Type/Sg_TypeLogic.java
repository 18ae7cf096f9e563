/*
 * Reads and writes rows of the zz_sg_type table through Android SQLite. Each outcome is wrapped by
 * ErrorLogic.returnJson with code 1, -1 or -2. insert copies sg_type, sg_type_name and remark from
 * a DB_ZZ_SG_TYPE into a database the caller has already opened. getSgType opens a readable
 * database from a helper and returns every row under an ARRAY key.
 */
package com.britelin.dbd.BussinessLogic.Sg_Type;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_SG_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sg_TypeLogic {
    private static String TABLE_NAME = "zz_sg_type";
    private static String sg_type = "sg_type",sg_type_name = "sg_type_name",remark = "remark";
    /**
     * Static scratch object, shared by every call: it is replaced for each row and finally reused
     * as the reply payload.
     */
    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_SG_TYPE data , SQLiteDatabase db){
        try {
            ContentValues content = new ContentValues();
            content.put(sg_type, data.getsg_type());
            content.put(sg_type_name, data.getsg_type_name());
            content.put(remark, data.getremark());
            // insert returns the new row id, or -1 on failure
            long result = db.insert(TABLE_NAME, null, content);
            // The database is closed on every branch, the catch included, so the caller cannot
            // keep using it after this call.
            if (result != -1) {
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                db.close();
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            db.close();
            return ErrorLogic.returnJson(-2, "ผิดพลาดจาก insert :(", null);
        }
    }
    public static JSONObject getSgType(SQLiteOpenHelper dbHelper){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor data = null;
        try {
            JSONArray arr = new JSONArray();
            String selectall = "SELECT * FROM ZZ_SG_TYPE";
            data = db.rawQuery(selectall, null);
            // With an empty table moveToFirst is false, so the loop is skipped and ARRAY holds an
            // empty array.
            if (data != null && data.moveToFirst()) {
                for (int i = 0; i < data.getCount(); i++) {
                    setData = new JSONObject();
                    // getColumnIndex gives -1 for a column absent from the result, and
                    // getString(-1) throws, which ends in the catch with code -2.
                    setData.put(sg_type, data.getString(data.getColumnIndex(sg_type)));
                    setData.put(sg_type_name, data.getString(data.getColumnIndex(sg_type_name)));
                    setData.put(remark, data.getString(data.getColumnIndex(remark)));
                    // Slot i tracks the cursor row because moveToNext follows each put; with 3
                    // rows, rows 0, 1 and 2 fill arr[0], arr[1] and arr[2].
                    arr.put(i, setData);
                    data.moveToNext();
                    System.out.println(setData);
                }
            }
            setData =new JSONObject();
            setData.put("ARRAY", arr);
            // Rewinding to the first row tells whether any row existed, which chooses code 1 or
            // -1; the ARRAY payload is returned in both cases.
            boolean hasRows = data.moveToFirst();
            data.close();
            db.close();
            if (hasRows) {
                return ErrorLogic.returnJson(1, "ได้รับข้อมูล",setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
            }
        }catch (Exception e) {
            if (data != null) {
                data.close();
            }
            // SQLite table names ignore case, so ZZ_SG_TYPE in the query and zz_sg_type here name
            // the same table.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
        }
    }
}

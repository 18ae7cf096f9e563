/*
 * Writes border records into the z_border SQLite table and reads back the active borders of one
 * province as JSON. Each method reports its outcome through ErrorLogic.returnJson with a status
 * code (1 success, negative failure), a message and an optional payload. insert asks
 * CheckLogic.isDuplicate about border_id before writing. GetBorder opens its own readable database
 * from the helper and closes both database and cursor itself.
 */
package com.britelin.dbd.BussinessLogic.Border;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_BORDER;

import org.json.JSONArray;
import org.json.JSONObject;

public class BorderLogic {
    /**
     * Used by insert and the duplicate check; GetBorder's query names the table literally instead.
     */
    private static String TABLE_NAME = "z_border";
    /*column */
    private static String border_id = "border_id";
    private static String border_code = "border_code";
    private static String border_name = "border_name";
    private static String border_name_en = "border_name_en";
    private static String province_id = "province_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    /**
     * Static scratch object, so it is shared across every call; GetBorder overwrites it per row
     * and again for the final wrapper.
     */
    private static JSONObject setData;

    public static JSONObject insert(DB_Z_BORDER data, SQLiteDatabase db) {
        /*insert into SQLite*/
        ContentValues values = new ContentValues();
        values.put(border_id, data.getborder_id());
        values.put(border_code, data.getborder_code());
        values.put(border_name, data.getborder_name());
        values.put(border_name_en, data.getborder_name_en());
        values.put(province_id, data.getprovince_id());
        values.put(inactive, data.getinactive());
        values.put(create_by, data.getcreate_by());
        values.put(create_date, data.getcreate_date());
        values.put(edit_by, data.getedit_by());
        values.put(edit_date, data.getedit_date());
        // Duplicates are judged on border_id alone; on a duplicate nothing is written, -1 is
        // returned and the passed database stays open.
        boolean check = CheckLogic.isDuplicate(db, TABLE_NAME, border_id, data.getborder_id());
        if(!check){
            db.insert(TABLE_NAME, null, values);
            // The caller's database is closed here, so it cannot be reused for a further call.
            db.close();
            return ErrorLogic.returnJson(1, "บันทึก Z_BORDER สำเร็จ",null);
        }
        else{
            return ErrorLogic.returnJson(-1, "บันทึกไม่สำเร็จ Z_BORDER สำเร็จ",null);
        }
    }

    public static JSONObject GetBorder(DB_Z_BORDER data, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor res = null;
        try {
            JSONArray arrayObj = new JSONArray();
            // The province id is bound as a string parameter; only rows with inactive = 0 are
            // returned, ordered by border_name, and that order carries into the array.
            res = db.rawQuery("SELECT * FROM z_border WHERE inactive = 0 AND province_id = ? ORDER BY border_name",
                    new String[]{String.valueOf(data.getprovince_id())});
            if (res != null && res.moveToFirst()) {
                // Walks exactly getCount rows via moveToNext, turning each into an object keyed by
                // column name; every value is read as a string, so a province_id of 10 appears as
                // "10".
                for (int i = 0; i < res.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put(border_id, res.getString(res.getColumnIndex(border_id)));
                    setData.put(border_code, res.getString(res.getColumnIndex(border_code)));
                    setData.put(border_name, res.getString(res.getColumnIndex(border_name)));
                    setData.put(border_name_en, res.getString(res.getColumnIndex(border_name_en)));
                    setData.put(province_id, res.getString(res.getColumnIndex(province_id)));
                    setData.put(inactive, res.getString(res.getColumnIndex(inactive)));
                    setData.put(create_by, res.getString(res.getColumnIndex(create_by)));
                    setData.put(create_date, res.getString(res.getColumnIndex(create_date)));
                    setData.put(edit_by, res.getString(res.getColumnIndex(edit_by)));
                    setData.put(edit_date, res.getString(res.getColumnIndex(edit_date)));
                    arrayObj.put(i, setData);
                    res.moveToNext();
                    System.out.println(setData);
                }
            }
            setData = new JSONObject();
            // The payload always has the shape {"ARRAY": [...]}, with an empty array when no row
            // matched.
            setData.put("ARRAY", arrayObj);
            Log.d("setData", "" + setData);

            db.close();

            // The status depends only on whether the cursor has a row: 1 when borders were found,
            // -1 with the empty array otherwise.
            if (res.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้รับข้อมูล", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
            }
        } catch (Exception e) {
            // Any exception while querying or building JSON yields -2 and no payload.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล GetBorder :(", null);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (res != null) {
                res.close();
            }
        }
    }

}

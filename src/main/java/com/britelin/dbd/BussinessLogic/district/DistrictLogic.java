/*
 * Stores and reads district rows in the z_district SQLite table and returns JSON from
 * ErrorLogic.returnJson: 1 on success, -1 on failure, and -2 on an exception. insert copies eleven
 * fields from a DB_Z_DISTRICT record and writes them only when CheckLogic.isDuplicate finds no row
 * with the same district_id. GetDistrict opens its own readable database from the helper and lists
 * the active districts of one border_id, sorted by name. The static setData is shared between
 * calls and reassigned by each GetDistrict run.
 */
package com.britelin.dbd.BussinessLogic.district;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_DISTRICT;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictLogic {
    private static String TABLE_NAME = "z_district";
    private static String district_id = "district_id";
    private static String district_code = "district_code";
    private static String district_name = "district_name";
    private static String district_name_en = "district_name_en";
    private static String border_id = "border_id";
    private static String province_id = "province_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    private static JSONObject setData;

    //เพิ่มข้อมูล
    public static JSONObject insert(DB_Z_DISTRICT dat, SQLiteDatabase resdb) {

        Calendar.getInstance().getTime();

        //สร้างอาเรย์เก็บค่าที่รับเพ่อบันทึกลงDB
        ContentValues cv = new ContentValues();
        cv.put(district_id, dat.getdistrict_id());
        cv.put(district_code, dat.getdistrict_code());
        cv.put(district_name, dat.getdistrict_name());
        cv.put(district_name_en, dat.getdistrict_name_en());
        cv.put(border_id, dat.getborder_id());
        cv.put(province_id, dat.getprovince_id());
        cv.put(inactive, dat.getinactive());
        cv.put(create_by, dat.getcreate_by());
        cv.put(create_date, dat.getcreate_date());
        cv.put(edit_by, dat.getedit_by());
        cv.put(edit_date, dat.getedit_date());

        // The duplicate check looks only at district_id; a taken id returns -1 without writing and
        // without closing resdb.
        if (!CheckLogic.isDuplicate(resdb, TABLE_NAME, district_id, dat.getdistrict_id())) {
            long rowId = resdb.insert(TABLE_NAME, null, cv);
            resdb.close();
            // SQLite's insert returns -1 when the row is rejected and the new row id otherwise.
            if (rowId == -1) {
                return ErrorLogic.returnJson(-1, "บันทึกไม่สำเร็จ Z_DISTRICT สำเร็จ", null);
            }
            return ErrorLogic.returnJson(1, "บันทึก Z_DISTRICT สำเร็จ", null);
        } else {
            return ErrorLogic.returnJson(-1, "บันทึกไม่สำเร็จ Z_DISTRICT สำเร็จ", null);
        }
    }

    public static JSONObject GetDistrict(DB_Z_DISTRICT c, SQLiteOpenHelper dbCon) {
        SQLiteDatabase resdb = dbCon.getReadableDatabase();
        Cursor resCursor = null;

        try {
            JSONArray ArrayJson = new JSONArray();

            // Only rows with inactive = 0 are listed, and border_id is bound as a parameter rather
            // than joined into the SQL text.
            String sql = "SELECT * FROM "+ TABLE_NAME +" WHERE inactive = 0 AND border_id = ? ORDER BY district_name";

            resCursor = resdb.rawQuery(sql, new String[]{String.valueOf(c.getborder_id())});
            if ((resCursor != null) && (resCursor.moveToFirst())) {

                // moveToFirst has already placed the cursor on row 0, so each pass reads the
                // current row and then advances; with 3 rows, i runs from 0 to 2 and fills array
                // slots 0, 1 and 2.
                for (int i = 0; i < resCursor.getCount(); i++) {

                    setData = new JSONObject();

                    int index_ = resCursor.getColumnIndex(district_id);
                    System.out.println(index_);

                    // Every column is read with getString, so numeric values reach the JSON as
                    // strings.
                    setData.put(district_id, resCursor.getString(resCursor.getColumnIndex(district_id)));
                    setData.put(district_code, resCursor.getString(resCursor.getColumnIndex(district_code)));
                    setData.put(district_name, resCursor.getString(resCursor.getColumnIndex(district_name)));
                    setData.put(district_name_en, resCursor.getString(resCursor.getColumnIndex(district_name_en)));
                    setData.put(border_id, resCursor.getString(resCursor.getColumnIndex(border_id)));
                    setData.put(province_id, resCursor.getString(resCursor.getColumnIndex(province_id)));
                    setData.put(inactive, resCursor.getString(resCursor.getColumnIndex(inactive)));
                    setData.put(create_by, resCursor.getString(resCursor.getColumnIndex(create_by)));
                    setData.put(create_date, resCursor.getString(resCursor.getColumnIndex(create_date)));
                    setData.put(edit_by, resCursor.getString(resCursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, resCursor.getString(resCursor.getColumnIndex(edit_date)));

                    ArrayJson.put(i, setData);
                    resCursor.moveToNext();
                    System.out.println(setData);
                }
            }
            // The rows are wrapped under the key ARRAY, so callers read the list from that field
            // even when it is empty.
            setData = new JSONObject();
            setData.put("ARRAY", ArrayJson);

            // moveToFirst runs again to tell an empty result from a filled one, so a border with
            // no matching district yields -1 with an empty ARRAY; a null cursor would throw here
            // and fall into the catch.
            if (resCursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้รับข้อมูล", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล GetDistrict :(", null);
        } finally {
            if (resCursor != null) {
                resCursor.close();
            }
            resdb.close();
        }
    }
}

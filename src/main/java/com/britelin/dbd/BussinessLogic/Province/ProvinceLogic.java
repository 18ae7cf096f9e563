/*
 * Stores and lists provinces in the z_province SQLite table and answers with JSON built by
 * ErrorLogic.returnJson. insert copies a DB_Z_PROVINCE object's nine columns into ContentValues
 * after a duplicate check on province_id. GetProvince opens a readable database from the helper,
 * collects every active province as a JSON object of strings sorted by name, and wraps them under
 * "ARRAY". The result codes are 1 for success, -1 for a duplicate or an empty result and -2 when
 * an exception is caught. The static setData field holds the last object built.
 */
package com.britelin.dbd.BussinessLogic.Province;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_PROVINCE;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "z_province";

    /**
     * Column names of z_province, used as ContentValues keys, cursor column names and JSON keys
     * alike.
     */
    private static String province_id = "province_id";
    private static String province_code = "province_code";
    private static String province_name = "province_name";
    private static String province_name_en = "province_name_en";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    public static JSONObject insert(final DB_Z_PROVINCE db, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(province_id , db.getprovince_id());
        values.put(province_code , db.getprovince_code());
        values.put(province_name , db.getprovince_name());
        values.put(province_name_en , db.getprovince_name_en());
        values.put(inactive , db.getinactive());
        values.put(create_by , db.getcreate_by());
        values.put(create_date , db.getcreate_date());
        values.put(edit_by , db.getedit_by());
        values.put(edit_date , db.getedit_date());

        //check duplicate data
        if(!CheckLogic.isDuplicate(sqLiteDatabase, TABLE_NAME, province_id, db.getprovince_id())){
            // The returned row id is not read, so passing the duplicate check is enough to return
            // code 1.
            sqLiteDatabase.insert(TABLE_NAME, null, values);
            sqLiteDatabase.close();
            return ErrorLogic.returnJson(1, "บันทึก Z_PROVINCE สำเร็จ", null);
        }else{
            return ErrorLogic.returnJson(-1, "บันทึกไม่สำเร็จ Z_PROVINCE สำเร็จ", null);
        }
    }

    public static JSONObject GetProvince(final SQLiteOpenHelper m_dBHelper){
        SQLiteDatabase db = m_dBHelper.getReadableDatabase();
        Cursor c = null;

        try{
            JSONArray data_arr = new JSONArray();

            // Only rows with inactive = 0 are listed, sorted by province_name, so inactive
            // provinces never appear in the result.
            String sql = "SELECT * FROM " + "z_province WHERE inactive = 0 ORDER BY province_name"  ;
            c = db.rawQuery(sql, null);

            if(c != null) {
                if (c.moveToFirst()) {
                    // Runs getCount passes from the first row, advancing once per pass. With 77
                    // rows it fills data_arr indexes 0 through 76 in name order.
                    int index = c.getCount();
                    for (int cursor_index = 0; cursor_index < index; cursor_index++) {
                        setData = new JSONObject();

                        String s_province_id               = c.getString(c.getColumnIndex(province_id));
                        String s_province_code             = c.getString(c.getColumnIndex(province_code));
                        String s_province_name              = c.getString(c.getColumnIndex(province_name));
                        String s_province_name_en              = c.getString(c.getColumnIndex(province_name_en));
                        // Every column is read as a string, so inactive and the dates reach the
                        // JSON as text. A NULL column leaves its key out, because JSONObject.put
                        // with null removes the key.
                        String s_inactive             = c.getString(c.getColumnIndex(inactive));
                        String s_create_by                     = c.getString(c.getColumnIndex(create_by));
                        String s_create_date               = c.getString(c.getColumnIndex(create_date));
                        String s_edit_by               = c.getString(c.getColumnIndex(edit_by));
                        String s_edit_date               = c.getString(c.getColumnIndex(edit_date));

                        setData.put(province_id                      , s_province_id);
                        setData.put(province_code                      , s_province_code);
                        setData.put(province_name                     , s_province_name);
                        setData.put(province_name_en                     , s_province_name_en);
                        setData.put(inactive                   , s_inactive);
                        setData.put(create_by                         , s_create_by);
                        setData.put(create_date                         , s_create_date);
                        setData.put(edit_by                           , s_edit_by);
                        setData.put(edit_date                         , s_edit_date);

                        data_arr.put(cursor_index, setData);

                        c.moveToNext();
                        System.out.println(setData);
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", data_arr);

            // Whether the cursor had any row is read before the cursor and database are closed. It
            // picks code 1 or -1, and an empty result still returns the empty ARRAY.
            boolean hasRows = c.moveToFirst();
            c.close();

            db.close();

            if(hasRows){
                return ErrorLogic.returnJson(
                        1,
                        "ได้รับข้อมูล",
                        setData
                );
            } else {
                return ErrorLogic.returnJson(
                        -1,
                        "เกิดข้อผิดพลาดในการดึงข้อมูล",
                        setData
                );
            }
        }catch (Exception e){
            // This method has no finally block, so the cursor is closed here on the exception path
            // before returning -2 with null data.
            if (c != null) {
                c.close();
            }
            return ErrorLogic.returnJson(
                    -2,
                    "เกิดข้อผิดพลาดในการดึงข้อมูล GetProvince :(",
                    null
            );
        }
    }
}

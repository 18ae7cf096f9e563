/*
 * Moves m_payment rows between SQLite and JSON. insert copies a DB_M_PAYMENT record's 22 fields
 * into ContentValues keyed by the column strings below, refuses the record when CheckLogic already
 * finds its py_id, and inserts it otherwise. getAll reads every row into a JSONArray. Both report
 * through ErrorLogic.returnJson with a numeric code and a message. insert closes the database
 * after attempting the write and getAll closes it after reading, so a caller needs a fresh handle
 * for each call.
 */
package com.britelin.dbd.BussinessLogic.M_Payment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_PAYMENT;

import org.json.JSONArray;
import org.json.JSONObject;

public class M_PaymentLogic {
    /**
     * Each column string equals its field name, so the same constants serve as ContentValues keys
     * in insert and as cursor-column and JSON keys in getAll. Renaming one changes both the SQL
     * column and the JSON key.
     */
    private static String TABLE_NAME = "m_payment";
    //Create Field:
    private static String py_id = "py_id";
    private static String py_code = "py_code";
    private static String py_name = "py_name";
    private static String py_name1 = "py_name1";
    private static String py_name2 = "py_name2";
    private static String py_name3 = "py_name3";
    private static String py_name4 = "py_name4";
    private static String py_name5 = "py_name5";
    private static String py_type = "py_type";
    private static String py_value = "py_value";
    private static String have_change = "have_change";
    private static String open_drawer = "open_drawer";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String on_pos = "on_pos";
    private static String on_ecom = "on_ecom";
    private static String sort_by = "sort_by";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    //Return:
    private static JSONObject setData;

    /**
     * Returns code 1 when the row is written and -1 when the insert fails or the py_id already
     * exists; the payload is null in every case. dR.getPy_id() must be non-null, because
     * toString() is called on it for the duplicate check.
     */
    public static JSONObject insert(DB_M_PAYMENT dR, SQLiteDatabase dB) {
        ContentValues cv = new ContentValues();
        cv.put(py_id , dR.getPy_id());
        cv.put(py_code , dR.getPy_code());
        cv.put(py_name , dR.getPy_name());
        cv.put(py_name1 , dR.getPy_name1());
        cv.put(py_name2 , dR.getPy_name2());
        cv.put(py_name3 , dR.getPy_name3());
        cv.put(py_name4 , dR.getPy_name4());
        cv.put(py_name5 , dR.getPy_name5());
        cv.put(py_type , dR.getPy_type());
        cv.put(py_value , dR.getPy_value());
        cv.put(have_change , dR.getHave_change());
        cv.put(open_drawer , dR.getOpen_drawer());
        cv.put(pic_path , dR.getPic_path());
        cv.put(pic_path_local , dR.getPic_path_local());
        cv.put(on_pos , dR.getOn_pos());
        cv.put(on_ecom , dR.getOn_ecom());
        cv.put(sort_by , dR.getSort_by());
        cv.put(inactive , dR.getInactive());
        cv.put(create_by , dR.getCreate_by());
        cv.put(create_date , dR.getCreate_date());
        cv.put(edit_by , dR.getEdit_by());
        cv.put(edit_date , dR.getEdit_date());

        // The duplicate check runs before the write and looks at py_id only. A record whose py_id
        // already exists is rejected with -1 even if every other field differs.
        if (!CheckLogic.isDuplicate(dB, TABLE_NAME, py_id, dR.getPy_id().toString())){
            long result = dB.insert(TABLE_NAME, null, cv);
            // The handle is closed whatever the insert result, so the caller cannot reuse dB after
            // a write attempt.
            dB.close();
            // insert returns the new row id, or -1 on failure
            if (result != -1){
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            }else{
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        }else{
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ ไอดีซ้ำ :(", null);
        }
    }

    /**
     * Reads the whole table through the helper's readable database and returns {"ARRAY": [...]}
     * with one object per row. The code is 1 if any row exists, -1 with an empty ARRAY if the
     * table is empty, and -2 with a null payload if anything throws.
     */
    public static JSONObject getAll(SQLiteOpenHelper TB){
        int iSgm = 0;
        SQLiteDatabase DB = TB.getReadableDatabase();
        try {
            JSONArray ARRAY = new JSONArray();
            Cursor cursor = DB.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Loops getCount() times and advances the cursor once per pass, so iSgm matches
                // the cursor position; with 3 rows, ARRAY gets entries 0, 1 and 2.
                for (iSgm = 0; iSgm < cursor.getCount(); iSgm++) {
                    // setData is the shared static field, replaced with a new object for each row
                    // so the ARRAY entries stay distinct. Every value is read with getString, so
                    // numeric columns come back as strings. A column missing from the table makes
                    // getColumnIndex return -1, getString then throws, and the call ends in the
                    // catch with -2.
                    setData = new JSONObject();
                    setData.put(py_id, cursor.getString(cursor.getColumnIndex(py_id)));
                    setData.put(py_code, cursor.getString(cursor.getColumnIndex(py_code)));
                    setData.put(py_name, cursor.getString(cursor.getColumnIndex(py_name)));
                    setData.put(py_name1, cursor.getString(cursor.getColumnIndex(py_name1)));
                    setData.put(py_name2, cursor.getString(cursor.getColumnIndex(py_name2)));
                    setData.put(py_name3, cursor.getString(cursor.getColumnIndex(py_name3)));
                    setData.put(py_name4, cursor.getString(cursor.getColumnIndex(py_name4)));
                    setData.put(py_name5, cursor.getString(cursor.getColumnIndex(py_name5)));
                    setData.put(py_type, cursor.getString(cursor.getColumnIndex(py_type)));
                    setData.put(py_value, cursor.getString(cursor.getColumnIndex(py_value)));
                    setData.put(have_change, cursor.getString(cursor.getColumnIndex(have_change)));
                    setData.put(open_drawer, cursor.getString(cursor.getColumnIndex(open_drawer)));
                    setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                    setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                    setData.put(on_pos, cursor.getString(cursor.getColumnIndex(on_pos)));
                    setData.put(on_ecom, cursor.getString(cursor.getColumnIndex(on_ecom)));
                    setData.put(sort_by, cursor.getString(cursor.getColumnIndex(sort_by)));
                    setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    ARRAY.put(iSgm, setData);
                    cursor.moveToNext();
                }
            }
            // The static setData is reused as the wrapper, so the per-row objects survive only
            // inside ARRAY.
            setData = new JSONObject();
            setData.put("ARRAY", ARRAY);
            // Moving to the first row again tells whether the query returned anything, since the
            // loop leaves the cursor past the end; an empty table gives false here.
            boolean hasRow = cursor.moveToFirst();
            cursor.close();
            DB.close();
            if (hasRow){
                return ErrorLogic.returnJson(1, "ได้รับข้อมูล", setData);
            }else{
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message appends the table name, and the caller gets no payload, only code -2.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
        }
    }
}

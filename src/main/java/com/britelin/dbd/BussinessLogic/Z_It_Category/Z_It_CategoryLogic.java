/*
 * Writes and reads rows of the z_it_category SQLite table and wraps each outcome in the JSON
 * envelope from ErrorLogic.returnJson, which holds a numeric code, a message and an optional
 * payload. The insert copies every field of a DB_Z_IT_CATEGORY into ContentValues, but only after
 * CheckLogic.isDuplicate finds no row with the same ic_id. The two read methods turn each cursor
 * row into a JSONObject keyed by column name and collect those objects under an "ARRAY" key. Both
 * read methods reassign the static setData field.
 */
package com.britelin.dbd.BussinessLogic.Z_It_Category;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_CATEGORY;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z_It_CategoryLogic {

    /**
     * Overwritten for every row and again for the envelope, so after a call it holds the last
     * object built; results reach callers only through the returnJson return value.
     */
    private static JSONObject setData ;
    private static String TABLE_NAME = "z_it_category";
    /**
     * Each string equals a column name of z_it_category and serves as a ContentValues key, a
     * cursor column lookup and a JSON key, so renaming one changes all three at once.
     */
    private static String ic_id = "ic_id", ic_code = "ic_code", ic_name = "ic_name", ic_name1 = "ic_name1", ic_name2
        = "ic_name2",
        ic_name3 = "ic_name3", ic_name4 = "ic_name4", ic_name5 = "ic_name5";
        private static String link_name = "link_name", link_path = "link_path", inactive = "inactive";
        private static String create_by = "create_by", create_date = "create_date";
        private static String edit_by = "edit_by", edit_date = "edit_date";


    /**
     * Returns code 1 after inserting, 2 without writing when the ic_id already exists, and -1 when
     * any step throws, including insertOrThrow on a constraint failure. Only the success path
     * reaches db.close(), so the handle passed in is closed after a successful insert and left
     * open otherwise.
     */
    public static JSONObject InsertCategory(DB_Z_IT_CATEGORY category, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(ic_id, category.getIc_id()) ;
            values.put(ic_code, category.getIc_code());
            values.put(ic_name, category.getIc_name()) ;
            values.put(ic_name1, category.getIc_name1());
            values.put(ic_name2, category.getIc_name2()) ;
            values.put(ic_name3, category.getIc_name3()) ;
            values.put(ic_name4, category.getIc_name4());
            values.put(ic_name5, category.getIc_name5());
            values.put(link_name, category.getLink_name());
            values.put(link_path, category.getLink_path());
            values.put(inactive, category.getInactive());
            values.put(create_by, category.getCreate_by()) ;
            values.put(create_date, category.getCreate_date());
            values.put(edit_by, category.getEdit_by()) ;
            values.put(edit_date, category.getEdit_date());

            // Running the duplicate check first turns an existing ic_id into code 2 rather than an
            // exception from insertOrThrow.
            if (!CheckLogic.isDuplicate(db, TABLE_NAME, "ic_id", category.getIc_id())) {
                db.insertOrThrow(TABLE_NAME, null, values);
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
            }else {
                return ErrorLogic.returnJson(2, "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก ic_id  ซ้ำ", null) ;
            }
        } catch(Exception e) {
            return ErrorLogic.returnJson(-1, "เกิดการผิดพลาดจาก InsertCategory !!!", null);
        }
    }

    /**
     * Reads active rows (inactive = 0) whose ic_id equals the given category's id, bound as a
     * string argument. Returns code 1 with {"ARRAY": [...]} when a row matches, -1 with no payload
     * when none does, and -2 if the query or a JSON put throws. The finally block closes the
     * cursor on every path.
     */
    public static JSONObject getCategoryByID(DB_Z_IT_CATEGORY category, SQLiteDatabase db) {
        JSONArray ListData = new JSONArray() ;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM z_it_category WHERE inactive = 0 and ic_id = ?",
                    new String[]{String.valueOf(category.getIc_id())});
            // moveToFirst puts the cursor on the first row, and the loop then advances once per
            // iteration for getCount rows, so array index i follows cursor order. With zero rows
            // the block is skipped and ListData stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getCount() ;
                for (int i = 0; i < count; i++) {
                    setData = new JSONObject() ;
                    // Every value is read with getString, so numeric columns such as inactive
                    // reach the JSON in their text form.
                    setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                    setData.put(ic_code, cursor.getString(cursor.getColumnIndex(ic_code)));
                    setData.put(ic_name, cursor.getString(cursor.getColumnIndex(ic_name)));
                    setData.put(ic_name1, cursor.getString(cursor.getColumnIndex(ic_name1)));
                    setData.put(ic_name2, cursor.getString(cursor.getColumnIndex(ic_name2)));
                    setData.put(ic_name3, cursor.getString(cursor.getColumnIndex(ic_name3)));
                    setData.put(ic_name4, cursor.getString(cursor.getColumnIndex(ic_name4)));
                    setData.put(ic_name5, cursor.getString(cursor.getColumnIndex(ic_name5)));
                    setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                    setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                    setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    ListData.put(i, setData) ;
                    cursor.moveToNext();
                }
            }
            setData = new JSONObject() ;
            setData.put("ARRAY", ListData);
            // The code is chosen by calling moveToFirst again, not by the array length: one
            // matching row gives code 1 and an ARRAY of one object, while no rows gives -1.
            if (cursor.moveToFirst() ) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getCategoryByID", null);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Uses the same row-to-JSON mapping as getCategoryByID but applies no id filter. Every active
     * row is included, sorted by ic_name. An empty active set returns code -1 and a thrown
     * exception returns -2, and the cursor is closed in finally.
     */
    public static JSONObject SelectCategory( SQLiteDatabase db) {
        JSONArray ListData = new JSONArray() ;
        Cursor cursor = null;
        try {
            // A null argument array is accepted here because the SQL has no ? placeholders.
            cursor = db.rawQuery("SELECT * FROM z_it_category WHERE inactive = 0 ORDER BY ic_name", null);
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getCount() ;
                for (int i = 0; i < count; i++) {
                    setData = new JSONObject() ;
                    setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                    setData.put(ic_code, cursor.getString(cursor.getColumnIndex(ic_code)));
                    setData.put(ic_name, cursor.getString(cursor.getColumnIndex(ic_name)));
                    setData.put(ic_name1, cursor.getString(cursor.getColumnIndex(ic_name1)));
                    setData.put(ic_name2, cursor.getString(cursor.getColumnIndex(ic_name2)));
                    setData.put(ic_name3, cursor.getString(cursor.getColumnIndex(ic_name3)));
                    setData.put(ic_name4, cursor.getString(cursor.getColumnIndex(ic_name4)));
                    setData.put(ic_name5, cursor.getString(cursor.getColumnIndex(ic_name5)));
                    setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                    setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                    setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    ListData.put(i, setData) ;
                    cursor.moveToNext();
                }
            }
            setData = new JSONObject() ;
            setData.put("ARRAY", ListData);
            // With no active rows, moveToFirst returns false, so the call returns -1 and the empty
            // ARRAY built above is dropped.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getCategoryByID", null);
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}

/*
 * Inserts and reads rows of the z_it_group SQLite table and returns each outcome as the JSON
 * envelope from ErrorLogic.returnJson. Each group row stores an ic_id column next to its own ig_
 * fields, and the read method filters on that column. InsertGroup writes only after
 * CheckLogic.isDuplicate finds no row with the same ig_id. getGroupByID turns each active matching
 * row into a JSONObject keyed by column name and returns them under "ARRAY". The static setData
 * field is reassigned for each row and again for the final envelope.
 */
package com.britelin.dbd.BussinessLogic.Z_It_Group;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z_It_GroupLogic {
    private static JSONObject setData ;

    private static String TABLE_NAME = "z_it_group" ;
    /**
     * The strings serve as ContentValues keys, cursor column names and JSON keys at once. ic_id is
     * the one column here whose name is also used in z_it_category.
     */
    private static String ig_id = "ig_id", ig_code = "ig_code", ig_name = "ig_name", ig_name1 = "ig_name1", ig_name2
    = "ig_name2",
            ig_name3 = "ig_name3", ig_name4 = "ig_name4", ig_name5 = "ig_name5", ic_id = "ic_id";
    private static String link_name = "link_name", link_path = "link_path", inactive = "inactive";
    private static String create_by = "create_by", create_date = "create_date";
    private static String edit_by = "edit_by", edit_date = "edit_date";

    /**
     * Returns code 1, 2 when ig_id already exists, or -1 if any step throws. db.insert signals a
     * failed write by returning -1 instead of throwing. That return value is not read, so code 1
     * follows whenever the duplicate check passes and nothing throws. As with categories,
     * db.close() runs only on the success path.
     */
    public static JSONObject InsertGroup(DB_Z_IT_GROUP group, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(ig_id, group.getIg_id()) ;
            values.put(ig_code, group.getIg_code());
            values.put(ig_name, group.getIg_name()) ;
            values.put(ig_name1, group.getIg_name1());
            values.put(ig_name2, group.getIg_name2()) ;
            values.put(ig_name3, group.getIg_name3()) ;
            values.put(ig_name4, group.getIg_name4());
            values.put(ig_name5, group.getIg_name5());
            values.put(ic_id, group.getic_id()) ;
            values.put(link_name, group.getLink_name());
            values.put(link_path, group.getLink_path());
            values.put(inactive, group.getInactive());
            values.put(create_by, group.getCreate_by()) ;
            values.put(create_date, group.getCreate_date());
            values.put(edit_by, group.getEdit_by()) ;
            values.put(edit_date, group.getEdit_date());

            if (!CheckLogic.isDuplicate(db, TABLE_NAME, ig_id, group.getIg_id())) {
                db.insert(TABLE_NAME, null, values);
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
            }else {
                return ErrorLogic.returnJson(2, "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก ig_id  ซ้ำ", null) ;
            }
        } catch(Exception e) {
            return ErrorLogic.returnJson(-1, "เกิดการผิดพลาดจาก InsertGroup !!!", null);
        }
    }

    /**
     * Selects active rows whose ic_id column matches the bound id, sorted by ig_name, so one call
     * can return several groups. Returns code 1 with {"ARRAY": [...]} when a row matches, -1 when
     * none does, and -2 after printing the stack trace if anything throws.
     */
    public static JSONObject getGroupByID(DB_Z_IT_GROUP group, SQLiteDatabase db) {
        JSONArray ListData = new JSONArray() ;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM z_it_group WHERE inactive = 0 and ic_id = ? ORDER BY ig_name",
                    new String[]{String.valueOf(group.getIg_id())});
            // Each iteration reads one row and advances the cursor once. For example, three
            // matches fill ARRAY indexes 0 to 2 in ig_name order.
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getCount() ;
                for (int i = 0; i < count; i++) {
                    setData = new JSONObject() ;
                    setData.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                    setData.put(ig_code, cursor.getString(cursor.getColumnIndex(ig_code)));
                    setData.put(ig_name, cursor.getString(cursor.getColumnIndex(ig_name)));
                    setData.put(ig_name1, cursor.getString(cursor.getColumnIndex(ig_name1)));
                    setData.put(ig_name2, cursor.getString(cursor.getColumnIndex(ig_name2)));
                    setData.put(ig_name3, cursor.getString(cursor.getColumnIndex(ig_name3)));
                    setData.put(ig_name4, cursor.getString(cursor.getColumnIndex(ig_name4)));
                    setData.put(ig_name5, cursor.getString(cursor.getColumnIndex(ig_name5)));
                    setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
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
            // Calling moveToFirst again decides the result: false means the query matched nothing
            // and the empty ARRAY is discarded.
            if (cursor.moveToFirst() ) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch (Exception e){
            e.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getGroupByID", null);
        } finally {
            // Closing in finally releases the cursor after success, after no match, and after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}

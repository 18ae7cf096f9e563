/*
 * Reads and writes hotkey records in the SQLite table m_hotkey and wraps each result in a JSON
 * object built by ErrorLogic.returnJson, with code 1 for success, -1 for a failed or empty outcome
 * and -2 when an exception is caught. InsertHotkey copies every field of a DB_M_HOTKEY into one
 * row, selectDataHotkey turns all rows for one outlet into a JSON array, and deleteHotkey marks
 * rows inactive instead of removing them. Insert and delete close the database handle they are
 * given, so callers must open a fresh one for each later call.
 */
package com.britelin.dbd.BussinessLogic.M_Hotkey;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_HOTKEY;

import org.json.JSONArray;
import org.json.JSONObject;

public class M_HotkeyLogic {

    /**
     * Static scratch object shared by every call: it is reassigned for each row and then for the
     * result wrapper, so concurrent callers write to the same field.
     */
    private static JSONObject setData;
    private static int NewData;
    private static String NewSeq;

    /**
     * Table name and the column names below serve both as ContentValues keys and as the keys of
     * the JSON objects returned by selectDataHotkey.
     */
    private static String TABLE_NAME = "m_hotkey";

    private static String outlet_id = "outlet_id";
    private static String hk_id = "hk_id";
    private static String hk_code = "hk_code";
    private static String hk_name = "hk_name";
    private static String s_date = "s_date";
    private static String e_date = "e_date";
    private static String every_day = "every_day";
    private static String all_day = "all_day";
    private static String s_time = "s_time";
    private static String e_time = "e_time";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String post_by = "post_by";
    private static String post_date = "post_date";
    private static String approved = "approved";

    /**
     * Inserts one row built from all nineteen getters of INHotkey, with no check for an existing
     * key; any key clash is left to the table's own constraints.
     */
    public static JSONObject InsertHotkey(DB_M_HOTKEY INHotkey, SQLiteDatabase db){
        try{
            ContentValues values = new ContentValues();
            values.put(outlet_id,INHotkey.getOutlet_id());
            values.put(hk_id,INHotkey.getHk_id());
            values.put(hk_code,INHotkey.getHk_code());
            values.put(hk_name,INHotkey.getHk_name());
            values.put(s_date,INHotkey.getS_date());
            values.put(e_date,INHotkey.getE_date());
            values.put(every_day,INHotkey.getEvery_day());
            values.put(all_day,INHotkey.getAll_day());
            values.put(s_time,INHotkey.getS_time());
            values.put(e_time,INHotkey.getE_time());
            values.put(remark,INHotkey.getRemark());
            values.put(inactive,INHotkey.getInactive());
            values.put(create_by,INHotkey.getCreate_by());
            values.put(create_date,INHotkey.getCreate_date());
            values.put(edit_by,INHotkey.getEdit_by());
            values.put(edit_date,INHotkey.getEdit_date());
            values.put(post_by,INHotkey.getPost_by());
            values.put(post_date,INHotkey.getPost_date());
            values.put(approved,INHotkey.getApproved());

            // SQLiteDatabase.insert returns -1 when the row is not written, so that value selects
            // the -1 reply; db is closed on both branches, but not when an exception jumps to the
            // catch.
            if(db.insert(TABLE_NAME,null,values) != -1){
                db.close();
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ ",null);
            }else{
                db.close();
                return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ ",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดข้อผิดพลาดจาก "+" InsertHotkey",null);
        }
    }

    /**
     * Returns every row whose outlet_id equals INHotkey's, whatever its inactive flag, as data of
     * the form {"ARRAY": [row, ...]} with every column read as a string.
     */
    public static JSONObject selectDataHotkey(DB_M_HOTKEY INHotkey, SQLiteDatabase db){
        JSONArray DataAry = new JSONArray();
        Cursor cursor = null;
        try {
            // The outlet id is bound as a parameter after String.valueOf, so a null id is sent as
            // the text "null" and matches no ordinary row.
            cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME+" WHERE outlet_id = ?",
                    new String[]{String.valueOf(INHotkey.getOutlet_id())});
            if(cursor!=null && cursor.moveToFirst()){
                // Runs getCount() times, stepping with moveToNext at the end of each pass; for 3
                // rows the array gets indexes 0, 1 and 2.
                for(int i=0;i<cursor.getCount();i++){
                    setData = new JSONObject();
                    setData.put(outlet_id,cursor.getString(cursor.getColumnIndex(outlet_id)));
                    setData.put(hk_id,cursor.getString(cursor.getColumnIndex(hk_id)));
                    setData.put(hk_code,cursor.getString(cursor.getColumnIndex(hk_code)));
                    setData.put(hk_name,cursor.getString(cursor.getColumnIndex(hk_name)));
                    setData.put(s_date,cursor.getString(cursor.getColumnIndex(s_date)));
                    setData.put(e_date,cursor.getString(cursor.getColumnIndex(e_date)));
                    setData.put(every_day,cursor.getString(cursor.getColumnIndex(every_day)));
                    setData.put(all_day,cursor.getString(cursor.getColumnIndex(all_day)));
                    setData.put(s_time,cursor.getString(cursor.getColumnIndex(s_time)));
                    setData.put(e_time,cursor.getString(cursor.getColumnIndex(e_time)));
                    setData.put(remark,cursor.getString(cursor.getColumnIndex(remark)));
                    setData.put(inactive,cursor.getString(cursor.getColumnIndex(inactive)));
                    setData.put(create_by,cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date,cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by,cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date,cursor.getString(cursor.getColumnIndex(edit_date)));
                    setData.put(post_by,cursor.getString(cursor.getColumnIndex(post_by)));
                    setData.put(post_date,cursor.getString(cursor.getColumnIndex(post_date)));
                    setData.put(approved,cursor.getString(cursor.getColumnIndex(approved)));

                    DataAry.put(i,setData);
                    cursor.moveToNext();
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY",DataAry);
            // Success here rests on the cursor having a first row again, not on the array length;
            // zero matches give -1 with null data.
            if(cursor.moveToFirst()){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลบิลแล้ว",setData);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลบิลที่ค้นหา",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก "+"selectDataHotkey",null);
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Soft delete: sets inactive to "1" on every row matching both outlet_id and hk_id, so rows
     * stay in the table and selectDataHotkey still returns them.
     */
    public static JSONObject deleteHotkey(DB_M_HOTKEY INHotkey, SQLiteDatabase db) {
        try{
            ContentValues dataupdate = new ContentValues();
            dataupdate.put(inactive,"1");
            // The two ids go straight into the String array, so the getters must return strings,
            // and the result is the count of rows updated.
            long amount = db.update(TABLE_NAME, dataupdate, " outlet_id = ? AND hk_id = ? ", new String[]{INHotkey.getOutlet_id(), INHotkey.getHk_id()});
            db.close();
            // Writes the updated-row count to standard output.
            System.out.println("Result Delete : "+amount);
            if (amount != -1) {
                return ErrorLogic.returnJson(1,"ลบข้อมูลสำเร็จ :)",null);
            } else {
                return ErrorLogic.returnJson(-1,"ลบข้อมูลไม่สำเร็จ :(",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก "+"deleteHotkey :(",null);
        }
    }
}

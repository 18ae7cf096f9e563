/*
 * Manages hotkey condition rows in the SQLite table m_hotkey_cond, keyed by outlet_id, hk_id, kid
 * and seq, and returns results through ErrorLogic.returnJson with code 1, -1 or -2 as in the
 * hotkey logic. insertHotkeyCond writes one row from a DB_M_HOTKEY_COND, selectAllData and
 * getHotkeyCondInfo read rows into a {"ARRAY": [...]} object, and deleteHotkeyCond flags one row
 * inactive. Insert and delete close the database handle passed in, so it cannot be reused after
 * them; the two readers leave it open.
 */
package com.britelin.dbd.BussinessLogic.M_Hotkey_Cond;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_HOTKEY_COND;

import org.json.JSONArray;
import org.json.JSONObject;

public class M_Hotkey_CondLogic {

    /**
     * Static scratch object reused for each row and for the result wrapper, shared by all calls.
     */
    private static JSONObject setData;
    private static int NewData;
    private static String NewSeq;

    private static String TABLE_NAME = "m_hotkey_cond";

    private static String outlet_id = "outlet_id";
    private static String hk_id = "hk_id";
    private static String kid = "kid";
    private static String seq = "seq";
    private static String hk_cond_type = "hk_cond_type";
    private static String ic_id = "ic_id";
    private static String ig_id = "ig_id";
    private static String isg_id = "isg_id";

    /**
     * Inserts one condition row from the eight getters of INHotkey_Cond, with no lookup for an
     * existing key first.
     */
    public static JSONObject insertHotkeyCond(DB_M_HOTKEY_COND INHotkey_Cond, SQLiteDatabase db){
        try{
            ContentValues values = new ContentValues();
            values.put(outlet_id,INHotkey_Cond.getOutlet_id());
            values.put(hk_id,INHotkey_Cond.getHk_id());
            values.put(kid,INHotkey_Cond.getKid());
            values.put(seq,INHotkey_Cond.getSeq());
            values.put(hk_cond_type,INHotkey_Cond.getHk_cond_type());
            values.put(ic_id,INHotkey_Cond.getIc_id());
            values.put(ig_id,INHotkey_Cond.getIg_id());
            values.put(isg_id,INHotkey_Cond.getIsg_id());

            // A -1 from insert means the row was not stored; db is closed on both branches but
            // stays open if an exception reaches the catch.
            if(db.insert(TABLE_NAME,null,values) != -1){
                db.close();
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ ",null);
            }else{
                db.close();
                return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ ",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดข้อผิดพลาดจาก "+" insertHotkeyCond",null);
        }
    }

    /**
     * Reads the whole table with no WHERE clause, so rows of every outlet and hotkey come back
     * together, each column as a string.
     */
    public static JSONObject selectAllData(SQLiteDatabase db){
        JSONArray DataAry = new JSONArray();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME, null);
            if(cursor!=null && cursor.moveToFirst()){
                // One pass per row, advancing at the end of each pass so index i follows cursor
                // order.
                for(int i=0;i<cursor.getCount();i++){
                    setData = new JSONObject();
                    setData.put(outlet_id,cursor.getString(cursor.getColumnIndex(outlet_id)));
                    setData.put(hk_id,cursor.getString(cursor.getColumnIndex(hk_id)));
                    setData.put(kid,cursor.getString(cursor.getColumnIndex(kid)));
                    setData.put(seq,cursor.getString(cursor.getColumnIndex(seq)));
                    setData.put(hk_cond_type,cursor.getString(cursor.getColumnIndex(hk_cond_type)));
                    setData.put(ic_id,cursor.getString(cursor.getColumnIndex(ic_id)));
                    setData.put(ig_id,cursor.getString(cursor.getColumnIndex(ig_id)));
                    setData.put(isg_id,cursor.getString(cursor.getColumnIndex(isg_id)));
                    DataAry.put(i,setData);
                    cursor.moveToNext();
                }
            }
            // The cursor is closed before the wrapper is built, and db itself is left open.
            cursor.close();
            setData = new JSONObject();
            setData.put("ARRAY",DataAry);
            // Success is judged by the number of rows collected: an empty table gives -1 and null
            // data.
            if(DataAry.length() > 0){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลแล้ว",setData);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่พบข้อมูล",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก "+"selectAllData Hotkey cond",null);
        }
    }

    /**
     * Matches outlet_id, hk_id and kid but not seq, so one call returns every seq under that key,
     * for example seq 1 and 2 as two array entries.
     */
    public static JSONObject getHotkeyCondInfo(DB_M_HOTKEY_COND INHotkey_Cond, SQLiteDatabase db){
        JSONArray DataAry = new JSONArray();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME+" WHERE outlet_id = ? AND "+
                    "hk_id = ? AND "+
                    "kid = ?",
                    new String[]{String.valueOf(INHotkey_Cond.getOutlet_id()),
                            String.valueOf(INHotkey_Cond.getHk_id()),
                            String.valueOf(INHotkey_Cond.getKid())});
            // Same row-to-JSON loop as selectAllData, so both readers return objects with
            // identical keys.
            if(cursor!=null && cursor.moveToFirst()){
                for(int i=0;i<cursor.getCount();i++){
                    setData = new JSONObject();
                    setData.put(outlet_id,cursor.getString(cursor.getColumnIndex(outlet_id)));
                    setData.put(hk_id,cursor.getString(cursor.getColumnIndex(hk_id)));
                    setData.put(kid,cursor.getString(cursor.getColumnIndex(kid)));
                    setData.put(seq,cursor.getString(cursor.getColumnIndex(seq)));
                    setData.put(hk_cond_type,cursor.getString(cursor.getColumnIndex(hk_cond_type)));
                    setData.put(ic_id,cursor.getString(cursor.getColumnIndex(ic_id)));
                    setData.put(ig_id,cursor.getString(cursor.getColumnIndex(ig_id)));
                    setData.put(isg_id,cursor.getString(cursor.getColumnIndex(isg_id)));
                    DataAry.put(i,setData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            setData = new JSONObject();
            setData.put("ARRAY",DataAry);
            if(DataAry.length() > 0){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลแล้ว",setData);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่พบข้อมูล",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก "+"getHotkeyCondInfo",null);
        }
    }

    /**
     * Soft delete of a single condition: the full four-part key including seq picks the row, and
     * its inactive column is set to "1".
     */
    public static JSONObject deleteHotkeyCond(DB_M_HOTKEY_COND INHotkey_Cond, SQLiteDatabase db) {
        try{
            ContentValues dataupdate = new ContentValues();
            dataupdate.put("inactive","1");
            long amount = db.update(TABLE_NAME, dataupdate, " outlet_id = ? AND hk_id = ? AND kid = ? AND seq = ?", new String[]{INHotkey_Cond.getOutlet_id(), INHotkey_Cond.getHk_id(), INHotkey_Cond.getKid(), INHotkey_Cond.getSeq()});
            // db is closed right after the update, before the result code is chosen.
            db.close();
            if (amount != -1) {
                return ErrorLogic.returnJson(1,"ลบข้อมูลสำเร็จ :)",null);
            } else {
                return ErrorLogic.returnJson(-1,"ลบข้อมูลไม่สำเร็จ :(",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก "+"deleteHotkeyCond :(",null);
        }
    }

}

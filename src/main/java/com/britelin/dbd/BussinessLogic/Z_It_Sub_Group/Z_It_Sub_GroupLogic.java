/*
 * Writes and reads rows of the z_it_sub_group SQLite table and turns each outcome into a status
 * JSONObject from ErrorLogic.returnJson, which carries a numeric code and a message.
 * InsertGroupGroup copies every field of a DB_Z_IT_SUB_GROUP into ContentValues, uses CheckLogic
 * to refuse an isg_id that already exists, then inserts. getSubGroupByID runs a parameterised
 * query for active rows and copies each row into a JSONObject. It returns the rows in an array
 * under the key "ARRAY". Both methods share the static setData field as scratch space.
 */
package com.britelin.dbd.BussinessLogic.Z_It_Sub_Group;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z_It_Sub_GroupLogic {
    /**
     * These column-name constants serve both as ContentValues keys and as JSON keys, so a row read
     * back has the same keys that were written.
     */
    private static  String TABLE_NAME       = "z_it_sub_group" ;
    private static  String isg_id           = "isg_id";
    private static  String isg_code         = "isg_code";
    private static  String isg_name         = "isg_name";
    private static  String isg_name1        = "isg_name1";
    private static  String isg_name2        = "isg_name2";
    private static  String isg_name3        = "isg_name3";
    private static  String isg_name4        = "isg_name4";
    private static  String isg_name5        = "isg_name5";
    private static  String sg_type          = "sg_type";
    private static  String ig_id            = "ig_id";
    private static  String pic_path         = "pic_path";
    private static  String pic_path_local   = "pic_path_local";
    private static  String link_name        = "link_name";
    private static  String link_path        = "link_path";
    private static  String inactive         = "inactive";
    private static  String create_by        = "create_by";
    private static  String create_date      = "create_date";
    private static  String edit_by          = "edit_by";
    private static  String edit_date        = "edit_date" ;
    private static JSONObject setData;

    /**
     * Returns code 2 when isg_id already exists, 1 after a successful insert, and -1 when insert
     * fails or any exception is thrown.
     */
    public static JSONObject InsertGroupGroup(DB_Z_IT_SUB_GROUP data, SQLiteDatabase database) {
        try {
            ContentValues values = new ContentValues();
            values.put(isg_id 			,data.getIsg_id());
            values.put(isg_code 			,data.getIsg_code());
            values.put(isg_name 			,data.getIsg_name());
            values.put(isg_name1 			,data.getIsg_name1());
            values.put(isg_name2 			,data.getIsg_name2());
            values.put(isg_name3 			,data.getIsg_name3());
            values.put(isg_name4 			,data.getIsg_name4());
            values.put(isg_name5 			,data.getIsg_name5());
            values.put(sg_type 			,data.getSg_type());
            values.put(ig_id 			,data.getIg_id());
            values.put(pic_path 			,data.getPic_path());
            values.put(pic_path_local 			,data.getPic_path_local());
            values.put(link_name 			,data.getLink_name());
            values.put(link_path 			,data.getLink_path());
            values.put(inactive 			,data.getInactive());
            values.put(create_by 			,data.getCreate_by());
            values.put(create_date 			,data.getCreate_date());
            values.put(edit_by 			,data.getEdit_by());
            values.put(edit_date 			,data.getEdit_date());
            // The duplicate check runs before insert, so an existing isg_id yields code 2 rather
            // than a failed insert, and the values built above are dropped.
            if(CheckLogic.isDuplicate(database,TABLE_NAME,isg_id,data.getIsg_id())){
                return ErrorLogic.returnJson(2,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก isg_id  ซ้ำ" , null);
            }else{
                // SQLiteDatabase.insert returns -1 on failure instead of throwing; this path
                // returns without closing the database.
                if(database.insert(TABLE_NAME, null,values) == -1){
                    return ErrorLogic.returnJson(-1,"เกิดการผิดพลาดจาก InsertGroupGroup !!!" , null);
                }
                // The database is closed only on the success path, so callers must not reuse this
                // handle after a code 1 result.
                database.close();
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ" , null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-1,"เกิดการผิดพลาดจาก InsertGroupGroup !!!" , null);
        }
    }

    /**
     * Binds data.getIsg_id() to the ig_id placeholder, so the value passed in is matched against
     * the ig_id column. Only rows with inactive = 0 come back, sorted by isg_name.
     */
    public static JSONObject getSubGroupByID(DB_Z_IT_SUB_GROUP data, SQLiteDatabase database) {
        JSONArray array = new JSONArray();
        Cursor c = null;
        try {
            String  sql =   "SELECT * FROM " ;
            sql         +=  TABLE_NAME ;
            sql         +=  " WHERE inactive = 0" ;
            sql         +=  " and ig_id = ?";
            sql         +=  " ORDER BY isg_name" ;
            c = database.rawQuery(sql, new String[]{String.valueOf(data.getIsg_id())});
            if(c != null && c.moveToFirst()){
                // The loop runs getCount() times and advances the cursor once per row after
                // copying it. Every column is read with getString, so numeric columns arrive in
                // the JSON as text.
                for (int i = 0; i < c.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put(isg_id 			, c.getString(c.getColumnIndex(isg_id)));
                    setData.put(isg_code 			, c.getString(c.getColumnIndex(isg_code)));
                    setData.put(isg_name 			, c.getString(c.getColumnIndex(isg_name)));
                    setData.put(isg_name1 			, c.getString(c.getColumnIndex(isg_name1)));
                    setData.put(isg_name2 			, c.getString(c.getColumnIndex(isg_name2)));
                    setData.put(isg_name3 			, c.getString(c.getColumnIndex(isg_name3)));
                    setData.put(isg_name4 			, c.getString(c.getColumnIndex(isg_name4)));
                    setData.put(isg_name5 			, c.getString(c.getColumnIndex(isg_name5)));
                    setData.put(sg_type 			, c.getString(c.getColumnIndex(sg_type)));
                    setData.put(ig_id 			, c.getString(c.getColumnIndex(ig_id)));
                    setData.put(pic_path 			, c.getString(c.getColumnIndex(pic_path)));
                    setData.put(pic_path_local 			, c.getString(c.getColumnIndex(pic_path_local)));
                    setData.put(link_name 			, c.getString(c.getColumnIndex(link_name)));
                    setData.put(link_path 			, c.getString(c.getColumnIndex(link_path)));
                    setData.put(inactive 			, c.getString(c.getColumnIndex(inactive)));
                    setData.put(create_by 			, c.getString(c.getColumnIndex(create_by)));
                    setData.put(create_date 			, c.getString(c.getColumnIndex(create_date)));
                    setData.put(edit_by 			, c.getString(c.getColumnIndex(edit_by)));
                    setData.put(edit_date 			, c.getString(c.getColumnIndex(edit_date)));
                    // put(i, ...) uses the row position, so the array keeps the ORDER BY isg_name
                    // order.
                    array.put(i, setData);
                    c.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY",    array);
            // A second moveToFirst decides the result. At least one row gives code 1 with
            // {"ARRAY": [...]}; no rows gives code -1 with null data.
            if(c.moveToFirst())
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว",setData);
            else
                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา",null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, JSON errors included, is printed and mapped to code -2.
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก getSubGroupByID",null);
        } finally {
            // Closing in finally releases the cursor on every return path above.
            if (c != null) c.close();
        }
    }
}

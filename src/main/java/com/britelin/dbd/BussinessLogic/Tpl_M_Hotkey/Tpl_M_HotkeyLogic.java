/*
 * Inserts one row into the SQLite table tpl_m_hotkey from the fields of a DB_TPL_M_HOTKEY record
 * and reports the outcome as a JSON object from ErrorLogic.returnJson. Each column value comes
 * from the matching getter except wsp_id, which is read from CenterParam.getWSP_ID() at insert
 * time. The result codes are 1 for a stored row, -1 when SQLite rejects the insert and -2 when an
 * exception is thrown while building or inserting the row. The passed database is closed after
 * codes 1 and -2 but left open after -1.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_TPL_M_HOTKEY;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONObject;

public class Tpl_M_HotkeyLogic {
    private static String TABLE_NAME = "tpl_m_hotkey";

    /**
     * Column names used as ContentValues keys for the insert.
     */
    private static String hk_id = "hk_id ";
    private static String hk_code = "hk_code";
    private static String hk_name = "hk_name";
    private static String s_date = "s_date";
    private static String e_date = "e_date";
    private static String every_day = "every_day";
    private static String all_day = "all_day";
    private static String s_time = "s_time";
    private static String e_time = "e_time";
    private static String remark = "remark";
    private static String wsp_id = "wsp_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String post_by = "post_by";
    private static String post_date = "post_date";
    private static String approved = "approved";


    private static JSONObject setData;

    public static JSONObject insertTPLMHotkey(DB_TPL_M_HOTKEY db_tpl_m_hotkey, SQLiteDatabase db) {
        ContentValues values = null;
        // Overwritten by db.insert before it is tested, so -999 is never compared.
        long result = -999;

        try {
            values = new ContentValues();
            values.put(hk_id, db_tpl_m_hotkey.getHk_id());
            values.put(hk_code, db_tpl_m_hotkey.getHk_code());
            values.put(hk_name, db_tpl_m_hotkey.getHk_name());
            values.put(s_date, db_tpl_m_hotkey.getS_date());
            values.put(e_date, db_tpl_m_hotkey.getE_date());
            values.put(every_day, db_tpl_m_hotkey.getEvery_day());
            values.put(all_day, db_tpl_m_hotkey.getAll_day());
            values.put(s_time, db_tpl_m_hotkey.getS_time());
            values.put(e_time, db_tpl_m_hotkey.getE_time());
            values.put(remark, db_tpl_m_hotkey.getRemark());
            // The workspace id is taken from CenterParam at call time, not from the passed record.
            values.put(wsp_id, CenterParam.getWSP_ID());
            values.put(inactive, db_tpl_m_hotkey.getInactive());
            values.put(create_by, db_tpl_m_hotkey.getCreate_by());
            values.put(create_date, db_tpl_m_hotkey.getCreate_date());
            values.put(edit_by, db_tpl_m_hotkey.getEdit_by());
            values.put(edit_date, db_tpl_m_hotkey.getEdit_date());
            values.put(post_by, db_tpl_m_hotkey.getPost_by());
            values.put(post_date, db_tpl_m_hotkey.getPost_date());
            values.put(approved, db_tpl_m_hotkey.getApproved());
            // SQLiteDatabase.insert handles SQL errors itself and returns -1 rather than throwing.
            result = db.insert(TABLE_NAME, null, values); /*INSERT to SQLite tpl_m_hotkey*/

            /*insert returns the new row id, or -1 on failure*/
            if (result != -1) {
                // After this close the caller cannot reuse this handle for further writes.
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้", null);
            }
        } catch (Exception e) {
            // Reached for exceptions thrown outside the error handling inside insert, such as from
            // a getter or CenterParam.
            e.printStackTrace();
            db.close();
            return ErrorLogic.returnJson(-2, "ไม่สามารถบันทึกข้อมูลได้", null);
        }
    }
}

/*
 * Copies every field of a DB_TPL_M_HOTKEY_DETAIL into one ContentValues row, inserts it into
 * tpl_m_hotkey_detail through the caller's open SQLiteDatabase, and reports the outcome through
 * ErrorLogic.returnJson with status 1, -1 or -2 and no data payload.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey_Detail;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_TPL_M_HOTKEY_DETAIL;

import org.json.JSONObject;

public class Tpl_M_Hotkey_DetailLogic {

    private static JSONObject setData;

    /**
     * Each constant's value equals its name and is used both as the ContentValues key and as the
     * SQLite column name, so changing a value changes which column is written.
     */
    private static String TABLE_NAME = "tpl_m_hotkey_detail",
            hk_id = "hk_id",
            kid = "kid",
            pid = "pid",
            hk_name = "hk_name",
            hk_name1 = "hk_name1",
            hk_name2 = "hk_name2",
            hk_name3 = "hk_name3",
            hk_name4 = "hk_name4",
            hk_name5 = "hk_name5",
            hk_type = "hk_type",
            outlet_item_id = "outlet_item_id",
            item_id = "item_id",
            nitem_id = "nitem_id",
            func_id = "func_id",
            func_value = "func_value",
            hk_cond = "hk_cond",
            pic_path = "pic_path",
            pic_path_local = "pic_path_local",
            sort_by = "sort_by";





    /**
     * The database is closed on success and on exception but left open when insert returns -1, so
     * callers must not reuse the handle after a status 1 or -2 result.
     */
    public static JSONObject insertTPLMHotkeyDetails(DB_TPL_M_HOTKEY_DETAIL db_tpl_m_hotkey_detail, SQLiteDatabase database){
        try {
            ContentValues cv = new ContentValues();
            cv.put(hk_id, db_tpl_m_hotkey_detail.getHk_id());
            cv.put(kid, db_tpl_m_hotkey_detail.getKid());
            cv.put(pid, db_tpl_m_hotkey_detail.getPid());
            cv.put(hk_name, db_tpl_m_hotkey_detail.getHk_name());
            cv.put(hk_name1, db_tpl_m_hotkey_detail.getHk_name1());
            cv.put(hk_name2, db_tpl_m_hotkey_detail.getHk_name2());
            cv.put(hk_name3, db_tpl_m_hotkey_detail.getHk_name3());
            cv.put(hk_name4, db_tpl_m_hotkey_detail.getHk_name4());
            cv.put(hk_name5, db_tpl_m_hotkey_detail.getHk_name5());
            cv.put(hk_type, db_tpl_m_hotkey_detail.getHk_type());
            cv.put(outlet_item_id, db_tpl_m_hotkey_detail.getOutlet_item_id());
            cv.put(item_id, db_tpl_m_hotkey_detail.getItem_id());
            cv.put(nitem_id, db_tpl_m_hotkey_detail.getNitem_id());
            cv.put(func_id, db_tpl_m_hotkey_detail.getFunc_id());
            cv.put(func_value, db_tpl_m_hotkey_detail.getFunc_value());
            cv.put(hk_cond, db_tpl_m_hotkey_detail.getHk_cond());
            cv.put(pic_path, db_tpl_m_hotkey_detail.getPic_path());
            cv.put(pic_path_local, db_tpl_m_hotkey_detail.getPic_path_local());
            cv.put(sort_by, db_tpl_m_hotkey_detail.getSort_by());
            // insert returns the new row id, or -1 on failure
            long k = database.insert(TABLE_NAME, null, cv);
            if (k != -1) {
                database.close();
                return ErrorLogic.returnJson(1,  "บันทึกข้อมูลสำเร็จ", null);
            } else {
                // Status -1 means SQLite rejected the row, for example on a constraint violation,
                // which insert reports as -1 rather than throwing.
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้", null);
            }
        } catch (Exception e) {
            // Status -2 covers exceptions thrown while building the row, such as a null
            // db_tpl_m_hotkey_detail failing on its first getter.
            e.printStackTrace();
            database.close();
            return ErrorLogic.returnJson(-2, "ไม่สามารถบันทึกข้อมูลได้", null);
        }
    }

}

/*
 * Inserts one row into the SQLite table tpl_m_hotkey_cond, copying hk_id, kid, seq, hk_cond_type,
 * ic_id, ig_id and isg_id from a DB_TPL_M_HOTKEY_COND record. The outcome is a JSON object from
 * ErrorLogic.returnJson: 1 when insert returns a row id, -1 when it returns -1, and -2 when an
 * exception is thrown. The passed database is closed on codes 1 and -2 and stays open on -1.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey_Cond;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_TPL_M_HOTKEY_COND;

import org.json.JSONObject;

public class Tpl_M_Hotkey_CondLogic {
    private static String TABLE_NAME = "tpl_m_hotkey_cond";

    private static String hk_id = "hk_id ";
    private static String kid = "kid";
    private static String seq = "seq";
    private static String hk_cond_type = "hk_cond_type";
    private static String ic_id = "ic_id";
    private static String ig_id = "ig_id";
    private static String isg_id = "isg_id";

    private static JSONObject setData;

    public static JSONObject insertTPLMHotkeyCond(DB_TPL_M_HOTKEY_COND db_tpl_m_hotkey_cond, SQLiteDatabase db) {
        ContentValues values = null;
        long result = -999;

        try {
            values = new ContentValues();
            values.put(hk_id, db_tpl_m_hotkey_cond.getHk_id());
            values.put(kid, db_tpl_m_hotkey_cond.getKid());
            values.put(seq, db_tpl_m_hotkey_cond.getSeq());
            values.put(hk_cond_type, db_tpl_m_hotkey_cond.getHk_cond_type());
            values.put(ic_id, db_tpl_m_hotkey_cond.getIc_id());
            values.put(ig_id, db_tpl_m_hotkey_cond.getIg_id());
            values.put(isg_id, db_tpl_m_hotkey_cond.getIsg_id());
            // insert handles SQL errors itself and returns -1 instead of throwing, so the catch
            // below sees only other exceptions.
            result = db.insert(TABLE_NAME, null, values); /*INSERT to SQLite tpl_m_hotkey_cond*/

            /*insert returns the new row id, or -1 on failure*/
            if (result != -1) {
                // After this close the caller needs a new handle for further writes.
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return ErrorLogic.returnJson(-2, "ไม่สามารถบันทึกข้อมูลได้", null);
        }
    }
}

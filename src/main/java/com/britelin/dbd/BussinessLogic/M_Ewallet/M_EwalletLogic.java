/*
 * Static helpers that write e-wallet rows into the SQLite tables m_ewallet and m_ewallet_owner,
 * overwrite a wallet's passcode, and read passcode and mobile for every wallet. Each method
 * reports through ErrorLogic.returnJson with a status code. In the write methods, 1 means saved,
 * -1 means the write failed or threw, and -2 means required input was null. In getAllEwallet, -2
 * instead marks an exception. The write methods close the SQLiteDatabase they are handed, so a
 * caller needs a fresh handle for each call. getAllEwallet opens and closes its own readable
 * handle from the helper.
 */
package com.britelin.dbd.BussinessLogic.M_Ewallet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET_OWNER;

import org.json.JSONArray;
import org.json.JSONObject;

public class M_EwalletLogic {

    //************************************************************************************** ประกาศค่าเริ่มต้น
    private static String TABLE_NAME = "m_ewallet";

    /**
     * Only ew_id and the four create/edit audit fields are checked. Every other column is put as
     * given, so a null field is stored as NULL rather than rejected.
     */
    public static JSONObject InsertEwallet(SQLiteDatabase db, DB_M_EWALLET In_dt_M_Ewallet) {
        //ตรวจสอบก่อนว่าค่าที่จำเป็นเป็น null หรือไม่
        if (In_dt_M_Ewallet.ew_id == null
                || In_dt_M_Ewallet.create_by == null
                || In_dt_M_Ewallet.create_date == null
                || In_dt_M_Ewallet.edit_by == null
                || In_dt_M_Ewallet.edit_date == null) {

            // This early return happens before the database is touched, so on this path the
            // caller's handle stays open.
            return ErrorLogic.returnJson(-2, "เกิดความผิดพลาดจากตัวแปร ส่งมาไม่ครบ ", null);
        }

        try {
            //เขียนข้อมูลลง Table
            ContentValues ls_data = new ContentValues();

            //Build Insert Data
            ls_data.put("ew_id", In_dt_M_Ewallet.ew_id);
            ls_data.put("ew_code", In_dt_M_Ewallet.ew_code);
            ls_data.put("ew_name", In_dt_M_Ewallet.ew_name);
            ls_data.put("passcode", In_dt_M_Ewallet.passcode);
            ls_data.put("f_name", In_dt_M_Ewallet.f_name);
            ls_data.put("l_name", In_dt_M_Ewallet.l_name);
            ls_data.put("mobile", In_dt_M_Ewallet.mobile);
            ls_data.put("email", In_dt_M_Ewallet.email);
            ls_data.put("pic_path", In_dt_M_Ewallet.pic_path);
            ls_data.put("pic_path_local", In_dt_M_Ewallet.pic_path_local);
            ls_data.put("id_card", In_dt_M_Ewallet.id_card);
            ls_data.put("laser_id", In_dt_M_Ewallet.laser_id);
            ls_data.put("passport", In_dt_M_Ewallet.passport);
            ls_data.put("date_of_birth", In_dt_M_Ewallet.date_of_birth);
            ls_data.put("addr_1", In_dt_M_Ewallet.addr_1);
            ls_data.put("addr_2", In_dt_M_Ewallet.addr_2);
            ls_data.put("remark", In_dt_M_Ewallet.remark);
            ls_data.put("corp_code", In_dt_M_Ewallet.corp_code);
            ls_data.put("verify_info", In_dt_M_Ewallet.verify_info);
            ls_data.put("access_token", In_dt_M_Ewallet.access_token);
            ls_data.put("token_type", In_dt_M_Ewallet.token_type);
            ls_data.put("expiry_time", In_dt_M_Ewallet.expiry_time);
            ls_data.put("locked", In_dt_M_Ewallet.locked);
            ls_data.put("activated", In_dt_M_Ewallet.activated);
            ls_data.put("inactive", In_dt_M_Ewallet.inactive);
            ls_data.put("create_by", In_dt_M_Ewallet.create_by);
            ls_data.put("create_date", In_dt_M_Ewallet.create_date);
            ls_data.put("edit_by", In_dt_M_Ewallet.edit_by);
            ls_data.put("edit_date", In_dt_M_Ewallet.edit_date);

            // SQLiteDatabase.insert reports a failed insert, such as a duplicate key, by returning
            // -1 instead of throwing, which is why the row id is tested below.
            long li_row_id = db.insert(TABLE_NAME, null, ls_data);
            // The handle is closed before the result is checked, so it is closed on both the
            // success and the -1 path. The exception path returns from the catch without reaching
            // this line.
            db.close();
            if (li_row_id == -1) {
                return ErrorLogic.returnJson(-1, "บันทึกข้อมูลไม่สำเร็จ", null);
            }
        } catch (Exception ex) {
            Log.d("InsertEwallet :", String.valueOf(ex));
            ex.printStackTrace();
            return ErrorLogic.returnJson(-1, "เกิดความผิดพลาดขึ้นภายในระบบ", null);
        }
        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
    }

    /**
     * Unlike the version in M_Ewallet_OwnerLogic, this method takes seq from the caller and
     * requires it along with ew_id. It writes to m_ewallet_owner by literal name rather than
     * TABLE_NAME.
     */
    public static JSONObject InsertEwalletOwner(SQLiteDatabase db, DB_M_EWALLET_OWNER In_dt_M_Ewallet_Owner) {
        //ตรวจสอบก่อนว่า Primary key เป็น null หรือไม่
        if (In_dt_M_Ewallet_Owner.ew_id == null
                || In_dt_M_Ewallet_Owner.seq == null) {

            return ErrorLogic.returnJson(-2, "เกิดความผิดพลาดจากตัวแปร ส่งมาไม่ครบ ", null);
        }

        try {
            //เขียนข้อมูลลง Table
            ContentValues ls_data = new ContentValues();

            //Build Insert Data
            ls_data.put("ew_id", In_dt_M_Ewallet_Owner.ew_id);
            ls_data.put("seq", In_dt_M_Ewallet_Owner.seq);
            ls_data.put("outlet_id", In_dt_M_Ewallet_Owner.outlet_id);
            ls_data.put("user_id", In_dt_M_Ewallet_Owner.user_id);

            long li_row_id = db.insert("m_ewallet_owner", null, ls_data);
            db.close();
            if (li_row_id == -1) {
                return ErrorLogic.returnJson(-1, "บันทึกข้อมูลไม่สำเร็จ", null);
            }
        } catch (Exception ex) {
            Log.d("InsertEwallet :", String.valueOf(ex));
            ex.printStackTrace();
            return ErrorLogic.returnJson(-1, "เกิดความผิดพลาดขึ้นภายในระบบ", null);
        }
        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
    }

    /**
     * Despite the name, this updates the passcode of an existing m_ewallet row matched by ew_id
     * rather than inserting one. A null passcode is written as NULL.
     */
    public static JSONObject InsertEwalletPasscode(SQLiteDatabase db, String In_dt_M_Ewallet_ID, String In_s_passcode) {
        //ตรวจสอบก่อนว่า Primary key เป็น null หรือไม่
        if (In_dt_M_Ewallet_ID == null) {
            return ErrorLogic.returnJson(-2, "เกิดความผิดพลาดจากตัวแปร ส่งมาไม่ครบ ", null);
        }

        try {
            //เขียนข้อมูลลง Table
            ContentValues ls_data = new ContentValues();

            //Build Update Data
            ls_data.put("passcode", In_s_passcode);
            // update returns the number of rows changed, and ew_id is bound through the ?
            // placeholder. Only a count of exactly 1 is reported as success. An unknown ew_id
            // gives 0 and returns -1.
            long li_num_row = db.update(TABLE_NAME, ls_data, "ew_id = ?", new String[]{In_dt_M_Ewallet_ID});

            db.close();
            if (li_num_row == 1) {
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
            } else {
                return ErrorLogic.returnJson(-1, "บันทึกข้อมูลไม่สำเร็จ", null);
            }
        } catch (Exception ex) {
            Log.d("InsertEwallet :", String.valueOf(ex));
            ex.printStackTrace();
            return ErrorLogic.returnJson(-1, "เกิดความผิดพลาดขึ้นภายในระบบ", null);
        }
    }

    /**
     * Returns {"ARRAY": [{"passcode", "mobile"}, ...]} in cursor order with status 1 when the
     * table has rows. When the table is empty, it returns the same wrapper with an empty array and
     * status -1. Any exception gives -2 with no data.
     */
    public static JSONObject getAllEwallet(SQLiteOpenHelper dbHandler) {
        SQLiteDatabase db_read = dbHandler.getReadableDatabase();
        try {
            JSONArray li_array = new JSONArray();
            // Every column is selected, but only passcode and mobile are copied into the result.
            Cursor cur = db_read.rawQuery("SELECT * FROM " + "m_ewallet", null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    // The loop runs getCount times and advances the cursor at the end of each
                    // pass. For example, three rows fill array indices 0, 1 and 2.
                    for (int i = 0; i < cur.getCount(); i++) {
                        JSONObject li_setdata = new JSONObject();
                        li_setdata.put("passcode", cur.getString(cur.getColumnIndex("passcode")));
                        li_setdata.put("mobile", cur.getString(cur.getColumnIndex("mobile")));
                        li_array.put(i, li_setdata);
                        cur.moveToNext();
                    }
                }
            }
            JSONObject li_data = new JSONObject();
            li_data.put("ARRAY", li_array);
            // Moving to the first row again is only a test of whether any row exists. It has to
            // run before the cursor is closed on the next line.
            boolean lb_has_row = cur.moveToFirst();
            cur.close();
            db_read.close();
            if (lb_has_row) {
                return ErrorLogic.returnJson(1, "ได้รับข้อมูล", li_data);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", li_data);
            }
        } catch (Exception ex) {
            // TABLE_NAME is appended so the message names m_ewallet.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
        }
    }
}

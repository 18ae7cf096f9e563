/*
 * Inserts owner rows into m_ewallet_owner, numbering seq per outlet as one more than the highest
 * seq already stored for that outlet. InsertEwalletOwner first calls CheckMaxID on the same open
 * database, then inserts and closes it. CheckMaxID passes its result through the static fields
 * setData and NewSeq, so their values carry over from one call to the next.
 */
package com.britelin.dbd.BussinessLogic.M_Ewallet_Owner;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET_OWNER;

import org.json.JSONObject;

public class M_Ewallet_OwnerLogic {
    //************************************************************************************** ประกาศค่าเริ่มต้น
    private static String TABLE_NAME = "m_ewallet_owner";

    private static JSONObject setData;
    private static String NewSeq;
    //************************************************************************************** ฟังก์ชั่น Check ค่าล่าสุดของ Table
    private static String CheckMaxID(SQLiteDatabase db, String in_OutletID) {
        //Get MaxID from Table
        try {
            // MAX over no matching rows still yields one row whose value is NULL. getString then
            // returns null, and the later lookup falls back to null.
            Cursor li_cur = db.rawQuery("SELECT MAX(seq) AS Maxid FROM " + TABLE_NAME + " where outlet_id = ?", new String[]{in_OutletID});
            if (li_cur != null) {
                if (li_cur.moveToFirst()) {
                    for (int i = 0; i < li_cur.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("Maxid", li_cur.getString(0));
                        li_cur.moveToNext();
                    }
                }
                // After closing the cursor, the stored max is read back and turned into the next
                // seq. A null max gives "1", and a max of "4" gives "5". A value that is not an
                // integer throws NumberFormatException, which is caught below.
                li_cur.close();
                //ดึงค่าล่าสุดของ Seq ที่ Table
                String maxid = setData.optString("Maxid", null);
                //เพิ่มค่าของ Seq อีก 1 จาก MaxID
                NewSeq = maxid == null ? String.valueOf(1) : String.valueOf(Integer.parseInt(maxid) + 1);
            } else {
                //นำค่าตัวเลขเริ่มต้นใส่ลงไป
                NewSeq = String.valueOf(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On an exception, this returns whatever NewSeq holds from the previous call, or null
            // if no call has set it yet.
            return NewSeq;
        }
        //ส่งค่าตัวเลข ของ Seq ใหม่ ตอบกลับ
        return NewSeq;
    }

    /**
     * The seq lookup uses the In_sz_OutletID parameter, while the stored outlet_id comes from the
     * passed object. Only ew_id is checked for null.
     */
    public static JSONObject InsertEwalletOwner(SQLiteDatabase db, DB_M_EWALLET_OWNER In_dt_M_Ewallet_Owner, String In_sz_OutletID) {
        //ตรวจสอบก่อนว่า Primary key เป็น null หรือไม่
        if (In_dt_M_Ewallet_Owner.ew_id == null) {
            return ErrorLogic.returnJson(-2, "เกิดความผิดพลาดจากตัวแปร ส่งมาไม่คบ ", null);
        }
        try {
            // ดึงลำดับใหม่ของ TABLE ในรูปแบบ SEQ
            String li_new_seq = CheckMaxID(db, In_sz_OutletID);

            //เขียนข้อมูลลง Table
            ContentValues ls_data = new ContentValues();

            //Build Insert Data
            ls_data.put("ew_id", In_dt_M_Ewallet_Owner.ew_id);
            // The seq computed above is inserted as the new row's seq. It is only read from the
            // table here, not reserved in it.
            ls_data.put("seq", li_new_seq);
            ls_data.put("outlet_id", In_dt_M_Ewallet_Owner.outlet_id);
            ls_data.put("user_id", In_dt_M_Ewallet_Owner.user_id);

            long li_result = db.insert(TABLE_NAME, null, ls_data);
            // The handle is closed after the insert, so the caller cannot reuse it.
            db.close();
            if (li_result == -1) {
                return ErrorLogic.returnJson(-1, "เกิดความผิดพลาดขึ้นภายในระบบ", null);
            }
        } catch (Exception ex) {
            Log.d("InsertEwalletOwner :", String.valueOf(ex));
            ex.printStackTrace();
            return ErrorLogic.returnJson(-1, "เกิดความผิดพลาดขึ้นภายในระบบ", null);
        }
        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
    }
}

/*
 * Inserts and updates rows of the zz_sg_type lookup table keyed by cpw_type, returning ErrorLogic
 * JSON whose status is 1 on success, -1 on a rejected or failed write and -2 on missing input or
 * an exception. insert refuses an empty name and consults CheckLogic.isDuplicate on the key before
 * writing. update overwrites the name and remark of the row with the same key. Each successful
 * write path closes the database it was handed.
 */
package com.britelin.dbd.BussinessLogic.Cpw_Type;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_CPW_TYPE;

import org.json.JSONObject;

public class Cpw_TypeLogic {

    private static String TABLE_NAME = "zz_sg_type";

    //Column
    private static String cpw_type = "cpw_type";
    private static String cpw_type_name = "cpw_type_name";
    private static String remark = "remark";

    private static JSONObject setData;

    public static JSONObject insert(DB_ZZ_CPW_TYPE cpw_type_data, SQLiteDatabase db) {
        /*insert into SQLite*/
        ContentValues values = new ContentValues();
        long r;
        // The check uses "".equals, so a null name is not caught; only an empty string leads to
        // -2.
        if (!"".equals(cpw_type_data.getcpw_type_name())) {

            values.put(cpw_type, cpw_type_data.getcpw_type());
            values.put(Cpw_TypeLogic.cpw_type_name, cpw_type_data.getcpw_type_name());
            values.put(Cpw_TypeLogic.remark, cpw_type_data.getremark());
            // An existing cpw_type stops the insert with -1; the database is not closed on this
            // branch.
            boolean check = CheckLogic.isDuplicate(db, TABLE_NAME, Cpw_TypeLogic.cpw_type, cpw_type_data.getcpw_type());
            if (!check) {
                r = db.insert(TABLE_NAME, null, values);
                db.close();
                // insert returns the new row id, or -1 on failure
                if (r != -1) {
                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
                } else {
                    return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
                }
            }
            else{
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        } else {
            return ErrorLogic.returnJson(-2, "ข้อมูลตัวแปรไม่ครบ", null);
        }
    }

    public static JSONObject update(DB_ZZ_CPW_TYPE cpw_type_data, SQLiteDatabase db) {
        try {
            /*update SQLite*/
            ContentValues values = new ContentValues();
            long r;
            values.put(cpw_type, cpw_type_data.getcpw_type());
            values.put(Cpw_TypeLogic.cpw_type_name, cpw_type_data.getcpw_type_name());
            values.put(Cpw_TypeLogic.remark, cpw_type_data.getremark());

            // The key is converted to a string to bind the single where-clause placeholder.
            String[] whereParams = {String.valueOf(cpw_type_data.getcpw_type())};
            r = db.update(TABLE_NAME, values, cpw_type + " = ?", whereParams);

            db.close();

            // Only a change of exactly one row counts as success; a missing key updates 0 rows and
            // returns -1.
            if (r == 1) {
                // setData is never assigned in this class, so the payload passed here is null.
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);
            }
        } catch (Exception e) {
            // Exceptions are reported as -2 with no payload.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

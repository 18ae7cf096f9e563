/*
 * Inserts and updates zz_run_doc_type rows from a DB_ZZ_RUN_DOC_TYPE object, mapping its
 * run_doc_type, run_doc_type_name and remark into ContentValues. run_doc_type is the key: insert
 * is refused when CheckLogic.isDuplicate returns true for it, and update selects the row by it.
 * The database handed in is closed after each write. Results come back as JSONObjects from
 * ErrorLogic.returnJson with status 1 on success, -1 on refusal or failure, and -2 on an exception
 * in update.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Run_Doc_Type;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_RUN_DOC_TYPE;

import org.json.JSONObject;

public class ZZ_Run_Doc_TypeLogic {
    private static JSONObject setData;
    private static String   run_doc_type = "run_doc_type",
                            run_doc_type_name = "run_doc_type_name",
                            TABLE_NAME = "zz_run_doc_type",
                            remark = "remark";

    public static JSONObject insert(DB_ZZ_RUN_DOC_TYPE DB_ZZ_run_doc_type, SQLiteDatabase database ){
        ContentValues values = new ContentValues();
        values.put(run_doc_type, DB_ZZ_run_doc_type.getRun_doc_type());
        values.put(run_doc_type_name, DB_ZZ_run_doc_type.getRun_doc_type_name());
        values.put(remark, DB_ZZ_run_doc_type.getRemark());

        // Checked before inserting, so a flagged run_doc_type returns -1 and no row is written.
        if(CheckLogic.isDuplicate(database, TABLE_NAME, run_doc_type, DB_ZZ_run_doc_type.getRun_doc_type())){
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

        // newRowId is -1 when SQLite could not add the row, otherwise the id of the new row.
        long newRowId = database.insert(TABLE_NAME, null, values);
        database.close();

        // insert returns the new row id, or -1 on failure
        if(newRowId != -1) return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)" ,null);
        else  return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(" ,null);

    } // end insert

    public static JSONObject update(DB_ZZ_RUN_DOC_TYPE dB_zz_run_doc_type, SQLiteDatabase database){
        try{
            ContentValues values = new ContentValues();
            values.put(run_doc_type, dB_zz_run_doc_type.getRun_doc_type());
            values.put(run_doc_type_name, dB_zz_run_doc_type.getRun_doc_type_name());
            values.put(remark, dB_zz_run_doc_type.getRemark());


            // Which row to update, based on the run doc type
            String selection = run_doc_type + " = ?";
            // For example, run_doc_type "X" gives the selection "run_doc_type = ?" with args
            // {"X"}. Because the key is written back unchanged, only the name and remark columns
            // actually differ afterwards.
            String[] selectionArgs = { String.valueOf(dB_zz_run_doc_type.getRun_doc_type()) };
            long updateCount = database.update( TABLE_NAME, values, selection, selectionArgs);
            database.close();

            // Success needs exactly one changed row. Zero matches, or several, fall through to -1.
            if(updateCount == 1) return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);

        } catch (Exception ex){
            // Closes the database without a null check before returning -2 for any exception
            // raised in the try.
            database.close();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    } // end update
}

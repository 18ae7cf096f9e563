/*
 * Inserts and updates zz_run_doc_method rows from a DB_ZZ_RUN_DOC_METHOD object, copying its
 * run_method, run_method_name and remark into ContentValues. run_method acts as the key: insert
 * refuses a value that CheckLogic.isDuplicate flags, and update matches the row on it. Each write
 * closes the database afterwards. Every result is a JSONObject built by ErrorLogic.returnJson. Its
 * first argument is 1 for success, -1 for a refused or failed write, and -2 when update throws.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Run_Doc_Method;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_RUN_DOC_METHOD;

import org.json.JSONObject;

public class ZZ_Run_Doc_MethodLogic {
    private static JSONObject setData;
    private static String   run_method = "run_method",
                            run_method_name = "run_method_name",
                            TABLE_NAME = "zz_run_doc_method",
                            remark = "remark";

    public static JSONObject insert(DB_ZZ_RUN_DOC_METHOD DB_ZZ_run_doc_method, SQLiteDatabase ReadDatabase ){
        ContentValues values = new ContentValues();
        values.put(run_method, DB_ZZ_run_doc_method.getRun_method());
        values.put(run_method_name, DB_ZZ_run_doc_method.getRun_method_name());
        values.put(remark, DB_ZZ_run_doc_method.getRemark());

        // The duplicate check runs before insert. A flagged run_method therefore returns -1
        // without writing any row.
        if(CheckLogic.isDuplicate(ReadDatabase, TABLE_NAME, run_method, DB_ZZ_run_doc_method.getRun_method())){
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }

        // SQLiteDatabase.insert gives the new row id, or -1 when the row could not be written.
        long newRowId = ReadDatabase.insert(TABLE_NAME, null, values);
        ReadDatabase.close();

        // insert returns the new row id, or -1 on failure
        if(newRowId != -1) return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)" ,null);
        else  return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(" ,null);

    } // end insert

    public static JSONObject update(DB_ZZ_RUN_DOC_METHOD dB_zz_run_doc_method, SQLiteDatabase database){
        try{
            // New value for one column
            ContentValues values = new ContentValues();
            values.put(run_method, dB_zz_run_doc_method.getRun_method());
            values.put(run_method_name, dB_zz_run_doc_method.getRun_method_name());
            values.put(remark, dB_zz_run_doc_method.getRemark());

            // Which row to update, based on the run method
            String selection = run_method + " = ?";
            String[] selectionArgs = { String.valueOf(dB_zz_run_doc_method.getRun_method()) };
            // The key column is also among the values set, so the matched row keeps the same
            // run_method. For example, run_method "A" builds the selection "run_method = ?" with
            // args {"A"}.
            long updateCount = database.update( TABLE_NAME, values, selection, selectionArgs);
            database.close();

            // Only an update count of exactly one reports success. A count of zero (no row with
            // that run_method) or more than one reports -1.
            if(updateCount == 1) return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ :)", setData);
            return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ :(", null);

        }catch (Exception ex){
            // Any exception in the try lands here and returns -2, closing the database first when
            // it is non-null.
            if(database != null) database.close();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(", null);
        }
    }
}

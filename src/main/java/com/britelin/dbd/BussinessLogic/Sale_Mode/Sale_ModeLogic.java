/*
 * Inserts and lists sale modes in the zz_sale_mode SQLite table and answers with JSON built by
 * ErrorLogic.returnJson. insert writes a DB_ZZ_SALE_MODE object's three columns after checking
 * that its sale_mode is not already present. getSaleMode opens a readable database from the
 * helper, turns each row into a JSON object of strings and wraps them under "ARRAY". The result
 * codes are 1 for success, -1 for a refusal, a failure or an empty table, and -2 when an exception
 * is caught.
 */
package com.britelin.dbd.BussinessLogic.Sale_Mode;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_SALE_MODE;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sale_ModeLogic {

    /**
     * getSaleMode overwrites this for each row and then with the final wrapper, so it always holds
     * the last object built.
     */
    private static JSONObject setData;

    private static String TABLE_NAME = "zz_sale_mode";

    private static String sale_mode = "sale_mode";
    private static String sale_mode_name = "sale_mode_name";
    private static String remark = "remark";

    /**
     * Returns 1 when sale_mode is new and the row is written. A duplicate key or a failed insert
     * returns -1.
     */
    public static JSONObject insert(final DB_ZZ_SALE_MODE db, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(sale_mode , db.getsale_mode());
        values.put(sale_mode_name , db.getsale_mode_name());
        values.put(remark , db.getremark());

        //check duplicate data
        if(!CheckLogic.isDuplicate(sqLiteDatabase, TABLE_NAME, sale_mode, db.getsale_mode())){
            long rowId = sqLiteDatabase.insert(TABLE_NAME, null, values);
            // Closed before the row id is tested, so both outcomes of the insert hand the caller a
            // closed database.
            sqLiteDatabase.close();
            if (rowId == -1) {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }

    public static JSONObject getSaleMode(final SQLiteOpenHelper m_dBHelper){
        SQLiteDatabase db = m_dBHelper.getReadableDatabase();
        Cursor c = null;

        try{
            JSONArray data_arr = new JSONArray();

            // SQLite table names ignore case, so ZZ_SALE_MODE names the same table as TABLE_NAME.
            String sql = "SELECT * FROM " + "ZZ_SALE_MODE";
            c = db.rawQuery(sql, null);

            if(c != null) {
                if (c.moveToFirst()) {
                    // Walks getCount rows from the first, with one moveToNext per pass. Two rows
                    // fill data_arr[0] and data_arr[1] in query order.
                    int index = c.getCount();
                    for (int cursor_index = 0; cursor_index < index; cursor_index++) {
                        setData = new JSONObject();

                        String s_sale_mode               = c.getString(c.getColumnIndex(sale_mode));
                        String s_sale_mode_name              = c.getString(c.getColumnIndex(sale_mode_name));
                        String s_remark                     = c.getString(c.getColumnIndex(remark));

                        setData.put(sale_mode                      , s_sale_mode);
                        setData.put(sale_mode_name                     , s_sale_mode_name);
                        setData.put(remark                           , s_remark);

                        data_arr.put(cursor_index, setData);

                        c.moveToNext();
                        System.out.println(setData);
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", data_arr);

            db.close();

            // The code is 1 when the query had a first row and -1 otherwise. An empty table still
            // returns an ARRAY with no entries.
            if(c.moveToFirst()){
                return ErrorLogic.returnJson(
                        1,
                        "ได้รับข้อมูล",
                        setData
                );
            } else {
                return ErrorLogic.returnJson(
                        -1,
                        "เกิดข้อผิดพลาดในการดึงข้อมูล",
                        setData
                );
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(
                    -2,
                    "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ",
                    null
            );
        }finally {
            // Closes the cursor on every exit, including the -2 path from the catch.
            if (c != null) {
                c.close();
            }
        }
    }
}

/*
 * Reads the active rows of the z_bank SQLite table and returns their bank_id and bank_name as a
 * JSON array wrapped in an ErrorLogic.returnJson result. getBackList is an instance method and,
 * unlike the insert and update classes, leaves the passed database open, closing only its own
 * cursor in the finally block.
 */
package com.britelin.dbd.BussinessLogic.Z_Bank;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z_BankLogic {
    private static String TABLE_NAME = "z_bank";

    private static String bank_id = "bank_id";
    private static String bank_code = "bank_code";
    private static String bank_name = "bank_name";
    private static String bank_name_en = "bank_name_en";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static String edit_date = "edit_date";
    private static String edit_by = "edit_by";
    private static String create_date = "create_date";
    private static String create_by = "create_by";

    /**
     * Reassigned for each row as that row's object, then replaced by the wrapper that holds the
     * finished array.
     */
    private static JSONObject setData;

    public JSONObject getBackList(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // Rows whose inactive is NULL are also left out, because NULL = 0 is not true in SQL.
            String sql = "select bank_id,bank_name from " + TABLE_NAME + " where " + inactive + " = 0";
            cursor = db.rawQuery(sql, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    JSONArray array = new JSONArray();
                    // The loop runs getCount times and advances with moveToNext, reading every
                    // value as a string.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put(bank_id, cursor.getString(cursor.getColumnIndex(bank_id)));
                        setData.put(bank_name, cursor.getString(cursor.getColumnIndex(bank_name)));
                        array.put(i, setData);
                        cursor.moveToNext();
                    }

                    setData = new JSONObject();
                    // The rows are returned under the key "ARRAY", so a caller reads them from
                    // that key of the data object.
                    setData.put("ARRAY", array);
                    return ErrorLogic.returnJson(1, "Load Success", setData);
                }
            }
            // Reached when the query returns no rows.
            return ErrorLogic.returnJson(-1, "Data Not found", null);

        } catch (Exception ex) {
            // Any failure, such as a missing table or a JSONException, gives code -1000.
            return ErrorLogic.returnJson(-1000, "Internal Error", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}

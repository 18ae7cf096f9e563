/*
 * Reads and writes rows of the zz_policy SQLite table and answers each call with a JSON result
 * built by ErrorLogic.returnJson. insert and update copy a DB_ZZ_POLICY object's six columns into
 * ContentValues. getPolicy opens a readable database from the helper, turns each row into a JSON
 * object of strings and wraps the list under "ARRAY". The result codes are 1 for success, -1 for a
 * refused or failed operation and -2 when an exception is caught. The static setData field is
 * shared by all three methods, so update's success payload is whatever getPolicy last stored
 * there.
 */
package com.britelin.dbd.BussinessLogic.Policy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_POLICY;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolicyLogic {
    /**
     * getPolicy reassigns this for each row and finally to the {"ARRAY": [...]} wrapper, and
     * update returns it as data, so update's payload is null until getPolicy has run once.
     */
    private static JSONObject setData;

    private static String TABLE_NAME = "zz_policy";

    /**
     * Column names of zz_policy, used as ContentValues keys, cursor column names and JSON keys
     * alike.
     */
    private static String policy_id = "policy_id";
    private static String policy_name = "policy_name";
    private static String description = "description";
    private static String memo = "memo";
    private static String policy_value = "policy_value";
    private static String can_set = "can_set";

    public static JSONObject insert(final DB_ZZ_POLICY db, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(policy_id                    , db.getPolicy_id());
        values.put(policy_name                  , db.getPolicy_name());
        values.put(description                  , db.getdescription());
        values.put(memo                         , db.getmemo());
        values.put(policy_value                 , db.getpolicy_value());
        values.put(can_set                      , db.getcan_set());

        //check duplicate data
        if(!CheckLogic.isDuplicate(sqLiteDatabase, TABLE_NAME, policy_id, db.getPolicy_id())){
            long id = sqLiteDatabase.insert(TABLE_NAME, null, values);
            // Closed before the row id is tested, so the caller gets the database back closed
            // whether or not the insert worked.
            sqLiteDatabase.close();
            // insert returns the new row id, or -1 on failure
            if(id != -1){
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
            }
        } else {
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }


    public static JSONObject update(final DB_ZZ_POLICY db, SQLiteDatabase sqLiteDatabase){
        try {
            ContentValues values = new ContentValues();
            values.put(policy_id                    , db.getPolicy_id());
            values.put(policy_name                  , db.getPolicy_name());
            values.put(description                  , db.getdescription());
            values.put(memo                         , db.getmemo());
            values.put(policy_value                 , db.getpolicy_value());
            values.put(can_set                      , db.getcan_set());

            // Every column, policy_id included, is overwritten on the row whose policy_id matches,
            // with the id bound as a string to the ? placeholder.
            long rec = sqLiteDatabase.update(TABLE_NAME, values, policy_id + " = ?", new String[] { String.valueOf(db.getPolicy_id()) });

            sqLiteDatabase.close();

            // Only exactly one changed row counts as success. An unknown id changes 0 rows and
            // gives -1.
            if(rec == 1){
                return ErrorLogic.returnJson(
                        1,
                        "แก้ไขข้อมูลสำเร็จ :)",
                        setData
                );
            } else {
                return ErrorLogic.returnJson(
                        -1,
                        "แก้ไขข้อมูลไม่สำเร็จ :(",
                        null
                );
            }

        }catch (Exception e){
            // Any exception from building the values, updating or closing lands here and returns
            // code -2 with no data.
            return ErrorLogic.returnJson(
                    -2,
                    "เกิดการผิดพลาดจากการแก้ไขข้อมูล :(",
                    null
            );
        }
    }



    /**
     * The caller passes no open database. One is taken from the helper and closed inside the
     * method.
     */
    public static JSONObject getPolicy(final SQLiteOpenHelper m_dBHelper){
        SQLiteDatabase db = m_dBHelper.getReadableDatabase();
        Cursor c = null;

        try{
            JSONArray data_arr = new JSONArray();

            // SQLite table names ignore case, so ZZ_POLICY names the same table as TABLE_NAME.
            String sql = "SELECT * FROM " + "ZZ_POLICY";
            c = db.rawQuery(sql, null);

            if(c != null) {
                if (c.moveToFirst()) {
                    // Runs getCount passes from the first row and calls moveToNext at the end of
                    // each. With 3 rows it fills data_arr indexes 0, 1 and 2 in query order.
                    int index = c.getCount();
                    for (int cursor_index = 0; cursor_index < index; cursor_index++) {
                        setData = new JSONObject();

                        // Every column is read as a string, so can_set reaches the JSON as text. A
                        // NULL column gives null, and JSONObject.put with null leaves that key
                        // out.
                        String s_policy_id                  = c.getString(c.getColumnIndex(policy_id));
                        String s_policy_name                = c.getString(c.getColumnIndex(policy_name));
                        String s_description                = c.getString(c.getColumnIndex(description));
                        String s_memo                       = c.getString(c.getColumnIndex(memo));
                        String s_policy_value               = c.getString(c.getColumnIndex(policy_value));
                        String s_can_set                    = c.getString(c.getColumnIndex(can_set));

                        setData.put(policy_id                      , s_policy_id);
                        setData.put(policy_name                    , s_policy_name);
                        setData.put(description                    , s_description);
                        setData.put(memo                           , s_memo);
                        setData.put(policy_value                   , s_policy_value);
                        setData.put(can_set                        , s_can_set);

                        data_arr.put(cursor_index, setData);

                        c.moveToNext();
                        System.out.println(setData);
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", data_arr);

            db.close();

            // The code depends only on whether the query had a row. An empty table gives -1 but
            // still carries the empty ARRAY.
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
        } finally {
            // Closes the cursor on every exit, including both returns and the -2 path.
            if (c != null) {
                c.close();
            }
        }
    }
}

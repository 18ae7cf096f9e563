/*
 * Reads and writes rows of the m_hotkey_detail SQLite table for a caller that passes in a
 * SQLiteDatabase and, for inserts, filtered reads and deletes, a DB_M_HOTKEY_DETAIL carrying the
 * key values. Each method builds its reply through ErrorLogic.returnJson with a numeric code and a
 * Thai message, and the read methods put their rows as JSON objects in a list under an "ARRAY"
 * key. Inserts and soft deletes close the database they are given, while the read methods leave it
 * open and close only their cursors. getHotkeyDetail_Type3 chains two queries, resolving a hotkey
 * row to the matching m_item rows. The read methods share two static JSONObject fields as scratch
 * space.
 */
package com.britelin.dbd.BussinessLogic.M_Hotkey_Detail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_HOTKEY_DETAIL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so nothing is kept per instance; the only state that outlives a call is
 * held in setData and setData1.
 */
public class M_Hotkey_DetailLogic {

    /**
     * Column names of m_hotkey_detail. Each string is used both in the SQL and as the JSON key for
     * that column in the read results, so renaming one changes the query and the keys callers see.
     */
    private static String TABLE_NAME = "m_hotkey_detail";
    private static String outlet_id = "outlet_id";
    private static String hk_id = "hk_id";
    private static String kid = "kid";
    private static String pid = "pid";
    private static String hk_name = "hk_name";
    private static String hk_name1 = "hk_name1";
    private static String hk_name2 = "hk_name2";
    private static String hk_name3 = "hk_name3";
    private static String hk_name4 = "hk_name4";
    private static String hk_name5 = "hk_name5";
    private static String hk_type = "hk_type";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String nitem_id = "nitem_id";
    private static String func_id = "func_id";
    private static String func_value = "func_value";
    private static String hk_cond = "hk_cond";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String sort_by = "sort_by";

    /**
     * Scratch objects for the read methods. setData holds each row being built and then the
     * {"ARRAY": [...]} wrapper, and setData1 does the same for m_item rows in
     * getHotkeyDetail_Type3. Being static, they are shared by every call of these methods.
     */
    private static JSONObject setData;
    private static JSONObject setData1;

    /**
     * Copies 20 columns from hotkeyDetail into one new row. The inactive column is not written, so
     * the row takes the table's default for it; the filtered reads count a null there as active.
     */
    public static JSONObject InsertHotkeyDetails(DB_M_HOTKEY_DETAIL hotkeyDetail, SQLiteDatabase db) {
        ContentValues values;
        try {
            values = new ContentValues();
            values.put(outlet_id, hotkeyDetail.getOutlet_id());
            values.put(hk_id, hotkeyDetail.getHk_id());
            values.put(kid, hotkeyDetail.getKid());
            values.put(pid, hotkeyDetail.getPid());
            values.put(hk_name, hotkeyDetail.getHk_name());
            values.put(hk_name1, hotkeyDetail.getHk_name1());
            values.put(hk_name2, hotkeyDetail.getHk_name2());
            values.put(hk_name3, hotkeyDetail.getHk_name3());
            values.put(hk_name4, hotkeyDetail.getHk_name4());
            values.put(hk_name5, hotkeyDetail.getHk_name5());
            values.put(hk_type, hotkeyDetail.getHk_type());
            values.put(outlet_item_id, hotkeyDetail.getOutlet_item_id());
            values.put(item_id, hotkeyDetail.getItem_id());
            values.put(nitem_id, hotkeyDetail.getNitem_id());
            values.put(func_id, hotkeyDetail.getFunc_id());
            values.put(func_value, hotkeyDetail.getFunc_value());
            values.put(hk_cond, hotkeyDetail.getHk_cond());
            values.put(pic_path, hotkeyDetail.getPic_path());
            values.put(pic_path_local, hotkeyDetail.getPic_path_local());
            values.put(sort_by, hotkeyDetail.getSort_by());

            // SQLiteDatabase.insert returns the new row id, or -1 on failure. On both branches the
            // database is closed before returning, so the caller cannot reuse the handle it passed
            // in. Code 1 means saved and -1 means not saved.
            if (db.insert(TABLE_NAME, null, values) != -1) {
                db.close();
                JSONObject Msg = ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ ", null);
                return Msg;
            } else {
                db.close();
                JSONObject Msg = ErrorLogic.returnJson(-1, "บันทึกข้อมูลไม่สำเร็จ ", null);
                return Msg;
            }
        } catch (Exception ex) {
            // An exception while building or inserting the row, for example a null hotkeyDetail,
            // gives code -2.
            JSONObject setData = ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดจาก  InsertHotkeyDetails", null);
            return setData;
        }
    }

    /**
     * Returns every row of the table, including rows marked inactive by deleteHotkeyDetails, with
     * each column read as a string. The reply has code 1 and {"ARRAY": [...]} when at least one
     * row exists, -1 with no data for an empty table, and -2 on any exception.
     */
    public static JSONObject selectAllData( SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Walks the cursor from the first row and stores row i at array index i, so
                    // the array keeps the query's row order.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        // Columns are read by position 0 to 20 here, skipping py_id at 16, so this
                        // only works while the table's column order matches the order of these keys;
                        // other methods read columns by name.
                        setData.put(outlet_id, cursor.getString(0));
                        setData.put(hk_id, cursor.getString(1));
                        setData.put(kid, cursor.getString(2));
                        setData.put(pid, cursor.getString(3));
                        setData.put(hk_name, cursor.getString(4));
                        setData.put(hk_name1, cursor.getString(5));
                        setData.put(hk_name2, cursor.getString(6));
                        setData.put(hk_name3, cursor.getString(7));
                        setData.put(hk_name4, cursor.getString(8));
                        setData.put(hk_name5, cursor.getString(9));
                        setData.put(hk_type, cursor.getString(10));
                        setData.put(outlet_item_id, cursor.getString(11));
                        setData.put(item_id, cursor.getString(12));
                        setData.put(nitem_id, cursor.getString(13));
                        setData.put(func_id, cursor.getString(14));
                        setData.put(func_value, cursor.getString(15));
                        setData.put(hk_cond, cursor.getString(17));
                        setData.put(pic_path, cursor.getString(18));
                        setData.put(pic_path_local, cursor.getString(19));
                        setData.put(sort_by, cursor.getString(20));
                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            // moveToFirst is called again after the loop only to learn whether the query returned
            // any row. On an empty table it is false, which selects the -1 reply.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                JSONObject Msg = ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว", setData);
                return Msg;
            } else {
                JSONObject Msg = ErrorLogic.returnJson(-1, "ไม่พบข้อมูล", null);
                return Msg;
            }
        } catch (Exception ex) {
            JSONObject setData = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก selectAllData Hotkey Details", null);
            return setData;
        }
    }

    /**
     * Returns the rows for an outlet_id and hk_id, narrowed by pid when pid is not empty, leaving
     * out rows soft-deleted by deleteHotkeyDetails. The result has the same "ARRAY" shape and codes
     * as selectAllData.
     */
    public static JSONObject getHotkeyDetailsInfo(DB_M_HOTKEY_DETAIL hotkeyDetail, SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        // The key values are logged before the try block. String concatenation turns a null into
        // the text "null", so these lines run even when the lookup later fails.
        Log.d("getOutlet_id", "" + hotkeyDetail.getOutlet_id());
        Log.d("getHk_id", "" + hotkeyDetail.getHk_id());
        Log.d("getPid", "" + hotkeyDetail.getPid());
        try {
            Cursor cursor = null;
            // An empty pid means no filter on pid
            if (hotkeyDetail.getPid().equals("")) {
                // ifnull(inactive, 0) = 0 keeps rows whose inactive is null or 0 and drops rows
                // set to 1 by deleteHotkeyDetails. For example, outlet_id "1", hk_id "2" and pid
                // "" match every active row of hotkey 2 at outlet 1, while pid "7" narrows that to
                // rows with pid 7.
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + outlet_id + " = ? AND " + hk_id + " = ? AND ifnull(inactive, 0) = 0",
                        new String[]{String.valueOf(hotkeyDetail.getOutlet_id()), String.valueOf(hotkeyDetail.getHk_id())});
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + outlet_id + " = ? AND " + hk_id + " = ? AND " + pid + " = ? AND ifnull(inactive, 0) = 0",
                        new String[]{String.valueOf(hotkeyDetail.getOutlet_id()), String.valueOf(hotkeyDetail.getHk_id()), String.valueOf(hotkeyDetail.getPid())});
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();

                        // Unlike selectAllData, columns are found by name. The id, type and
                        // sort_by columns are read with getInt, so callers get JSON numbers for
                        // those keys here but strings from the other read methods.
                        setData.put(outlet_id, cursor.getInt(cursor.getColumnIndex(outlet_id)));
                        setData.put(hk_id, cursor.getInt(cursor.getColumnIndex(hk_id)));
                        setData.put(kid, cursor.getInt(cursor.getColumnIndex(kid)));
                        setData.put(pid, cursor.getInt(cursor.getColumnIndex(pid)));
                        setData.put(hk_name, cursor.getString(cursor.getColumnIndex(hk_name)));
                        setData.put(hk_name1, cursor.getString(cursor.getColumnIndex(hk_name1)));
                        setData.put(hk_name2, cursor.getString(cursor.getColumnIndex(hk_name2)));
                        setData.put(hk_name3, cursor.getString(cursor.getColumnIndex(hk_name3)));
                        setData.put(hk_name4, cursor.getString(cursor.getColumnIndex(hk_name4)));
                        setData.put(hk_name5, cursor.getString(cursor.getColumnIndex(hk_name5)));
                        setData.put(hk_type, cursor.getInt(cursor.getColumnIndex(hk_type)));
                        setData.put(outlet_item_id, cursor.getInt(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getInt(cursor.getColumnIndex(item_id)));
                        setData.put(nitem_id, cursor.getInt(cursor.getColumnIndex(nitem_id)));
                        setData.put(func_id, cursor.getInt(cursor.getColumnIndex(func_id)));
                        setData.put(func_value, cursor.getString(cursor.getColumnIndex(func_value)));
                        setData.put(hk_cond, cursor.getString(cursor.getColumnIndex(hk_cond)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(sort_by, cursor.getInt(cursor.getColumnIndex(sort_by)));

                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            // Any match with no active rows, such as an outlet_id that has none, gives code -1.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                JSONObject Msg = ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว", setData);
                return Msg;
            } else {
                JSONObject Msg = ErrorLogic.returnJson(-1, "ไม่พบข้อมูล", null);
                return Msg;
            }
        } catch (Exception ex) {
            JSONObject setData = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getHotkeyDetailsInfo", null);
            return setData;
        }
    }

    /**
     * Sets inactive to 1 on every row matching outlet_id, hk_id and kid instead of removing the
     * row. This is why the filtered reads skip such rows while selectAllData still returns them.
     * The database is closed after the update.
     */
    public static JSONObject deleteHotkeyDetails(DB_M_HOTKEY_DETAIL hotkeyDetail, SQLiteDatabase db) {
        long result;

        try {

            // Soft delete: the row is only marked as inactive
            ContentValues values = new ContentValues();
            values.put("inactive", "1");

            result = db.update(TABLE_NAME, values, " outlet_id = ? AND hk_id = ? AND kid = ?", new String[]{hotkeyDetail.getOutlet_id(), hotkeyDetail.getHk_id(), hotkeyDetail.getKid()});
            db.close();

            // update returns the number of rows changed and never -1 on a miss, so keys that match
            // no row still reach the code 1 branch. Only an exception leads to -2.
            System.out.println("Result Delete : " + result);

            if (result != -1) {
                JSONObject setData = ErrorLogic.returnJson(1, "ลบข้อมูลสำเร็จ :)", null);
                return setData;
            } else {
                JSONObject setData = ErrorLogic.returnJson(-1, "ลบข้อมูลไม่สำเร็จ :(", null);
                return setData;
            }
        } catch (Exception ex) {
            JSONObject setData = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก deleteHotkeyDetails :(", null);
            return setData;
        }
    }

    /**
     * Looks up hotkey detail rows by outlet_id, hk_id and kid, leaving out rows soft-deleted by
     * deleteHotkeyDetails. When the first row has hk_type "3",
     * it returns the m_item rows whose item_id equals that row's item_id. Codes: 1 for items
     * found, -1 for no item, -2 when the type is not 3, -4 for no hotkey row or an exception.
     */
    public static JSONObject getHotkeyDetail_Type3(DB_M_HOTKEY_DETAIL hotkeyDetail, SQLiteDatabase db) {
        // jsonArray collects the hotkey rows and jsonArray2 the m_item rows. Only the second is
        // sent back to the caller.
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        try {
            Cursor cursor = null;
            Cursor cursor2 = null;

            // Matches on outlet_id, hk_id and kid together, where getHotkeyDetailsInfo matches on
            // pid instead. Like that method, it leaves out inactive rows.
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + outlet_id + " = ? AND " + hk_id + " = ? AND " + kid + " = ? AND ifnull(inactive, 0) = 0",
                    new String[]{String.valueOf(hotkeyDetail.getOutlet_id()), String.valueOf(hotkeyDetail.getHk_id()), String.valueOf(hotkeyDetail.getKid())});


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();

                        // Every column is read as a string here, so hk_type comes out as text and
                        // the check further down compares it with the string "3".
                        setData.put(outlet_id, cursor.getString(cursor.getColumnIndex(outlet_id)));
                        setData.put(hk_id, cursor.getString(cursor.getColumnIndex(hk_id)));
                        setData.put(kid, cursor.getString(cursor.getColumnIndex(kid)));
                        setData.put(pid, cursor.getString(cursor.getColumnIndex(pid)));
                        setData.put(hk_name, cursor.getString(cursor.getColumnIndex(hk_name)));
                        setData.put(hk_name1, cursor.getString(cursor.getColumnIndex(hk_name1)));
                        setData.put(hk_name2, cursor.getString(cursor.getColumnIndex(hk_name2)));
                        setData.put(hk_name3, cursor.getString(cursor.getColumnIndex(hk_name3)));
                        setData.put(hk_name4, cursor.getString(cursor.getColumnIndex(hk_name4)));
                        setData.put(hk_name5, cursor.getString(cursor.getColumnIndex(hk_name5)));
                        setData.put(hk_type, cursor.getString(cursor.getColumnIndex(hk_type)));
                        setData.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        setData.put(nitem_id, cursor.getString(cursor.getColumnIndex(nitem_id)));
                        setData.put(func_id, cursor.getString(cursor.getColumnIndex(func_id)));
                        setData.put(func_value, cursor.getString(cursor.getColumnIndex(func_value)));
                        setData.put(hk_cond, cursor.getString(cursor.getColumnIndex(hk_cond)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(sort_by, cursor.getString(cursor.getColumnIndex(sort_by)));

                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                // Only hotkeys of type 3 are linked to an item in m_item
                if (setData.getJSONArray("ARRAY").getJSONObject(0).getString("hk_type").equals("3")) {
                    // m_item is queried without any inactive filter, so every m_item row with that
                    // item_id is returned whatever its inactive value.
                    cursor2 = db.rawQuery("SELECT * FROM m_item where item_id = ?",
                            new String[]{setData.getJSONArray("ARRAY").getJSONObject(0).getString("item_id")});

                    if (cursor2 != null) {
                        if (cursor2.moveToFirst()) {
                            for (int i = 0; i < cursor2.getCount(); i++) {
                                setData1 = new JSONObject();

                                // Each m_item column, including inactive, create_by, create_date,
                                // edit_by and edit_date, is copied as a string under its own
                                // column name.
                                setData1.put("outlet_item_id", cursor2.getString(cursor2.getColumnIndex("outlet_item_id")));
                                setData1.put("item_id", cursor2.getString(cursor2.getColumnIndex("item_id")));
                                setData1.put("item_code", cursor2.getString(cursor2.getColumnIndex("item_code")));
                                setData1.put("ipu_code", cursor2.getString(cursor2.getColumnIndex("ipu_code")));
                                setData1.put("barcode", cursor2.getString(cursor2.getColumnIndex("barcode")));
                                setData1.put("it_type_id", cursor2.getString(cursor2.getColumnIndex("it_type_id")));
                                setData1.put("item_name", cursor2.getString(cursor2.getColumnIndex("item_name")));
                                setData1.put("item_name1", cursor2.getString(cursor2.getColumnIndex("item_name1")));
                                setData1.put("item_name2", cursor2.getString(cursor2.getColumnIndex("item_name2")));
                                setData1.put("item_name3", cursor2.getString(cursor2.getColumnIndex("item_name3")));
                                setData1.put("item_name4", cursor2.getString(cursor2.getColumnIndex("item_name4")));
                                setData1.put("item_name5", cursor2.getString(cursor2.getColumnIndex("item_name5")));
                                setData1.put("item_desc", cursor2.getString(cursor2.getColumnIndex("item_desc")));
                                setData1.put("ic_id", cursor2.getString(cursor2.getColumnIndex("ic_id")));
                                setData1.put("ig_id", cursor2.getString(cursor2.getColumnIndex("ig_id")));
                                setData1.put("isg_id", cursor2.getString(cursor2.getColumnIndex("isg_id")));
                                setData1.put("remark", cursor2.getString(cursor2.getColumnIndex("remark")));
                                setData1.put("price", cursor2.getString(cursor2.getColumnIndex("price")));
                                setData1.put("cost", cursor2.getString(cursor2.getColumnIndex("cost")));
                                setData1.put("pic_path", cursor2.getString(cursor2.getColumnIndex("pic_path")));
                                setData1.put("pic_path_local", cursor2.getString(cursor2.getColumnIndex("pic_path_local")));
                                setData1.put("link_name", cursor2.getString(cursor2.getColumnIndex("link_name")));
                                setData1.put("link_path", cursor2.getString(cursor2.getColumnIndex("link_path")));
                                setData1.put("unit_id", cursor2.getString(cursor2.getColumnIndex("unit_id")));
                                setData1.put("order_type", cursor2.getString(cursor2.getColumnIndex("order_type")));
                                setData1.put("inclusive", cursor2.getString(cursor2.getColumnIndex("inclusive")));
                                setData1.put("auto_recal", cursor2.getString(cursor2.getColumnIndex("auto_recal")));
                                setData1.put("inactive", cursor2.getString(cursor2.getColumnIndex("inactive")));
                                setData1.put("create_by", cursor2.getString(cursor2.getColumnIndex("create_by")));
                                setData1.put("create_date", cursor2.getString(cursor2.getColumnIndex("create_date")));
                                setData1.put("edit_by", cursor2.getString(cursor2.getColumnIndex("edit_by")));
                                setData1.put("edit_date", cursor2.getString(cursor2.getColumnIndex("edit_date")));

                                jsonArray2.put(i, setData1);
                                cursor2.moveToNext();
                            }
                        }
                    }

                    setData1 = new JSONObject();
                    setData1.put("ARRAY", jsonArray2);
                    // As with the hotkey query, moveToFirst here only tests for a match. It gives
                    // code 1 with the m_item rows under "ARRAY", or -1 when no item has that
                    // item_id.
                    boolean found2 = cursor2.moveToFirst();
                    cursor2.close();
                    if (found2) {
                        JSONObject Msg = ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว", setData1);
                        return Msg;
                    } else {
                        JSONObject Msg = ErrorLogic.returnJson(-1, "ไม่พบข้อมูล", null);
                        return Msg;
                    }
                } else {
                    // Within this method, -2 means only that the hotkey row exists but its type is
                    // not 3.
                    JSONObject Msg = ErrorLogic.returnJson(-2, "hk_type ไม่เท่ากับ 3 ", null);
                    return Msg;
                }
            }
        } catch (Exception ex) {
            // Exceptions give -4 here rather than the -2 used by the other methods, which leaves
            // -2 meaning only a type other than 3.
            JSONObject setData = ErrorLogic.returnJson(-4, "เกิดการผิดพลาดจาก getHotkeySet :(", null);
            return setData;
        }
        // Reached only when the hotkey query matched no active row. An unknown outlet_id, hk_id
        // and kid therefore returns the same -4 reply as an exception.
        JSONObject Msg = ErrorLogic.returnJson(-4, "เกิดการผิดพลาดจาก getHotkeySet :(", null);
        return Msg;
    }
}

/*
 * Reads hotkey configuration from a local SQLite database and returns each result wrapped in a
 * JSON envelope built by ErrorLogic.returnJson: code 1 with data on success, -1 with null data
 * when nothing matched, and -2 when an exception was caught. GetHotKey picks the newest approved,
 * posted hotkey header for an outlet, and GetHotKeyDetail lists the entries under one parent of a
 * hotkey. GetHotKeyCond and GetHotKeyDetailByCond resolve a condition row into item rows, and
 * GetHotKeyCate, GetHotKeyGrp and GetHotKeySupGrp chain those two calls and reshape the rows into
 * a "HotkeyList". GetHotKeyDetailByFilter builds the same row shape straight from m_item. All
 * seven methods are static and use the static setData field as scratch space, and each method that
 * opens a cursor closes it in a finally block.
 */
package com.britelin.dbd.BussinessLogic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static query methods and no instance fields, so callers use the class name directly and
 * never need an instance.
 */
public class HotKeyLogic {

    /**
     * Scratch object that every method reuses. Each result row is built in a fresh JSONObject
     * assigned here, and then the same field is reassigned to the outer wrapper that holds the
     * array, which is what gets passed to ErrorLogic.returnJson. Every method assigns it before
     * reading it, so its value after a call is only whatever the last method left. Callers should
     * rely on the returned envelope, not on this field.
     */
    private static JSONObject setData;

    /**
     * Fetches the m_hotkey_cond rows for one outlet, hotkey and kid, each as strings keyed
     * hk_outlet_id, hk_id, kid and seq, inside DATA.ARRAY. The chaining methods in this file read
     * only the first row's seq and pass it to GetHotKeyDetailByCond.
     */
    public static JSONObject GetHotKeyCond(long outlet_id, long hk_id, long kid, SQLiteDatabase db) {

        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        try {

            // The three ids are longs concatenated into the SQL text, so no bind arguments are
            // passed. The outlet_id column is aliased to hk_outlet_id so the JSON key matches the
            // rows produced by the other methods.
            cursor = db.rawQuery("SELECT hkc.outlet_id hk_outlet_id, hkc.hk_id, hkc.kid, hkc.seq " +
                    "FROM m_hotkey_cond hkc " +
                    "WHERE hkc.outlet_id = " + outlet_id + " AND hkc.hk_id = " + hk_id + " AND hkc.kid = " + kid, null);

            // moveToFirst returns false on an empty result, which skips the loop and leaves
            // jsonArray empty.
            if (cursor != null && cursor.moveToFirst()) {

                // Walks rows by count rather than by the return value of moveToNext. moveToFirst
                // has already placed the cursor on row 0, and each pass reads the current row and
                // then advances, so i always equals the cursor position. For 3 rows, i = 0, 1, 2
                // reads rows 0, 1, 2, and the last moveToNext moves past the end without a read.
                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    // getString converts numeric columns to text, so ids and seq reach the JSON as
                    // strings. The chaining methods parse seq back with Long.parseLong or
                    // Integer.parseInt.
                    setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                    setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                    setData.put("kid", cursor.getString(cursor.getColumnIndex("kid")));
                    setData.put("seq", cursor.getString(cursor.getColumnIndex("seq")));
                    // put(i, ...) writes at index i, which here is always the next free slot, so
                    // the array grows in row order.
                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }

            }
            // The wrapper is built even when no rows came back, but it leaves the method only on
            // the success path below.
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            // Success is decided by repositioning the cursor, which returns true exactly when the
            // query produced at least one row. The cursor is still open here because the finally
            // block runs only after this return value has been computed.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "\u0e44\u0e14\u0e49\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27", setData);
            } else {
                // On an empty result the wrapper built above is discarded, and data is null.
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e40\u0e08\u0e2d\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }
        } catch (Exception e) {
            // Any exception during the query or JSON building, including a JSONException from put,
            // returns -2 with null data. The exception is neither rethrown nor logged.
            return ErrorLogic.returnJson(-2, "\u0e40\u0e01\u0e34\u0e14\u0e01\u0e32\u0e23\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e08\u0e32\u0e01 GetHotKeyCond", null);
        } finally {
            // Runs after whichever return was taken, so the cursor is closed on success, on an
            // empty result and on error. The null check covers an exception thrown before rawQuery
            // assigned it.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // hk_grp_id picks the item join column: 41 = ic_id, 42 = ig_id, 43 = isg_id
    public static JSONObject GetHotKeyDetailByCond(long outlet_id, long hk_id, long kid, long seq, long hk_grp_id, SQLiteDatabase db) {

        // Resolves one condition row (outlet, hotkey, kid, seq) to the active m_item rows that
        // share its key column, with the column chosen by hk_grp_id. The rows are returned in
        // DATA.ARRAY with the same keys the detail methods use. Only one branch can run because
        // hk_grp_id holds a single value. For any other hk_grp_id, cursor stays null, the final
        // moveToFirst throws NullPointerException, and the catch returns -2.
        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        try {

            // Group 41 is the only branch that selects it.order_type, so only its rows carry an
            // order_type key.
            if (hk_grp_id == 41L) {

                // Emits a constant hk_type of 3 and NULL placeholder columns so that each row has
                // the same column set as GetHotKeyDetail. The inactive test accepts both 0 and the
                // text 'false', so items stored with either flag form are included. hkc.seq
                // narrows the match to the single sequence the caller chose.
                cursor = db.rawQuery("SELECT hkc.outlet_id hk_outlet_id, hkc.hk_id, hkc.kid, it.item_name hk_name, it.order_type, " +
                        "3 hk_type, it.outlet_item_id, it.item_id," +
                        "NULL nitem_id,NULL func_id, NULL func_value," +
                        "NULL py_id, NULL py_name,NULL hk_cond," +
                        "it.pic_path,it.pic_path_local,it.price " +
                        "FROM m_hotkey_cond hkc " +
                        "INNER JOIN m_item it ON it.ic_id = hkc.ic_id AND (it.inactive = 0 OR it.inactive = 'false') " +
                        "WHERE hkc.outlet_id = " + outlet_id + " AND hkc.hk_id = " + hk_id + " AND hkc.kid = " + kid +
                        " AND hkc.seq = " + seq, null);


                // Uses the same row walk as GetHotKeyCond. The NULL placeholder columns come back
                // from getString as null, and org.json's put with a null value removes the key. As
                // a result, nitem_id, func_id, func_value, py_id, py_name and hk_cond are absent
                // from each row object rather than present as null.
                if (cursor != null && cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                        setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                        setData.put("kid", cursor.getString(cursor.getColumnIndex("kid")));
                        setData.put("hk_name", cursor.getString(cursor.getColumnIndex("hk_name")));
                        setData.put("order_type", cursor.getString(cursor.getColumnIndex("order_type")));
                        setData.put("hk_type", cursor.getString(cursor.getColumnIndex("hk_type")));
                        setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("nitem_id", cursor.getString(cursor.getColumnIndex("nitem_id")));
                        setData.put("func_id", cursor.getString(cursor.getColumnIndex("func_id")));
                        setData.put("func_value", cursor.getString(cursor.getColumnIndex("func_value")));
                        setData.put("py_id", cursor.getString(cursor.getColumnIndex("py_id")));
                        setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));
                        setData.put("hk_cond", cursor.getString(cursor.getColumnIndex("hk_cond")));
                        setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                        setData.put("price", cursor.getString(cursor.getColumnIndex("price")));

                        // Writes each row's order_type to the debug log under the tag
                        // "order_type"; this has no effect on the returned data.
                        Log.d("order_type", "" + cursor.getString(cursor.getColumnIndex("order_type")));
                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
                // Replaces the last row object held in setData with the wrapper. The row objects
                // themselves stay referenced from jsonArray.
                setData = new JSONObject();
                setData.put("ARRAY", jsonArray);
            }

            // Group 42 joins on ig_id. Its select list has no order_type, and this branch never
            // asks getColumnIndex for that column.
            if (hk_grp_id == 42L) {

                cursor = db.rawQuery("SELECT hkc.outlet_id hk_outlet_id, hkc.hk_id, hkc.kid, it.item_name hk_name, 3 hk_type, it.outlet_item_id, it.item_id,NULL nitem_id,NULL func_id, NULL func_value,NULL py_id, NULL py_name,NULL hk_cond,it.pic_path,it.pic_path_local,it.price " +
                        "FROM m_hotkey_cond hkc " +
                        "INNER JOIN m_item it ON it.ig_id = hkc.ig_id AND (it.inactive = 0 OR it.inactive = 'false') " +
                        "WHERE hkc.outlet_id = " + outlet_id + " AND hkc.hk_id = " + hk_id + " AND hkc.kid = " + kid + " AND hkc.seq = " + seq, null);

                // Builds each row the same way as the 41 branch, minus order_type. On an empty
                // result jsonArray stays empty and the -1 path below is taken.
                if (cursor != null && cursor.moveToFirst()) {

                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                        setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                        setData.put("kid", cursor.getString(cursor.getColumnIndex("kid")));
                        setData.put("hk_name", cursor.getString(cursor.getColumnIndex("hk_name")));
                        setData.put("hk_type", cursor.getString(cursor.getColumnIndex("hk_type")));
                        setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("nitem_id", cursor.getString(cursor.getColumnIndex("nitem_id")));
                        setData.put("func_id", cursor.getString(cursor.getColumnIndex("func_id")));
                        setData.put("func_value", cursor.getString(cursor.getColumnIndex("func_value")));
                        setData.put("py_id", cursor.getString(cursor.getColumnIndex("py_id")));
                        setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));
                        setData.put("hk_cond", cursor.getString(cursor.getColumnIndex("hk_cond")));
                        setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                        setData.put("price", cursor.getString(cursor.getColumnIndex("price")));
                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
                setData = new JSONObject();
                setData.put("ARRAY", jsonArray);
            }

            // Group 43 joins on isg_id and is otherwise identical to the 42 branch.
            if (hk_grp_id == 43L) {

                cursor = db.rawQuery("SELECT hkc.outlet_id hk_outlet_id, hkc.hk_id, hkc.kid, it.item_name hk_name, 3 hk_type, it.outlet_item_id, it.item_id,NULL nitem_id,NULL func_id, NULL func_value,NULL py_id, NULL py_name,NULL hk_cond,it.pic_path,it.pic_path_local,it.price " +
                        "FROM m_hotkey_cond hkc " +
                        "INNER JOIN m_item it ON it.isg_id = hkc.isg_id AND (it.inactive = 0 OR it.inactive = 'false') " +
                        "WHERE hkc.outlet_id = " + outlet_id + " AND hkc.hk_id = " + hk_id + " AND hkc.kid = " + kid + " AND hkc.seq = " + seq, null);

                if (cursor != null && cursor.moveToFirst()) {

                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                        setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                        setData.put("kid", cursor.getString(cursor.getColumnIndex("kid")));
                        setData.put("hk_name", cursor.getString(cursor.getColumnIndex("hk_name")));
                        setData.put("hk_type", cursor.getString(cursor.getColumnIndex("hk_type")));
                        setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("nitem_id", cursor.getString(cursor.getColumnIndex("nitem_id")));
                        setData.put("func_id", cursor.getString(cursor.getColumnIndex("func_id")));
                        setData.put("func_value", cursor.getString(cursor.getColumnIndex("func_value")));
                        setData.put("py_id", cursor.getString(cursor.getColumnIndex("py_id")));
                        setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));
                        setData.put("hk_cond", cursor.getString(cursor.getColumnIndex("hk_cond")));
                        setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                        setData.put("price", cursor.getString(cursor.getColumnIndex("price")));
                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
                setData = new JSONObject();
                setData.put("ARRAY", jsonArray);
            }

            // cursor refers to whichever branch query ran. As in GetHotKeyCond, the code is 1 only
            // when that query returned at least one row.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "\u0e44\u0e14\u0e49\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27", setData);
            } else {
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e40\u0e08\u0e2d\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }

        } catch (Exception e) {
            // The failure text includes the method name, and data is null on every failure path.
            return ErrorLogic.returnJson(-2, "\u0e40\u0e01\u0e34\u0e14\u0e01\u0e32\u0e23\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e08\u0e32\u0e01 GetHotKeyDetailByCond", null);
        } finally {
            // Closes whichever branch cursor was opened, after the return value has been computed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs a two-step lookup. It reads the condition rows for the hotkey key, takes seq from the
     * first one, and fetches the matching items through GetHotKeyDetailByCond. It then copies each
     * row's fields into a new list under DATA.HotkeyList. It copies order_type when present, and
     * only rows from the hk_grp_id 41 branch carry it. Only the first condition row is used, even
     * when several rows share the same outlet, hk_id and kid.
     */
    public static JSONObject GetHotKeyCate(long outlet_id, long hk_id, long kid, long hk_grp_id, SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        JSONObject retObj = new JSONObject();
        try {

            // Reads the envelope from GetHotKeyCond back through its ERRORCODE and DATA keys, so
            // this method depends on returnJson storing the code and data under those names.
            retObj = GetHotKeyCond(outlet_id, hk_id, kid, db);
            // Any non-success code lands in the outer else and returns -1 here, including -2 from
            // an exception inside GetHotKeyCond. The caller therefore sees an error in that step
            // the same way as an empty result.
            if (retObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONArray hkCondObj = retObj.getJSONObject("DATA").getJSONArray("ARRAY");
                // seq was stored as a string, so it is parsed back. A missing or non-numeric seq
                // throws, and the catch below turns that into -2. Example: seq "2" gives 2L, which
                // restricts the detail query to hkc.seq = 2.
                long seq = Long.parseLong(hkCondObj.getJSONObject(0).getString("seq"));
                // hk_grp_id is passed through unchanged, so it alone decides which join column the
                // item query uses.
                retObj = GetHotKeyDetailByCond(outlet_id, hk_id, kid, seq, hk_grp_id, db);
                if (retObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    // Walks the detail rows in order and copies each present key one by one. Keys
                    // that put dropped for null columns are skipped by has(), so no getString call
                    // here throws for them.
                    for (int i = 0; i < retObj.getJSONObject("DATA").getJSONArray("ARRAY").length(); i++) {
                        setData = new JSONObject();

                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_outlet_id")) {
                            setData.put("hk_outlet_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_outlet_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_id")) {
                            setData.put("hk_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("kid")) {
                            setData.put("kid", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("kid"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_name")) {
                            setData.put("hk_name", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_name"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_type")) {
                            setData.put("hk_type", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_type"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("outlet_item_id")) {
                            setData.put("outlet_item_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("outlet_item_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("item_id")) {
                            setData.put("item_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("item_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("nitem_id")) {
                            setData.put("nitem_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("nitem_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("func_id")) {
                            setData.put("func_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("func_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("func_value")) {
                            setData.put("func_value", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("func_value"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("py_id")) {
                            setData.put("py_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("py_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("py_name")) {
                            setData.put("py_name", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("py_name"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_cond")) {
                            setData.put("hk_cond", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_cond"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("pic_path")) {
                            setData.put("pic_path", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("pic_path"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("pic_path_local")) {
                            setData.put("pic_path_local", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("pic_path_local"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("price")) {
                            setData.put("price", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("price"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("order_type")) {
                            setData.put("order_type", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("order_type"));
                        }

                        // Index i matches the position of the source row, so the list keeps the
                        // order of the detail query.
                        jsonArray.put(i, setData);
                    }

                    // The list goes under HotkeyList rather than ARRAY, the same key that
                    // GetHotKeyDetail and GetHotKeyDetailByFilter use, so callers can read all
                    // these results the same way.
                    setData = new JSONObject();
                    setData.put("HotkeyList", jsonArray);

                    return ErrorLogic.returnJson(1, "\u0e44\u0e14\u0e49\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27", setData);
                } else {
                    // Reached when the condition exists but GetHotKeyDetailByCond returned a
                    // non-success code: no active item matched, or that method caught an
                    // exception. The message here differs from the one in the outer else.
                    return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e20\u0e32\u0e22\u0e43\u0e15\u0e49\u0e40\u0e21\u0e19\u0e39\u0e19\u0e35\u0e49", null);
                }

            } else {
                // Reached when no condition row exists for this outlet, hotkey and kid, or when
                // GetHotKeyCond itself failed.
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }

        } catch (Exception e) {
            // Appends e.getMessage() to the text, unlike the -2 paths in the query methods.
            return ErrorLogic.returnJson(-2, "\u0e40\u0e01\u0e34\u0e14\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e04\u0e49\u0e19\u0e2b\u0e32: " + e.getMessage(), null);
        }
    }

    /**
     * Follows the same chain and produces the same output shape as GetHotKeyCate, except that
     * order_type is never copied, so rows from group 41 lose that field here. The hk_grp_id passed
     * in still chooses the join column inside GetHotKeyDetailByCond.
     */
    public static JSONObject GetHotKeyGrp(long outlet_id, long hk_id, long kid, long hk_grp_id, SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        JSONObject retObj = new JSONObject();
        try {

            retObj = GetHotKeyCond(outlet_id, hk_id, kid, db);
            if (retObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONArray hkCondObj = retObj.getJSONObject("DATA").getJSONArray("ARRAY");
                // Takes seq from the first condition row only and parses it as a long. A missing
                // or non-numeric value throws and ends in the -2 catch.
                long seq = Long.parseLong(hkCondObj.getJSONObject(0).getString("seq"));
                retObj = GetHotKeyDetailByCond(outlet_id, hk_id, kid, seq, hk_grp_id, db);
                if (retObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    // Copies only the keys present in each detail row, in the same order as the
                    // source array.
                    for (int i = 0; i < retObj.getJSONObject("DATA").getJSONArray("ARRAY").length(); i++) {
                        setData = new JSONObject();

                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_outlet_id")) {
                            setData.put("hk_outlet_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_outlet_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_id")) {
                            setData.put("hk_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("kid")) {
                            setData.put("kid", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("kid"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_name")) {
                            setData.put("hk_name", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_name"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_type")) {
                            setData.put("hk_type", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_type"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("outlet_item_id")) {
                            setData.put("outlet_item_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("outlet_item_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("item_id")) {
                            setData.put("item_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("item_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("nitem_id")) {
                            setData.put("nitem_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("nitem_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("func_id")) {
                            setData.put("func_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("func_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("func_value")) {
                            setData.put("func_value", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("func_value"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("py_id")) {
                            setData.put("py_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("py_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("py_name")) {
                            setData.put("py_name", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("py_name"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_cond")) {
                            setData.put("hk_cond", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_cond"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("pic_path")) {
                            setData.put("pic_path", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("pic_path"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("pic_path_local")) {
                            setData.put("pic_path_local", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("pic_path_local"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("price")) {
                            setData.put("price", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("price"));
                        }

                        jsonArray.put(i, setData);
                    }

                    setData = new JSONObject();
                    // Uses the same HotkeyList key as GetHotKeyCate, so callers can swap between
                    // the two methods.
                    setData.put("HotkeyList", jsonArray);

                    return ErrorLogic.returnJson(1, "\u0e44\u0e14\u0e49\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27", setData);
                } else {
                    return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e20\u0e32\u0e22\u0e43\u0e15\u0e49\u0e40\u0e21\u0e19\u0e39\u0e19\u0e35\u0e49", null);
                }

            } else {
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, "\u0e40\u0e01\u0e34\u0e14\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e04\u0e49\u0e19\u0e2b\u0e32: " + e.getMessage(), null);
        }
    }

    /**
     * Works like GetHotKeyGrp, including dropping order_type. It builds a HotkeyList from the
     * items that match the first condition row's seq for the given hk_grp_id.
     */
    public static JSONObject GetHotKeySupGrp(long outlet_id, long hk_id, long kid, long hk_grp_id, SQLiteDatabase db) {
        JSONArray jsonArray = new JSONArray();
        JSONObject retObj = new JSONObject();
        try {

            retObj = GetHotKeyCond(outlet_id, hk_id, kid, db);
            if (retObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONArray hkCondObj = retObj.getJSONObject("DATA").getJSONArray("ARRAY");
                // Parses seq as an int and widens it to long for the call. A seq outside the int
                // range throws NumberFormatException here and yields -2, while GetHotKeyGrp parses
                // the same value as a long.
                int seq = Integer.parseInt(hkCondObj.getJSONObject(0).getString("seq"));
                retObj = GetHotKeyDetailByCond(outlet_id, hk_id, kid, seq, hk_grp_id, db);
                if (retObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    // Copies the present keys of each detail row into a new object, skipping those
                    // that put removed for null columns.
                    for (int i = 0; i < retObj.getJSONObject("DATA").getJSONArray("ARRAY").length(); i++) {
                        setData = new JSONObject();

                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_outlet_id")) {
                            setData.put("hk_outlet_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_outlet_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_id")) {
                            setData.put("hk_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("kid")) {
                            setData.put("kid", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("kid"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_name")) {
                            setData.put("hk_name", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_name"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_type")) {
                            setData.put("hk_type", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_type"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("outlet_item_id")) {
                            setData.put("outlet_item_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("outlet_item_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("item_id")) {
                            setData.put("item_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("item_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("nitem_id")) {
                            setData.put("nitem_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("nitem_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("func_id")) {
                            setData.put("func_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("func_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("func_value")) {
                            setData.put("func_value", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("func_value"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("py_id")) {
                            setData.put("py_id", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("py_id"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("py_name")) {
                            setData.put("py_name", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("py_name"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("hk_cond")) {
                            setData.put("hk_cond", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("hk_cond"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("pic_path")) {
                            setData.put("pic_path", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("pic_path"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("pic_path_local")) {
                            setData.put("pic_path_local", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("pic_path_local"));
                        }
                        if (retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).has("price")) {
                            setData.put("price", retObj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i).getString("price"));
                        }

                        jsonArray.put(i, setData);
                    }

                    setData = new JSONObject();
                    setData.put("HotkeyList", jsonArray);

                    return ErrorLogic.returnJson(1, "\u0e44\u0e14\u0e49\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27", setData);
                } else {
                    return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e20\u0e32\u0e22\u0e43\u0e15\u0e49\u0e40\u0e21\u0e19\u0e39\u0e19\u0e35\u0e49", null);
                }

            } else {
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }

        } catch (Exception e) {
            // The exception message is appended to the failure text, as in the other chaining
            // methods.
            return ErrorLogic.returnJson(-2, "\u0e40\u0e01\u0e34\u0e14\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e04\u0e49\u0e19\u0e2b\u0e32: " + e.getMessage(), null);
        }
    }

    /**
     * Lists the active m_item rows that match a caller-supplied SQL condition, in the same row
     * shape as GetHotKeyDetail, under DATA.HotkeyList. The hotkey columns are NULL and hk_type is
     * a constant 3. filter is appended verbatim after AND, so it must be a complete boolean SQL
     * expression over m_item, for example "m_item.ig_id = 5". A malformed filter makes rawQuery
     * throw, and the method returns -2.
     */
    public static JSONObject GetHotKeyDetailByFilter(String filter, SQLiteDatabase db) {

        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        try {

            cursor = db.rawQuery("SELECT NULL hk_outlet_id, NULL hk_id,NULL kid, m_item.item_name hk_name, 3 hk_type, m_item.outlet_item_id, m_item.item_id, NULL nitem_id, NULL func_id, NULL func_value, NULL py_id, NULL py_name, NULL hk_cond, m_item.pic_path, m_item.pic_path_local, m_item.price,m_item.order_type FROM m_item WHERE (m_item.inactive = 0 OR m_item.inactive = 'false') AND " + filter, null);

            // The NULL hotkey columns, and any other null column, are dropped from each row object
            // by put. Only hk_type and the non-null item fields remain.
            if (cursor != null && cursor.moveToFirst()) {

                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                    setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                    setData.put("kid", cursor.getString(cursor.getColumnIndex("kid")));
                    setData.put("hk_name", cursor.getString(cursor.getColumnIndex("hk_name")));
                    setData.put("hk_type", cursor.getString(cursor.getColumnIndex("hk_type")));
                    setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                    setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                    setData.put("nitem_id", cursor.getString(cursor.getColumnIndex("nitem_id")));
                    setData.put("func_id", cursor.getString(cursor.getColumnIndex("func_id")));
                    setData.put("func_value", cursor.getString(cursor.getColumnIndex("func_value")));
                    setData.put("py_id", cursor.getString(cursor.getColumnIndex("py_id")));
                    setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));
                    setData.put("hk_cond", cursor.getString(cursor.getColumnIndex("hk_cond")));
                    setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                    setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                    setData.put("price", cursor.getString(cursor.getColumnIndex("price")));
                    setData.put("order_type", cursor.getString(cursor.getColumnIndex("order_type")));
                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }

            }

            setData = new JSONObject();
            // The list goes under HotkeyList, matching the key used by GetHotKeyCate and
            // GetHotKeyDetail.
            setData.put("HotkeyList", jsonArray);
            // Returns code 1 only when at least one item matched the filter. Otherwise it returns
            // -1 with null data.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "\u0e44\u0e14\u0e49\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27", setData);
            } else {
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e20\u0e32\u0e22\u0e43\u0e15\u0e49\u0e40\u0e21\u0e19\u0e39\u0e19\u0e35\u0e49", null);
            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, "\u0e40\u0e01\u0e34\u0e14\u0e01\u0e32\u0e23\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e08\u0e32\u0e01 GetHotKeyDetailByfilter", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Convenience overload that passes a wsp_id of 0. The query below then matches only headers
     * whose wsp_id is null or 0.
     */
    public static JSONObject GetHotKey(long outlet_id, Date order_date, SQLiteDatabase dbapp) {
        return GetHotKey(outlet_id, 0L, order_date, dbapp);
    }

    /**
     * Returns at most one hotkey header: the most recently posted, approved, active m_hotkey row
     * for this outlet or for outlet 0, limited to headers whose wsp_id equals the given one or is
     * unset. The result is a one-element array under DATA.Hotkey, with hk_outlet_id, hk_id,
     * hk_code and hk_name as strings.
     */
    public static JSONObject GetHotKey(long outlet_id, Long wsp_id, Date order_date, SQLiteDatabase db) {

        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();

        try {
            // A null wsp_id is mapped to 0 before it is concatenated. With ifnull, both sides of
            // the OR then accept only headers whose wsp_id is null or 0. Example: wsp_id 7 matches
            // headers with wsp_id 7, plus those with null or 0.
            if (wsp_id == null) {
                wsp_id = 0L;
            }

            // outlet_id IN (0, outlet_id) lets rows stored under outlet 0 apply to every outlet.
            // ORDER BY post_date DESC LIMIT 1 then keeps only the newest, so an outlet-0 header
            // posted later wins over the outlet's own header. Rows with no post_date or not
            // approved never qualify.
            cursor = db.rawQuery("SELECT hk.outlet_id hk_outlet_id, hk.hk_id, hk.hk_code, hk.hk_name " +
                    "FROM m_hotkey hk " +
                    "WHERE hk.outlet_id IN(0, " + outlet_id + ") AND " +
                    "hk.inactive = 0 AND hk.post_date IS NOT NULL " +
                    "AND hk.approved = 1 AND (ifnull(hk.wsp_id, 0) = " + wsp_id + " OR ifnull(hk.wsp_id, 0) = 0) " +
                    " ORDER BY hk.post_date DESC LIMIT 1", null);

            if (cursor != null && cursor.moveToFirst()) {

                // Runs at most once because of LIMIT 1, but it keeps the same array shape as the
                // other methods.
                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                    setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                    setData.put("hk_code", cursor.getString(cursor.getColumnIndex("hk_code")));
                    setData.put("hk_name", cursor.getString(cursor.getColumnIndex("hk_name")));

                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }

            setData = new JSONObject();
            setData.put("Hotkey", jsonArray);

            // Returns code 1 only when a header qualified. Otherwise it returns -1 with null data.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08", setData);
            } else {
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }

        } catch (Exception e) {
            // Unlike the other query methods, the -2 message here is an empty string.
            return ErrorLogic.returnJson(-2, "", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists the active detail entries of one hotkey under a given parent, ordered by sort_by and
     * then kid, under DATA.HotkeyList. Each entry is left-joined to m_payment for py_name and to
     * m_item for price, order_type and pictures. Entries without a matching item or payment still
     * appear, with those fields absent because put drops null values.
     */
    public static JSONObject GetHotKeyDetail(long outlet_id, long hk_id, String parent_id, SQLiteDatabase dbapp) {

        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();

        try {
            String par = "";
            String[] args = null;
            // parent_id chooses between entries with no pid (IS NULL) and children of one parent
            // (pid = ?). Only the non-null case passes a bind argument, so the number of arguments
            // always equals the number of placeholders. The parent id is bound rather than
            // concatenated, unlike outlet_id and hk_id.
            if (parent_id == null) {
                par = " IS NULL";
            } else {
                par = " = ?";
                args = new String[]{parent_id};
            }

            // The CASE expressions take the pictures from the linked item when the join found one,
            // and fall back to the detail row's own pic_path and pic_path_local otherwise. The
            // item join requires both outlet_item_id and item_id to match. ifnull(hkd.inactive, 0)
            // treats a null inactive flag as active.
            cursor = dbapp.rawQuery("SELECT hkd.outlet_id hk_outlet_id, hkd.hk_id, hkd.kid, hkd.hk_name, hkd.hk_type, hkd.outlet_item_id, hkd.item_id, hkd.nitem_id, hkd.func_id, hkd.func_value, hkd.py_id, py.py_name, hkd.hk_cond,it.order_type, " +
                    "CASE WHEN it.item_id IS NOT NULL THEN it.pic_path ELSE hkd.pic_path END pic_path, " +
                    "CASE WHEN it.item_id IS NOT NULL THEN it.pic_path_local ELSE hkd.pic_path_local END pic_path_local, " +
                    "it.price " +
                    "FROM m_hotkey_detail hkd " +
                    "LEFT JOIN m_payment py ON hkd.py_id = py.py_id " +
                    "LEFT JOIN m_item it ON hkd.outlet_item_id = it.outlet_item_id AND hkd.item_id = it.item_id " +
                    "WHERE hkd.outlet_id = " + outlet_id + " AND hkd.hk_id = " + hk_id + " AND hkd.pid" + par + " AND ifnull(hkd.inactive, 0) = 0 " +
                    "ORDER BY hkd.sort_by, hkd.kid ASC", args);
            // Prints the cursor reference to standard output. This does not change the query or
            // the returned data.
            System.out.println(cursor);

            if (cursor != null && cursor.moveToFirst()) {

                // Reads every row in the sort_by, kid order the query produced, so the list order
                // is the display order given by the database.
                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("hk_outlet_id", cursor.getString(cursor.getColumnIndex("hk_outlet_id")));
                    setData.put("hk_id", cursor.getString(cursor.getColumnIndex("hk_id")));
                    setData.put("kid", cursor.getString(cursor.getColumnIndex("kid")));
                    setData.put("hk_name", cursor.getString(cursor.getColumnIndex("hk_name")));
                    setData.put("hk_type", cursor.getString(cursor.getColumnIndex("hk_type")));
                    setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                    setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                    setData.put("nitem_id", cursor.getString(cursor.getColumnIndex("nitem_id")));
                    setData.put("func_id", cursor.getString(cursor.getColumnIndex("func_id")));
                    setData.put("func_value", cursor.getString(cursor.getColumnIndex("func_value")));
                    setData.put("py_id", cursor.getString(cursor.getColumnIndex("py_id")));
                    setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));
                    setData.put("hk_cond", cursor.getString(cursor.getColumnIndex("hk_cond")));
                    setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                    setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                    setData.put("price", cursor.getString(cursor.getColumnIndex("price")));
                    // order_type comes from the item join, so it is null, and therefore dropped,
                    // for entries that link to no item.
                    setData.put("order_type", cursor.getString(cursor.getColumnIndex("order_type")));
                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }

            setData = new JSONObject();
            setData.put("HotkeyList", jsonArray);

            // Returns code 1 only when at least one active entry exists under this parent.
            // Otherwise it returns -1 with null data.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08", setData);
            } else {
                return ErrorLogic.returnJson(-1, "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e04\u0e49\u0e19\u0e2b\u0e32", null);
            }

        } catch (Exception e) {
            // An empty message, as in GetHotKey. Data is null, and the cursor is closed by the
            // finally block below.
            return ErrorLogic.returnJson(-2, "", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}

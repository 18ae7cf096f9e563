/*
 * Reads item rows from the local SQLite m_item table as JSON, and marks items inactive.
 * getItemByCGSG filters by the first filled field among ic_id and ig_id, and otherwise by isg_id;
 * searchItemsByStatus filters by the inactive value. Both copy the same fixed list of columns from
 * each matching row, as strings, into a JSONArray stored under the key ARRAY. DeleteItem removes
 * no rows; it sets inactive to 1. Results come back through ErrorLogic.returnJson, and each query
 * call also replaces the static setData with its array wrapper.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members, so the query methods share one setData between calls.
 */
public class ItemFilterLogic {
    /**
     * Each constant holds exactly the m_item column it names; the same strings serve as the cursor
     * column names and as the JSON keys of each row object.
     */
    private static String TABLE_NAME = "m_item";
    private static String auto_recal = "auto_recal";
    private static String barcode = "barcode";
    private static String cost = "cost";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String ic_id = "ic_id";
    private static String ig_id = "ig_id";
    private static String inactive = "inactive";
    private static String inclusive = "inclusive";
    private static String ipu_code = "ipu_code";
    private static String isg_id = "isg_id";
    private static String it_type_id = "it_type_id";
    private static String item_code = "item_code";
    private static String item_desc = "item_desc";
    private static String item_id = "item_id";
    private static String item_name = "item_name";
    private static String item_name1 = "item_name1";
    private static String item_name2 = "item_name2";
    private static String item_name3 = "item_name3";
    private static String item_name4 = "item_name4";
    private static String item_name5 = "item_name5";
    private static String link_name = "link_name";
    private static String link_path = "link_path";
    private static String order_type = "order_type";
    private static String outlet_item_id = "outlet_item_id";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String price = "price";
    private static String remark = "remark";
    /**
     * Replaced by every call to getItemByCGSG and searchItemsByStatus, even when no row matches;
     * it is returned as the payload only when rows were found.
     */
    private static JSONObject setData;
    private static String unit_id = "unit_id";

    /**
     * Picks one filter column in priority order: ic_id if it is non-null and non-empty, otherwise
     * ig_id under the same test, and otherwise isg_id with no test at all. For example, ic_id ""
     * and ig_id "G1" runs the ig_id query only. The ic_id and ig_id branches return 1, -1 or -2,
     * and the isg_id branch returns 2, -2 or -4.
     */
    public static JSONObject getItemByCGSG(DB_M_ITEM item, SQLiteDatabase myDataBase) {
        JSONObject result = new JSONObject();
        JSONArray setDataArray = new JSONArray();
        int x;
        Cursor cursor = null;

        // An empty string counts as absent here, the same as null, so an item with ic_id "" falls
        // through to the ig_id test.
        if (item.getic_id() != null && !item.getic_id().equals("")) {
            try {
                //    ถ้ามี category มาค้นกลุ่ม ก็ค้นทั้งหมดที่อยู่ในกลุ่มเดียวกัน

                cursor = myDataBase.query(TABLE_NAME, new String[]{"*"}, ic_id + " = ?",
                        new String[]{String.valueOf(item.getic_id())}, null, null, null, null);
                // After moveToFirst, each pass reads the current row and then advances, so x runs
                // from 0 to count-1 and the array is filled with no gaps, in cursor order.
                if (cursor != null && cursor.moveToFirst()) {

                    for (x = 0; x < cursor.getCount(); x++) {
                        JSONObject Data = new JSONObject();
                        // Every column is read with getString, so numbers and flags reach the JSON
                        // as strings; if one of these columns is missing from the table, the read
                        // fails and the call ends in the catch.
                        Data.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        Data.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        Data.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        Data.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        Data.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        Data.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        Data.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        Data.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        Data.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        Data.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        Data.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        Data.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        Data.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        Data.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        Data.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        Data.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        Data.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        Data.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        Data.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        Data.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        Data.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        Data.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        Data.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        Data.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                        Data.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        Data.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        Data.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        Data.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        Data.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        Data.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        Data.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        Data.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));

                        // Add the row to the result array
                        setDataArray.put(x, Data);
                        cursor.moveToNext();
                    }
                }

                // The ARRAY wrapper is built even when no rows matched, but it is returned only on
                // the success path.
                setData = new JSONObject();
                setData.put("ARRAY", setDataArray);

                // A second moveToFirst works as the non-empty test: an empty result gives -1 with
                // a null payload.
                if (cursor != null && cursor.moveToFirst()) {

                    result = ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
                } else {

                    result = ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
                }
            } catch (Exception e) {

                // Any failure in the query or in the row copy gives -2 in this branch.
                result = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getItemByCGSG ", null);
            }
        } else if (item.getig_id() != null && !item.getig_id().equals("")) {
            try {
                cursor = myDataBase.query(TABLE_NAME, new String[]{"*"}, ig_id + " = ?",
                        new String[]{String.valueOf(item.getig_id())}, null, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {


                    for (x = 0; x < cursor.getCount(); x++) {
                        JSONObject Data = new JSONObject();
                        Data.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        Data.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        Data.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        Data.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        Data.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        Data.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        Data.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        Data.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        Data.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        Data.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        Data.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        Data.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        Data.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        Data.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        Data.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        Data.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        Data.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        Data.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        Data.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        Data.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        Data.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        Data.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        Data.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        Data.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                        Data.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        Data.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        Data.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        Data.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        Data.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        Data.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        Data.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        Data.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));

                        // Add the row to the result array
                        setDataArray.put(x, Data);
                        cursor.moveToNext();
                    }
                }
                setData = new JSONObject();
                setData.put("ARRAY", setDataArray);

                // As in the ic_id branch, no matching rows gives -1.
                if (cursor != null && cursor.moveToFirst()) {

                    result = ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว ", setData);
                } else {

                    result = ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
                }
            } catch (Exception e) {

                result = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getItemByCGSG", null);
            }

        } else {    //  ถ้าไม่มี category และ group megnu ก็ค้นหาจาก megnu ที่เลือก
            // This branch also runs when isg_id is null or empty; String.valueOf then binds the
            // text "null", or an empty string, as the filter value.
            try {
                cursor = myDataBase.query(TABLE_NAME, new String[]{"*"}, isg_id + " = ?",
                        new String[]{String.valueOf(item.getisg_id())}, null, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    for (x = 0; x < cursor.getCount(); x++) {
                        JSONObject Data = new JSONObject();
                        Data.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        Data.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        Data.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        Data.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        Data.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        Data.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        Data.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        Data.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        Data.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        Data.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        Data.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        Data.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        Data.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        Data.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        Data.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        Data.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        Data.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        Data.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        Data.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        Data.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        Data.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        Data.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        Data.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        Data.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                        Data.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        Data.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        Data.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        Data.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        Data.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        Data.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        Data.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        Data.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));

                        // Add the row to the result array
                        setDataArray.put(x, Data);
                        cursor.moveToNext();
                    }
                }
                setData = new JSONObject();
                setData.put("ARRAY", setDataArray);

                // This branch uses its own codes: 2 for rows found, -2 for none, and -4 for an
                // exception. So -2 means no data here, but an exception in the two branches above.
                if (cursor != null && cursor.moveToFirst()) {
                    // 2 ค้นหา ตาม category และ megnu ได้ข้อมูล
                    result = ErrorLogic.returnJson(2, "ได้ข้อมูลมาแล้ว :)",setData);
                } else {
                    result = ErrorLogic.returnJson(-2, "ไม่พบข้อมูลที่ค้นหา :(", null);
                }
            } catch (Exception e) {
                result = ErrorLogic.returnJson(-4, "เกิดการผิดพลาดจาก selectAll :(", null);
            }
        }

        return result;
    }

    /**
     * Returns every m_item row whose inactive column equals the given value, with code 1 when rows
     * are found, -2 when none match and -4 on an exception. Only one value is matched per call, so
     * rows stored as 0 and rows stored as 'false' are not gathered together the way the barcode
     * lookup in ItemEditLogic gathers them.
     */
    public static JSONObject searchItemsByStatus(DB_M_ITEM item, SQLiteDatabase myDataBase) {
        JSONObject result = new JSONObject();
        Cursor cursor = null;
        int x;
        JSONArray setDataArray = new JSONArray();
        String query;
        // Only the table and column names are joined into the SQL text; the status itself is bound
        // as a parameter.
        query = "SELECT * FROM " + TABLE_NAME + " " +
                " WHERE "
                + inactive
                + " = ?";


        System.out.println(query);

        try {    //    ค้นหาสถานะ

            // String.valueOf turns a null inactive into the text "null", which becomes the bound
            // filter value.
            cursor = myDataBase.rawQuery(query, new String[]{String.valueOf(item.getinactive())});
            if (cursor != null && cursor.moveToFirst()) {
                // Rows are copied in cursor order into array positions 0 to count-1, with the same
                // column list as getItemByCGSG.
                for (x = 0; x < cursor.getCount(); x++) {
                    JSONObject Data = new JSONObject();
                    Data.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                    Data.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                    Data.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                    Data.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                    Data.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                    Data.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                    Data.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                    Data.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                    Data.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                    Data.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                    Data.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                    Data.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                    Data.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                    Data.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                    Data.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                    Data.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                    Data.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                    Data.put(price, cursor.getString(cursor.getColumnIndex(price)));
                    Data.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                    Data.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                    Data.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                    Data.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                    Data.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                    Data.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                    Data.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                    Data.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                    Data.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                    Data.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    Data.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    Data.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    Data.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    Data.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));

                    // Add the row to the result array
                    setDataArray.put(x, Data);
                    cursor.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", setDataArray);

            // moveToFirst works as the non-empty test; with no rows the payload is null, even
            // though setData was just replaced.
            if (cursor != null && cursor.moveToFirst()) {
                result = ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว :)",setData);
            } else {
                result = ErrorLogic.returnJson(-2, "ไม่พบข้อมูลที่ค้นหา :(", null);
            }
        } catch (Exception e) {
            result = ErrorLogic.returnJson(-4, "เกิดการผิดพลาดจาก searchItemsByStatus :(", null);
        }

        return result;
    }

    /**
     * Soft-deletes by setting inactive to "1" on every m_item row with the item's item_id, across
     * all outlet_item_id values. Success needs exactly one changed row: if the id matches rows
     * under several outlets, all of them are changed but the result is -1.
     */
    public static JSONObject DeleteItem(DB_M_ITEM item, SQLiteDatabase myDataBase) {
        JSONObject result = new JSONObject();
        try {
            ContentValues values = new ContentValues();
            values.put(inactive, "1");
            long x = myDataBase.update(TABLE_NAME, values, " item_id = ?", new String[]{String.valueOf(item.getitem_id())});
            // The database passed in is closed whenever update returns, so the caller cannot reuse
            // that handle after this call.
            myDataBase.close();
            if (x == 1) {
                result = ErrorLogic.returnJson(1, "ลบข้อมูลสำเร็จ ", null);
            } else {
                result = ErrorLogic.returnJson(-1, "ลบข้อมูลไม่สำเร็จ", null);
            }
        } catch (Exception e) {
            // An exception from the update, including one caused by a null item, gives -2, and in
            // that case the database is not closed here.
            result = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก DeleteItem", null);
        }
        return result;
    }
}

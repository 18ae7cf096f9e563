/*
 * Reads and writes the local SQLite item table and its joined warehouse and feature tables,
 * passing every outcome through ErrorLogic.returnJson with a status code and a message. The read
 * methods run a parameterised rawQuery, copy each cursor row into a JSONObject of string values,
 * and wrap the rows as {"ARRAY": [...]}; they return 1 when rows exist, -1 when none do, and -2
 * when anything throws. The write method takes a server payload under Data.GetItemByArrayId and,
 * for each element, either updates the matching m_item row or inserts a new one, then closes the
 * database it was given. Every method is static and reuses the static setData field as scratch
 * space, so after a call it holds whatever that call built last.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state; callers use the static methods directly and pass in an already open
 * SQLiteDatabase.
 */
public class ItemInfoLogic {
    /**
     * Each constant below serves twice, as an m_item column name for ContentValues and as the key
     * read from an incoming JSON item, so renaming a column or a server field means changing it
     * here.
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
     * Shared scratch object that each method reassigns for every row and again for the final
     * {"ARRAY": ...} wrapper.
     */
    private static JSONObject setData;
    private static String unit_id = "unit_id";
    private static String wsp_id = "wsp_id";

    // Warehouse stock of the newest active item matching the barcode and/or item code
    public static JSONObject get_itemInfo(SQLiteDatabase DBSqlite,DB_M_ITEM condition,String type) {
        // With LIMIT 1 the result is one row or none, so ARRAY holds at most one object; a null
        // from either getter throws on equals and the catch returns -2.
        try {
            String sql;
            String[] args;
            JSONArray featuresArray = new JSONArray();

            // The branch depends on which keys are empty: barcode "A1" with item code "" filters
            // on barcode only, and the reverse filters on item_code only. When both are non-empty,
            // or both are empty, the last branch runs and requires both columns to match.
            if (!condition.getbarcode().equals("") && condition.getitem_code().equals("")) {
                // The inner join drops items that have no m_item_wh row with the same item_id and
                // outlet_item_id. Casting inactive to text makes an integer 0 and a text '0' both
                // count as active, and ordering by item_id descending keeps the highest id when
                // several rows match.
                sql = "SELECT wh.on_hand, wh.min_qty, wh.for_sale FROM " + TABLE_NAME + " AS it" +
                        " INNER JOIN m_item_wh AS wh ON it.item_id = wh.item_id AND it.outlet_item_id = wh.outlet_item_id" +
                        " WHERE  CAST(it.inactive as TEXT) = '0' AND it.barcode = ?" +
                        " order by it.item_id desc limit 1";
                args = new String[]{condition.getbarcode()};
            } else if (condition.getbarcode().equals("") && !condition.getitem_code().equals("")) {
                sql = "SELECT wh.on_hand, wh.min_qty, wh.for_sale FROM " + TABLE_NAME + " AS it" +
                        " INNER JOIN m_item_wh AS wh ON it.item_id = wh.item_id AND it.outlet_item_id = wh.outlet_item_id" +
                        " WHERE  CAST(it.inactive as TEXT) = '0' AND it.item_code = ?" +
                        " order by it.item_id desc limit 1";
                args = new String[]{condition.getitem_code()};
            } else {
                // Both values are bound in order, first barcode and then item_code, to match the
                // placeholder order in this statement.
                sql = "SELECT wh.on_hand, wh.min_qty, wh.for_sale FROM m_item AS it" +
                        " INNER JOIN m_item_wh AS wh ON it.item_id = wh.item_id AND it.outlet_item_id = wh.outlet_item_id" +
                        " WHERE  CAST(it.inactive as TEXT) = '0' AND it.barcode = ?" +
                        " AND it.item_code = ?" +
                        " order by it.item_id desc limit 1";
                args = new String[]{condition.getbarcode(), condition.getitem_code()};
            }
            System.out.println(sql);
            // rawQuery binds args to the ? placeholders, so the barcode and code are never spliced
            // into the SQL text.
            Cursor data = DBSqlite.rawQuery(sql, args);
            // moveToFirst both checks that there is a row and positions the cursor on it. The loop
            // then runs getCount times and advances after each row.
            if (data != null && data.moveToFirst()) {
                for (int i = 0; i < data.getCount(); i++) {
                    setData = new JSONObject();
                    // Every column is read with getString, so numbers come back as text, for
                    // example an on_hand of 12.5 becomes "12.5". A missing column makes
                    // getColumnIndex return -1, which makes getString throw and leads to -2.
                    setData.put("ON_HAND", data.getString(data.getColumnIndex("on_hand")));
                    setData.put("MIN_QTY", data.getString(data.getColumnIndex("min_qty")));
                    setData.put("FOR_SALE", data.getString(data.getColumnIndex("for_sale")));
                    featuresArray.put(i, setData);
                    data.moveToNext();
                    System.out.println(setData);
                }
            }
            // The wrapper is built even when there are no rows, so the -1 result still carries an
            // empty ARRAY.
            setData = new JSONObject();
            setData.put("ARRAY", featuresArray);
            System.out.println(setData);
            // Calling moveToFirst again decides the status: a non-empty cursor gives 1, and an
            // empty cursor gives -1.
            if (data != null && data.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล GET_WH_ITEM :(", setData);
            }
        }
        catch (Exception ex)
        {
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด GET_WH_ITEM :(", null);
        }
    }

    // Updates items that already exist (same barcode, outlet and item id) and inserts the others with a new item id
    public static JSONObject insert_item_temp(SQLiteDatabase DBSqlite,JSONObject m_item) {
        try {
            // The payload must contain Data.GetItemByArrayId as an array; if it does not,
            // getJSONObject or getJSONArray throws and the outer catch returns -1.
            JSONArray array = m_item.getJSONObject("Data").getJSONArray("GetItemByArrayId");
            ContentValues values = new ContentValues();

            String Query = "SELECT count(*) FROM " + TABLE_NAME;
            Cursor cursor = DBSqlite.rawQuery(Query, null);
                if (cursor == null) {
                    if (cursor.moveToFirst()) {
                            for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            values.put(outlet_item_id, object.getString(outlet_item_id));
                            values.put(item_id, object.getString(item_id));
                            values.put(item_code, object.getString(item_code));
                            values.put(ipu_code, object.getString(ipu_code));
                            values.put(barcode, object.getString(barcode));
                            values.put(isg_id, object.getString(isg_id));
                            values.put(item_desc, object.getString(item_desc));
                            values.put(item_name, object.getString(item_name));
                            values.put(item_name1, object.getString(item_name1));
                            values.put(item_name2, object.getString(item_name2));
                            values.put(item_name3, object.getString(item_name3));
                            values.put(item_name4, object.getString(item_name4));
                            values.put(item_name5, object.getString(item_name5));
                            values.put(ic_id, object.getString(ic_id));
                            values.put(ig_id, object.getString(ig_id));
                            values.put(isg_id, object.getString(isg_id));
                            values.put(price, object.getString(price));
                            values.put(cost, object.getString(cost));
                            values.put(pic_path, object.getString(pic_path));
                            values.put(pic_path_local, object.getString(pic_path_local));
                            values.put(link_name, object.getString(link_name));
                            values.put(link_path, object.getString(link_path));
                            values.put(unit_id, object.getString(unit_id));
                            values.put(order_type, object.getString(order_type));
                                // getBoolean accepts JSON booleans and the strings "true" and
                                // "false" and throws on anything else, so a malformed flag aborts
                                // the item and leads to the catch.
                                if (object.getBoolean(inclusive)) {
                                    values.put(inclusive, true);
                                } else {
                                    values.put(inclusive, false);
                                }
                                if (object.getBoolean(auto_recal)) {
                                    values.put(auto_recal, true);
                                } else {
                                    values.put(auto_recal, false);
                                }
                            values.put(remark, object.getString(remark));
                            values.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
                                if (object.getBoolean(inactive)) {
                                    values.put(inactive, true);
                                } else {
                                    values.put(inactive, false);
                                }
                            values.put(create_by, object.getString(create_by));
                            values.put(create_date, object.getString(create_date));
                            values.put(edit_by, object.getString(edit_by));
                            values.put(edit_date, object.getString(edit_date));
                            DBSqlite.insert(TABLE_NAME, null, values);
                        }
                        System.out.println(values);
                        DBSqlite.close();
                    }
                } else{
                // No transaction wraps this loop, so rows already updated or inserted before a
                // failing element stay written when the inner catch returns -1.
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ContentValues values1 = new ContentValues();

                        // An existing row is identified by barcode, outlet_item_id and item_id
                        // together, all taken from the incoming element.
                        String QryCheck = "SELECT * FROM " + TABLE_NAME + " WHERE barcode = ?" +
                                " AND outlet_item_id = ?" +
                                " AND item_id = ?";
                        Cursor cur = DBSqlite.rawQuery(QryCheck, new String[]{
                                object.getString(barcode),
                                object.getString(outlet_item_id),
                                object.getString(item_id)});
                        // Only the row count is needed, so the cursor is closed right away.
                        int numContact = cur.getCount();
                        cur.close();
                        // Only a count of exactly one takes the update path; any other count,
                        // including zero, inserts a new row.
                        if (numContact == 1) {
                            // The update rewrites descriptive fields and flags but omits price,
                            // cost and it_type_id, so those keep their stored values. The three
                            // key columns are not changed apart from barcode, which is set to the
                            // same value it was matched on.
                            values1.put(item_code, object.getString(item_code));
                            values1.put(ipu_code, object.getString(ipu_code));
                            values1.put(barcode, object.getString(barcode));
                            values1.put(isg_id, object.getString(isg_id));
                            values1.put(item_desc, object.getString(item_desc));
                            values1.put(item_name, object.getString(item_name));
                            values1.put(item_name1, object.getString(item_name1));
                            values1.put(item_name2, object.getString(item_name2));
                            values1.put(item_name3, object.getString(item_name3));
                            values1.put(item_name4, object.getString(item_name4));
                            values1.put(item_name5, object.getString(item_name5));
                            values1.put(ic_id, object.getString(ic_id));
                            values1.put(ig_id, object.getString(ig_id));
                            values1.put(isg_id, object.getString(isg_id));
                            values1.put(pic_path, object.getString(pic_path));
                            values1.put(pic_path_local, object.getString(pic_path_local));
                            values1.put(link_name, object.getString(link_name));
                            values1.put(link_path, object.getString(link_path));
                            values1.put(unit_id, object.getString(unit_id));
                            values1.put(order_type, object.getString(order_type));
                                if (object.getBoolean(inclusive)) {
                                    values1.put(inclusive, true);
                                } else {
                                    values1.put(inclusive, false);
                                }
                                if (object.getBoolean(auto_recal)) {
                                    values1.put(auto_recal, true);
                                } else {
                                    values1.put(auto_recal, false);
                                }
                            values1.put(remark, object.getString(remark));
                            // wsp_id always comes from CenterParam and not from the payload, so
                            // every written row is tagged with the current workstation setting.
                            values1.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
                                if (object.getBoolean(inactive)) {
                                    values1.put(inactive, true);
                                } else {
                                    values1.put(inactive, false);
                                }
                            values1.put(create_by, object.getString(create_by));
                            values1.put(create_date, object.getString(create_date));
                            values1.put(edit_by, object.getString(edit_by));
                            values1.put(edit_date, object.getString(edit_date));
                            // The placeholder order here (outlet_item_id, item_id, barcode)
                            // differs from the check query and must stay aligned with the argument
                            // array that follows.
                            String sqli = "outlet_item_id = ? AND item_id = ? AND barcode = ?";
                            System.out.println(sqli);
                            DBSqlite.update(TABLE_NAME, values1, sqli, new String[]{
                                    object.getString(outlet_item_id),
                                    object.getString(item_id),
                                    object.getString(barcode)});
                        } else {
                            // On insert, the stored item_id is the value ItemLogic.CheckMaxID
                            // returns for this outlet_item_id, not the item_id of the element. A
                            // later sync of the same element therefore looks for the server's
                            // item_id, not this one.
                            String max_item_id_m_item = ItemLogic.CheckMaxID(DBSqlite,"outlet_item_id",object.getString(outlet_item_id));
                            values1.put(outlet_item_id, object.getString(outlet_item_id));
                            values1.put(item_id, max_item_id_m_item);
                            values1.put(item_code, object.getString(item_code));
                            values1.put(ipu_code, object.getString(ipu_code));
                            values1.put(barcode, object.getString(barcode));
                            values1.put(isg_id, object.getString(isg_id));
                            values1.put(item_desc, object.getString(item_desc));
                            values1.put(item_name, object.getString(item_name));
                            values1.put(item_name1, object.getString(item_name1));
                            values1.put(item_name2, object.getString(item_name2));
                            values1.put(item_name3, object.getString(item_name3));
                            values1.put(item_name4, object.getString(item_name4));
                            values1.put(item_name5, object.getString(item_name5));
                            values1.put(ic_id, object.getString(ic_id));
                            values1.put(ig_id, object.getString(ig_id));
                            values1.put(isg_id, object.getString(isg_id));
                            values1.put(price, object.getString(price));
                            values1.put(cost, object.getString(cost));
                            values1.put(pic_path, object.getString(pic_path));
                            values1.put(pic_path_local, object.getString(pic_path_local));
                            values1.put(link_name, object.getString(link_name));
                            values1.put(link_path, object.getString(link_path));
                            values1.put(unit_id, object.getString(unit_id));
                            values1.put(order_type, object.getString(order_type));
                            // it_type_id is written only on this insert path; updates leave it
                            // unchanged.
                            values1.put(it_type_id, object.getString(it_type_id));
                                if (object.getBoolean(inclusive)) {
                                    values1.put(inclusive, true);
                                } else {
                                    values1.put(inclusive, false);
                                }
                                if (object.getBoolean(auto_recal)) {
                                    values1.put(auto_recal, true);
                                } else {
                                    values1.put(auto_recal, false);
                                }
                            values1.put(remark, object.getString(remark));
                            values1.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
                                if (object.getBoolean(inactive)) {
                                    values1.put(inactive, true);
                                } else {
                                    values1.put(inactive, false);
                                }
                            values1.put(create_by, object.getString(create_by));
                            values1.put(create_date, object.getString(create_date));
                            values1.put(edit_by, object.getString(edit_by));
                            values1.put(edit_date, object.getString(edit_date));
                            DBSqlite.insert(TABLE_NAME, null, values1);
                        }
                    }
                } catch (Exception e) {
                    return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดระหว่างการอัพเดต", null);
                }
            }
            // On success the caller's database is closed, so the caller must reopen it before
            // further use. The error returns above leave it open.
            System.out.println(values);
            DBSqlite.close();
            return ErrorLogic.returnJson(1, "อัพเดตข้อมูลร้านเสร็จสิ้น", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดระหว่างการอัพเดต", null);
        }
    }

    /**
     * Lists every m_item_feature row for one item's outlet_item_id and item_id pair, with chk_qty
     * read as text, using the same status rules as the other readers: 1 if any rows, -1 with an
     * empty ARRAY if none, -2 on an exception.
     */
    public static JSONObject get_item_featurez(SQLiteDatabase DBSqlite,DB_M_ITEM condition) {
        try {
            JSONArray featuresArray = new JSONArray();
            // Both ids are turned into strings with String.valueOf because rawQuery binds only
            // String arguments.
            String qry_str = "SELECT * FROM m_item_feature WHERE outlet_item_id = ? AND item_id = ?";
            Cursor DB = DBSqlite.rawQuery(qry_str, new String[]{
                    String.valueOf(condition.getoutlet_item_id()),
                    String.valueOf(condition.getitem_id())});
            if (DB != null && DB.moveToFirst()) {
                // Unlike get_itemInfo there is no LIMIT, so ARRAY gets one object per feature row
                // in the order the cursor returns them.
                for (int i = 0; i < DB.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("outlet_item_id", DB.getString(DB.getColumnIndex("outlet_item_id")));
                    setData.put("item_id", DB.getString(DB.getColumnIndex("item_id")));
                    setData.put("chk_qty", DB.getString(DB.getColumnIndex("chk_qty")));
                    featuresArray.put(i, setData);
                    DB.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", featuresArray);
            // moveToFirst is called again on the same cursor; it succeeds exactly when the loop
            // above added at least one object.
            if (DB != null && DB.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล GET_ITEM_FEATURE :(", setData);
            }
        }
        catch (Exception ex)
        {
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด GET_ITEM_FEATURE :(", null);
        }
    }

    /**
     * Counts item rows in m_item and returns the number as text inside the usual ARRAY wrapper.
     */
    public static JSONObject itemCount(SQLiteDatabase DBSqlite) {
        try {
            JSONArray featuresArray = new JSONArray();
            // COUNT(item_id) skips rows whose item_id is NULL. An aggregate without GROUP BY
            // always yields exactly one row, so with 42 items the result is code 1 with
            // {"ARRAY":[{"Count":"42"}]}, and an empty table gives "0", not -1.
            String qry_str = "SELECT COUNT(item_id) AS Count FROM m_item";
            Cursor DB = DBSqlite.rawQuery(qry_str, null);
            if (DB != null && DB.moveToFirst()) {
                for (int i = 0; i < DB.getCount(); i++) {
                    setData = new JSONObject();
                    // The alias Count in the SQL must match this column lookup exactly, or
                    // getColumnIndex returns -1 and the call ends in -2.
                    setData.put("Count", DB.getString(DB.getColumnIndex("Count")));
                    featuresArray.put(i, setData);
                    DB.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", featuresArray);
            if (DB != null && DB.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล GET_ITEM_FEATURE", setData);
            }
        }
        catch (Exception ex)
        {
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด GET_ITEM_FEATURE", null);
        }
    }
}

/*
 * Stores and reads rows of the SQLite table t_order_item, where each order line is keyed by
 * outlet_id, order_id and seq, and replies with the JSON envelope from ErrorLogic.returnJson,
 * whose ERRORCODE is 1 on success and negative on failure. CreateOrderItem prices a new line from
 * m_item, or from the menu price when pos_type is 3, inserts it in a transaction and reads it back
 * through getOrderItem. DeleteOrderItem and VoidOrderItem first load the full row through
 * getTOrderItemDataInfo. The delete path writes that row to a delete log before removing it; the
 * void path flags it, adds a negated copy at a new seq and writes a void log. Restore_T_Order_Item
 * inserts or overwrites a row received from elsewhere, converting its date formats. The static
 * fields setData, NewSeq and NewData are scratch state shared by every call, and most public
 * methods close the passed database before returning on their main paths.
 */
package com.britelin.dbd.BussinessLogic.T_Order_item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.T_Order_Item_Delete_Log.T_Order_Item_Delete_LogLogic;
import com.britelin.dbd.BussinessLogic.T_Order_Item_Void_Log.T_Order_Item_Void_LogLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM_DELETE_LOG;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM_VOID_LOG;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the class is used through its methods without creating an instance.
 */
public class T_Order_itemLogic {

    /**
     * setData is reassigned by most reading methods just before they fill it, so its contents only
     * hold until the next call. Restore_T_Order_Item returns whatever it last held as its DATA.
     */
    private static JSONObject setData, setDatainfo;
    /**
     * Used by most queries here. getItems reads m_item instead, and getOrderItem and
     * CreateOrderItem spell the table name out literally.
     */
    private static String TABLE_NAME = "t_order_item";
    /**
     * NewSeq and NewData hold CheckMaxID's last result across calls. When CheckMaxID hits an
     * exception it returns the value left by the previous call, or null if no earlier call set
     * one.
     */
    private static String NewSeq;
    private static int NewData;


    // T_Order_Item Column
    private static String outlet_id = "outlet_id";
    /**
     * Each of these fields holds a column name equal to the field's own name. The same string is
     * the ContentValues key, the JSON key in replies and the name in WHERE clauses, so changing
     * one value changes both the SQL and the JSON that callers read.
     */
    private static String order_id = "order_id";
    private static String seq = "seq";
    private static String barcode = "barcode";
    private static String item_id = "item_id";
    private static String item_name = "item_name";
    private static String outlet_item_id = "outlet_item_id";
    private static String g_print_no = "g_print_no";
    private static String ig_id = "ig_id";
    private static String ic_id = "ic_id";
    private static String isg_id = "isg_id";
    private static String it_type_id = "it_type_id";
    private static String qty = "qty";
    private static String price_show = "price_show";
    private static String b_cost = "b_cost";
    private static String b_price = "b_price";
    private static String menu_cost = "menu_cost";
    private static String menu_price = "menu_price";
    private static String g_price = "g_price";
    private static String order_item = "order_item";
    private static String pos_type = "pos_type";
    private static String item_type = "item_type";
    private static String sale_type = "sale_type";
    private static String ref_doc_id = "ref_doc_id";
    private static String ref_doc_no = "ref_doc_no";
    private static String ref_doc_type = "ref_doc_type";


    /**
     * These columns are read by getTOrderItemDataInfo and GetInfoByStatus, copied by
     * insertVoidOrderItem and addDeleteLog, and written by Restore_T_Order_Item. insertT_OrderItem
     * does not set them, so new rows take the table defaults.
     */
    private static String i_rate = "i_rate";
    private static String e_rate = "e_rate";
    private static String f_service = "f_service";
    private static String f_tax = "f_tax";
    private static String f_discount = "f_discount";
    private static String d_seq = "d_seq";
    private static String m_seq = "m_seq";
    private static String t_rate = "t_rate";
    private static String unit_id = "unit_id";
    private static String sn_code = "sn_code";
    private static String sn_code_last = "sn_code_last";
    private static String menu_seq = "menu_seq";
    private static String it_spec_name = "it_spec_name";
    private static String it_spec_grp_id = "it_spec_grp_id";
    private static String it_spec_grp_name = "it_spec_grp_name";
    private static String k_print_no = "k_print_no";
    private static String os_shop_id = "os_shop_id";
    private static String os_shop_name = "os_shop_name";
    private static String os_doc_no = "os_doc_no";
    private static String os_dv_sday = "os_dv_sday";
    private static String os_dv_eday = "os_dv_eday";
    private static String os_dv_date = "os_dv_date";

    /**
     * Menu and amount columns. Like the group above, insertT_OrderItem leaves them to table
     * defaults, while the restore, void and delete-log paths copy them field by field.
     */
    private static String on_pack = "on_pack";
    private static String b_menu_type = "b_menu_type";
    private static String b_menu_id = "b_menu_id";
    private static String b_menu_seq = "b_menu_seq";
    private static String nitem_value = "nitem_value";
    private static String base_amt = "base_amt";
    private static String calc_type = "calc_type";
    private static String menu_type = "menu_type";
    private static String menu_id = "menu_id";


    /**
     * g_seq receives the original row's seq when insertVoidOrderItem writes a reversing row, which
     * links the void entry to the line it cancels.
     */
    private static String g_seq = "g_seq";
    private static String l_service = "l_service";
    private static String l_tax = "l_tax";
    private static String l_discount = "l_discount";
    private static String vat_calc = "vat_calc";


    /**
     * v_status is 0 for a row created by insertT_OrderItem, and VoidOrderItem sets it to 1.
     * create_date and edit_date hold a formatted date-time string.
     */
    private static String outlet_it_spec_id = "outlet_it_spec_id";
    private static String it_spec_id = "it_spec_id";
    private static String v_status = "v_status";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String create_ws_id = "create_ws_id";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String edit_ws_id = "edit_ws_id";
    private static String ref_book_no = "ref_book_no";
    private static String os_settle = "os_settle";


    /**
     * item_code is written by insertT_OrderItem. item_name1 to item_name5 are written only by
     * Restore_T_Order_Item and the void copy.
     */
    private static String item_code = "item_code";
    private static String item_name1 = "item_name1";
    private static String item_name2 = "item_name2";
    private static String item_name3 = "item_name3";
    private static String item_name4 = "item_name4";
    private static String item_name5 = "item_name5";


    // AutoID Generate
    private static long genId(SQLiteDatabase db, String tablename, String col_id, String outletID, String order_id) throws JSONException {
        // COALESCE turns the empty case into 0, so the first line of an order gets 1. For an order
        // with seq values 1, 2 and 5, max is 5 and the result is 6. Gaps are not reused.
        String selectQuery = "SELECT COALESCE(max(" + col_id + "),0) as max FROM " + tablename + " where " +
                " " + outlet_id + " = ?" +
                " AND order_id = ?";
        // The outlet id and order id are bound as arguments. A null String becomes the text "null"
        // through String.valueOf and matches no row, so the result is 1.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(outletID), String.valueOf(order_id)});
        JSONObject object = null;
        // An aggregate query without GROUP BY returns exactly one row, so the loop runs once. The
        // return of 0 below is reached only if the cursor has no row.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                object = new JSONObject();
                object.put("max", cursor.getString(0));
                cursor.moveToNext();
            }
            // The max is stored as text and parsed back by getLong, so a stored value of "5"
            // yields 6.
            return object.getLong("max") + 1;
        }
        return 0;
    }

    // T_Order_Items - Items
    private static JSONObject getItems(String itemID, SQLiteDatabase db) {

        // getItems looks up one m_item row by item_id. Its reply carries item_id, barcode,
        // item_name and price under DATA with code 1, or code -1 when the item is absent, -2 when
        // the cursor is null and -3 on any exception.
        JSONObject info = null;
        try {
            String[] Col = {"*"};
            Cursor cur = null;
            // The item id is bound as text and compared with the item_id column. The cursor is not
            // closed here.
            cur = db.query("m_item", Col, "item_id = ?", new String[]{String.valueOf(itemID)}, null, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    for (int i = 0; i < cur.getCount(); i++) {
                        // A fresh object is made per row, so with duplicate item_id rows only the
                        // last row survives. Only these four keys are put. As a result,
                        // CreateOrderItem's has("cost"), has("isg_id"), has("ig_id") and
                        // has("ic_id") checks are false for this reply, and cost stays 0.
                        setData = new JSONObject();
                        setData.put("item_id", cur.getString(cur.getColumnIndex("item_id")));
                        setData.put("barcode", cur.getString(cur.getColumnIndex("barcode")));
                        setData.put("item_name", cur.getString(cur.getColumnIndex("item_name")));
                        setData.put("price", cur.getString(cur.getColumnIndex("price")));
                        cur.moveToNext();
                    }
                    info = ErrorLogic.returnJson(1, "", setData);
                    return info;
                } else {
                    // No matching item gives code -1 with a Thai message and null data.
                    // CreateOrderItem returns this reply unchanged.
                    info = ErrorLogic.returnJson(-1, "ไม่พบสินค้าในฐานข้อมูล", null);
                }
            } else {
                info = ErrorLogic.returnJson(-2, "เกิดความผิดพลาดจากการดึงข้อมูลสินค้า", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Covers cursor failures and a missing column, because getColumnIndex gives -1 and the
            // following getString throws.
            info = ErrorLogic.returnJson(-3, "เกิดความผิดพลาดจากการดึงข้อมูลสินค้า", null);
        }
        return info;
    }

    /**
     * Returns the next seq as a String for the given outlet and order. The result is "1" when
     * CheckLogic.isDuplicate reports no row for that key pair; otherwise it is MAX(seq)+1, for
     * example max 4 gives "5". insertT_OrderItem calls it but stores the seq it was passed
     * instead.
     */
    public static String CheckMaxID(SQLiteDatabase db, String colPrimaryKey1, String colPrimaryKey2, String primaryKay1Val, String primaryKeyVal2) {
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, colPrimaryKey1, colPrimaryKey2, primaryKay1Val, primaryKeyVal2)) {
            NewData = 1;
            NewSeq = String.valueOf(NewData);
        } else {
            try {

                // MAX(seq) is read as text and parsed with Integer.parseInt. A NULL or non-integer
                // value throws inside the try, so NewSeq keeps its previous value.
                Cursor cur = db.rawQuery("SELECT MAX(seq) AS Maxid FROM " + TABLE_NAME + " where" +
                        " outlet_id = ?" +
                        " AND order_id = ?", new String[]{String.valueOf(primaryKay1Val), String.valueOf(primaryKeyVal2)});
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        for (int i = 0; i < cur.getCount(); i++) {
                            setData = new JSONObject();
                            setData.put("Maxid", cur.getString(0));
                            cur.moveToNext();
                        }
                    }
                    // setData is only filled if moveToFirst succeeded.
                    NewData = Integer.parseInt(setData.getString("Maxid")) + 1;
                    NewSeq = String.valueOf(NewData);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NewSeq;
    }

    /**
     * This overload passes the same defaults that the other overload applies to null arguments:
     * order_item 0, pos_type 1, item_type 10 and sale_type 1.
     */
    private static int insertT_OrderItem(DB_T_ORDER_ITEM t_ORDER_ITEM, SQLiteDatabase db, long seq) {
        return insertT_OrderItem(t_ORDER_ITEM, db, seq, (long) 0, (long) 1, (long) 10, (long) 1);
    }

    // Overload taking order_item, pos_type, item_type and sale_type
    private static int insertT_OrderItem(DB_T_ORDER_ITEM t_ORDER_ITEM, SQLiteDatabase db, long seqNo, Long orderItem, Long posType, Long itemType, Long saleType) {
        // Holds the row id from db.insert, which is -1 on a failed insert.
        long values = 0;

        // These null defaults mirror those in CreateOrderItem, so direct callers of this overload
        // get the same values.
        if (orderItem == null) orderItem = (long) 0;
        if (posType == null) posType = (long) 1;
        if (itemType == null) itemType = (long) 10;
        if (saleType == null) saleType = (long) 1;

        ContentValues contentValues = new ContentValues();
        // CheckID only decides whether the insert runs; the row's seq comes from seqNo. The method
        // returns -3 when CheckID is null, which happens when CheckMaxID fails before any earlier
        // call has set NewSeq.
        String CheckID = CheckMaxID(db, "outlet_id", "order_id", t_ORDER_ITEM.getoutlet_id(), t_ORDER_ITEM.getorder_id());
        if (CheckID != null) {
            try {
                contentValues.put(outlet_id, t_ORDER_ITEM.getoutlet_id());
                contentValues.put(order_id, t_ORDER_ITEM.getorder_id());
                // The seq is the value the caller computed, which in CreateOrderItem is genId's
                // max+1. Reusing an existing seq makes the insert fail if the table keys on these
                // columns.
                contentValues.put(seq, seqNo);
                contentValues.put(outlet_item_id, t_ORDER_ITEM.getoutlet_item_id());
                contentValues.put(item_id, t_ORDER_ITEM.getitem_id());
                contentValues.put(item_code, t_ORDER_ITEM.getitem_code());
                contentValues.put(barcode, t_ORDER_ITEM.getbarcode());
                contentValues.put(item_name, t_ORDER_ITEM.getitem_name());
                contentValues.put(isg_id, t_ORDER_ITEM.getisg_id());
                contentValues.put(ig_id, t_ORDER_ITEM.getig_id());
                contentValues.put(ic_id, t_ORDER_ITEM.getic_id());
                contentValues.put(it_type_id, t_ORDER_ITEM.getit_type_id());
                contentValues.put(qty, t_ORDER_ITEM.getqty());
                contentValues.put(price_show, t_ORDER_ITEM.getprice_show());
                // Null or whitespace-only cost and price strings are skipped, so those columns
                // keep their table default rather than storing blank text.
                if (t_ORDER_ITEM.getb_cost() != null && t_ORDER_ITEM.getb_cost().trim().length() > 0) {
                    contentValues.put(b_cost, t_ORDER_ITEM.getb_cost());
                }
                if (t_ORDER_ITEM.getb_price() != null && t_ORDER_ITEM.getb_price().trim().length() > 0) {
                    contentValues.put(b_price, t_ORDER_ITEM.getb_price());
                }
                if (t_ORDER_ITEM.getmenu_cost() != null && t_ORDER_ITEM.getmenu_cost().trim().length() > 0) {
                    contentValues.put(menu_cost, t_ORDER_ITEM.getmenu_cost());
                }
                if (t_ORDER_ITEM.getmenu_price() != null && t_ORDER_ITEM.getmenu_price().trim().length() > 0) {
                    contentValues.put(menu_price, t_ORDER_ITEM.getmenu_price());
                }
                if (t_ORDER_ITEM.getg_price() != null && t_ORDER_ITEM.getg_price().trim().length() > 0) {
                    contentValues.put(g_price, t_ORDER_ITEM.getg_price());
                }
                contentValues.put(order_item, orderItem);
                contentValues.put(pos_type, posType);
                contentValues.put(item_type, itemType);
                contentValues.put(sale_type, saleType);
                // The four-letter text "null" is stored here, not SQL NULL. It later comes back
                // through getLong when the row is read.
                contentValues.put(g_print_no, "null");
                // Every new line starts active. VoidOrderItem later sets this column to 1 and
                // GetInfoByStatus filters on it.
                contentValues.put(v_status, 0);
                contentValues.put(create_ws_id, t_ORDER_ITEM.getcreate_ws_id());
                contentValues.put(create_by, t_ORDER_ITEM.getcreate_by());
                // create_date and edit_date come from two separate calls to
                // Utility.ConvertDateTimeFormat, each reading its "DateTime" key. A failure there
                // is caught below and gives -1.
                contentValues.put(create_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
                contentValues.put(edit_ws_id, t_ORDER_ITEM.getedit_ws_id());
                contentValues.put(edit_by, t_ORDER_ITEM.getedit_by());
                contentValues.put(edit_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
                // Optional outside-shop and reference fields are written only when non-null, so
                // absent ones fall back to the table defaults instead of being forced to NULL.
                if (t_ORDER_ITEM.getOs_shop_id() != null)
                    contentValues.put(os_shop_id, t_ORDER_ITEM.getOs_shop_id());
                if (t_ORDER_ITEM.getOs_shop_name() != null)
                    contentValues.put(os_shop_name, t_ORDER_ITEM.getOs_shop_name());
                if (t_ORDER_ITEM.getOs_doc_no() != null)
                    contentValues.put(os_doc_no, t_ORDER_ITEM.getOs_doc_no());
                if (t_ORDER_ITEM.getOs_dv_sday() != null)
                    contentValues.put(os_dv_sday, t_ORDER_ITEM.getOs_dv_sday());
                if (t_ORDER_ITEM.getOs_dv_eday() != null)
                    contentValues.put(os_dv_eday, t_ORDER_ITEM.getOs_dv_eday());
                if (t_ORDER_ITEM.getOs_dv_date() != null)
                    contentValues.put(os_dv_date, t_ORDER_ITEM.getOs_dv_date());
                if (t_ORDER_ITEM.getRef_doc_id() != null)
                    contentValues.put(ref_doc_id, t_ORDER_ITEM.getRef_doc_id());
                if (t_ORDER_ITEM.getRef_doc_no() != null)
                    contentValues.put(ref_doc_no, t_ORDER_ITEM.getRef_doc_no());
                if (t_ORDER_ITEM.getRef_doc_type() != null)
                    contentValues.put(ref_doc_type, t_ORDER_ITEM.getRef_doc_type());
                if (t_ORDER_ITEM.getRef_book_no() != null)
                    contentValues.put(ref_book_no, t_ORDER_ITEM.getRef_book_no());

                // SQLiteDatabase.insert returns the new row id, or -1 on a constraint or other
                // failure, without throwing.
                values = db.insert(TABLE_NAME, null, contentValues);


                // Any row id of 1 or more counts as success. Failure and any exception, including
                // JSON errors from the date helper, both give -1.
                if (values >= 1) return 1;
                else return -1;
            } catch (Exception e) {
                return -1;
            }
        }
        return -3;
    }

    // T_Order_items - Info
    private static JSONObject getOrderItem(String OutletID, String orderID, String seq, SQLiteDatabase db) {
        // getOrderItem reads one line by its three keys into a flat JSON object holding a subset
        // of the columns, then wraps it as DATA.Item.
        JSONObject info = null;

        try {

            info = new JSONObject();
            Cursor cur = null;

            // The three keys identify at most one row when they form the table's key. The loop
            // still overwrites info for each matching row.
            String selectQuery = "SELECT oi.* FROM t_order_item oi  " +
                    "WHERE oi.outlet_id = ?" +
                    " AND oi.order_id = ? " +
                    "AND oi.seq = ?";
            cur = db.rawQuery(selectQuery, new String[]{String.valueOf(OutletID), String.valueOf(orderID), String.valueOf(seq)});

            // If no row matches, info stays an empty object and the reply is still code 1.
            // CreateOrderItem's ERRORCODE check therefore passes even when the read finds nothing.
            if (cur != null) {
                if (cur.moveToFirst()) {
                    for (int i = 0; i < cur.getCount(); i++) {
                        info.put("outlet_id", cur.getString(cur.getColumnIndex("outlet_id")));
                        info.put("order_id", cur.getString(cur.getColumnIndex("order_id")));
                        info.put("seq", cur.getString(cur.getColumnIndex("seq")));
                        info.put("outlet_item_id", cur.getString(cur.getColumnIndex("outlet_item_id")));
                        info.put("item_id", cur.getString(cur.getColumnIndex("item_id")));
                        info.put("barcode", cur.getString(cur.getColumnIndex("barcode")));
                        info.put("item_name", cur.getString(cur.getColumnIndex("item_name")));
                        info.put("qty", cur.getString(cur.getColumnIndex("qty")));
                        info.put("price_show", cur.getString(cur.getColumnIndex("price_show")));
                        info.put("create_by", cur.getString(cur.getColumnIndex("create_by")));
                        info.put("create_date", cur.getString(cur.getColumnIndex("create_date")));
                        // ref_book_no and os_settle are read through their name fields, so a table
                        // without these columns makes getColumnIndex return -1 and the read throw,
                        // giving -2.
                        info.put(ref_book_no, cur.getString(cur.getColumnIndex(ref_book_no)));
                        info.put(os_settle, cur.getString(cur.getColumnIndex(os_settle)));
                        cur.moveToNext();
                    }
                }
            }
            // The item is nested under the key "Item" inside DATA, unlike the ARRAY shape used by
            // getTOrderItemDataInfo.
            setData = new JSONObject();
            setData.put("Item", info);
            return ErrorLogic.returnJson(1, "ดึงข้อมูลสำเร็จ", setData);

        } catch (Exception e) {
            // The exception message becomes the reply text with code -2 and null data.
            return ErrorLogic.returnJson(-2, e.getMessage(), null);
        }

    }

    // CRUD T_Order_Items
    public static JSONObject CreateOrderItem(DB_T_ORDER_ITEM t_ORDER_ITEM, SQLiteDatabase db, @Nullable String item_name_in, @Nullable String price_in, @Nullable Long order_item, @Nullable Long pos_type, @Nullable Long item_type, @Nullable Long sale_type) throws JSONException {
        // Adds one line to an order. It checks the four required ids, fills missing type codes,
        // takes the next seq from genId and prices the line. It then inserts and reads the line
        // back in one transaction. The reply is getOrderItem's envelope on success, getItems'
        // reply when the item is absent, -2 when the insert fails, -1 for a missing parameter and
        // -1 for an exception inside the transaction.
        JSONObject info = null;
        double price = 0;
        double cost = 0;
        //Varible check Null parameter
        if (t_ORDER_ITEM.getorder_id() != null && t_ORDER_ITEM.getoutlet_id() != null && t_ORDER_ITEM.getoutlet_item_id() != null && t_ORDER_ITEM.getitem_id() != null) {
            // The defaults are order_item 0, pos_type 1, item_type 10 and sale_type 1. The null
            // check on pos_type below is therefore always true once this runs.
            if (order_item == null) order_item = (long) 0;
            if (pos_type == null) pos_type = (long) 1;
            if (item_type == null) item_type = (long) 10;
            if (sale_type == null) sale_type = (long) 1;
            // The seq is computed before the transaction starts, from the current max for this
            // outlet and order. For an order whose lines are 1 to 3, the new line gets seq 4.
            long new_id = genId(db, "t_order_item", "seq", t_ORDER_ITEM.getoutlet_id(), t_ORDER_ITEM.getorder_id());
            // if pos_type == 3 -> Menu type
            if (pos_type != null && pos_type == 3) {
                // qty must parse as a number. A null or non-numeric qty throws
                // NumberFormatException here, outside any try, and the exception reaches the
                // caller with db still open.
                double qty_tmp = Double.parseDouble(t_ORDER_ITEM.getqty());
                double price_tmp = 0;
                if (t_ORDER_ITEM.getmenu_price() != null && t_ORDER_ITEM.getmenu_price().trim().length() > 0)
                    price_tmp = Double.parseDouble(t_ORDER_ITEM.getmenu_price().replace(",", ""));
                else if (t_ORDER_ITEM.getb_price() != null && t_ORDER_ITEM.getb_price().trim().length() > 0)
                    price_tmp = Double.parseDouble(t_ORDER_ITEM.getb_price().replace(",", ""));


                t_ORDER_ITEM.setPrice_show(String.valueOf(qty_tmp * price_tmp));
            } else {
                // ตรวจสอบว่ามี Item อยู่ในฐานข้อมูลหรือไม่
                info = getItems(t_ORDER_ITEM.getitem_id(), db);
                // When the lookup fails, the lookup's reply is returned as is and no transaction
                // or close happens.
                if (info.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    // A caller-supplied price_in replaces the m_item price and is not
                    // comma-stripped. In that case cost stays 0.
                    if (price_in == null) {
                        // The m_item price is read as text and parsed without stripping commas.
                        price = Double.parseDouble(info.getJSONObject("DATA").getString("price"));
                        if (info.getJSONObject("DATA").has("cost") && info.getJSONObject("DATA").getString("cost") != null && info.getJSONObject("DATA").getString("cost").trim().length() > 0)
                            cost = Double.parseDouble(info.getJSONObject("DATA").getString("cost"));
                    } else {
                        price = Double.parseDouble(price_in);
                    }

                    double qty_tmp = Double.parseDouble(t_ORDER_ITEM.getqty());

                    // The barcode is taken from m_item whenever the key is present, replacing any
                    // barcode the caller set.
                    if (info.getJSONObject("DATA").has("barcode"))
                        t_ORDER_ITEM.setBarcode(info.getJSONObject("DATA").getString("barcode"));
                    // A caller-supplied item_name_in takes priority over the m_item name.
                    if (item_name_in == null)
                        t_ORDER_ITEM.setItem_name(info.getJSONObject("DATA").getString("item_name"));
                    else t_ORDER_ITEM.setItem_name(item_name_in);

                    // The same cost goes to b_cost and menu_cost, and the same price to b_price
                    // and menu_price. price_show is price times qty, so price 35.0 and qty "3"
                    // store "105.0".
                    t_ORDER_ITEM.setB_cost(String.valueOf(cost));
                    t_ORDER_ITEM.setMenu_cost(String.valueOf(cost));
                    t_ORDER_ITEM.setB_price(String.valueOf(price));
                    t_ORDER_ITEM.setMenu_price(String.valueOf(price));
                    t_ORDER_ITEM.setPrice_show(String.valueOf(price * qty_tmp));
                    if (info.getJSONObject("DATA").has("isg_id"))
                        t_ORDER_ITEM.setIsg_id(info.getJSONObject("DATA").getString("isg_id"));
                    if (info.getJSONObject("DATA").has("ig_id"))
                        t_ORDER_ITEM.setIg_id(info.getJSONObject("DATA").getString("ig_id"));
                    if (info.getJSONObject("DATA").has("ic_id"))
                        t_ORDER_ITEM.setIc_id(info.getJSONObject("DATA").getString("ic_id"));
                } else
                    return info;
            }
            try {
                // The insert and the read-back share this transaction. It commits only if
                // setTransactionSuccessful is reached, and endTransaction in finally rolls back
                // otherwise.
                db.beginTransaction();
                // Calls the seven-argument overload with new_id, so the row is stored at the seq
                // computed above.
                if (insertT_OrderItem(t_ORDER_ITEM, db, new_id, order_item, pos_type, item_type, sale_type) == 1) {
                    // Reads the stored line back by the same seq to build the reply.
                    info = getOrderItem(t_ORDER_ITEM.getoutlet_id(), t_ORDER_ITEM.getorder_id(), String.valueOf(new_id), db);
                    // Returning here skips setTransactionSuccessful, so the finally block rolls
                    // the insert back and closes db.
                    if (info.getInt("ERRORCODE") != ErrorCode.SUCCESS) return info;

                    db.setTransactionSuccessful();

                } else {
                    // A -1 or -3 from the insert becomes code -2 with a fixed message. The
                    // transaction is not marked successful, so nothing is kept.
                    info = ErrorLogic.returnJson(-2, "Insert T Order Item", null);
                }
            } catch (Exception e) {
                info = ErrorLogic.returnJson(-1, "Error Message: " + e.getMessage() + "\n\nStack Trace: " + e.getStackTrace().toString(), null);

            } finally {
                // endTransaction must come before close. Both run on every path inside this try,
                // including the early return above.
                db.endTransaction();
                db.close();
            }
        } else {
            // Reached when any of order_id, outlet_id, outlet_item_id or item_id is null. db is
            // not closed on this path.
            info = ErrorLogic.returnJson(-1, "ส่ง parameter ไม่ครบ", null);
        }

        return info;
    }

    public static JSONObject DeleteOrderItem(DB_T_ORDER_ITEM t_ORDER_ITEM, SQLiteDatabase db) {
        // Deletes one line after first writing its full contents to the delete log. The row is
        // removed only when the log insert reports ERRORCODE 1.
        JSONObject info = null;
        JSONArray jsonArray = null;

        try {
            // A JSONException here is only printed and leaves jsonArray null. addDeleteLog then
            // fails on it, the outer catch turns that into code -2 and db is closed.
            info = getTOrderItemDataInfo(t_ORDER_ITEM, db);
            jsonArray = info.getJSONObject("DATA").getJSONArray("ARRAY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The log entry is written before the delete, so a failed log leaves the row in place.
            info = addDeleteLog(jsonArray, db);

            // ERRORCODE is compared as text, so the numeric 1 from the log insert reads back as
            // "1".
            if (info.getString("ERRORCODE").equals("1")) {

                // Deletes by the same three keys used to read the row. The reply is 1 once the log
                // insert has succeeded, whatever number of rows this delete removes.
                db.delete(TABLE_NAME, "outlet_id = ? AND order_id = ? AND seq = ?", new String[]{String
                        .valueOf(t_ORDER_ITEM.getoutlet_id()), String.valueOf(t_ORDER_ITEM.getorder_id()),
                        String.valueOf(t_ORDER_ITEM.getseq())});
                db.close();
                return ErrorLogic.returnJson(1, "ลบข้อมูลสำเร็จ", null);
            } else {
                // On this branch db is left open, unlike the success and exception branches.
                return ErrorLogic.returnJson(-1, "ลบข้อมูลไม่สำเร็จ", null);
            }
        } catch (Exception e) {
            // Any exception, including one thrown by addDeleteLog while reading a missing key,
            // closes db and gives code -2.
            db.close();
            e.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก DeleteOrderItem, " + T_Order_itemLogic.class.getClass().getName() + " -> " + e.getMessage(), null);
        }
    }

    private static JSONObject addDeleteLog(JSONArray jsonArray, SQLiteDatabase db) throws JSONException {

        // Builds a DB_T_ORDER_ITEM_DELETE_LOG from the first element of the array produced by
        // getTOrderItemDataInfo and inserts it through T_Order_Item_Delete_LogLogic.Insert. That
        // call's reply is passed back unchanged.
        JSONObject info = null;
        // The log time is Date.toString() text, not the "DateTime" format that insertT_OrderItem
        // stores.
        String createDate = Calendar.getInstance().getTime().toString();
        Long osSettle = null;
        // os_settle stays null when the key is absent, JSON null or an empty string. Only a
        // non-empty value is parsed as a long, so a text value such as "x" would throw
        // JSONException.
        if (jsonArray.getJSONObject(0).has(os_settle) && !jsonArray.getJSONObject(0).isNull(os_settle)) {
            String os_settle_tmp = jsonArray.getJSONObject(0).getString(os_settle);
            if (os_settle_tmp.length() > 0) osSettle = jsonArray.getJSONObject(0).getLong(os_settle);
        }

        // Arguments are positional and must match the DB_T_ORDER_ITEM_DELETE_LOG constructor order
        // exactly. edit_by appears twice, in the fourth position and later in its own slot. Any
        // getLong or getDouble on a missing key or a non-numeric string throws JSONException,
        // which leaves this method.
        DB_T_ORDER_ITEM_DELETE_LOG del_Value = new DB_T_ORDER_ITEM_DELETE_LOG(
                jsonArray.getJSONObject(0).getLong(outlet_id),
                null,
                (long) 1,
                jsonArray.getJSONObject(0).getLong(edit_by),
                createDate,
                jsonArray.getJSONObject(0).getLong(order_id),
                jsonArray.getJSONObject(0).getLong(seq),
                jsonArray.getJSONObject(0).getLong(g_seq),
                jsonArray.getJSONObject(0).getLong(d_seq),
                jsonArray.getJSONObject(0).getLong(m_seq),
                jsonArray.getJSONObject(0).getLong(order_item),
                jsonArray.getJSONObject(0).getLong(pos_type),
                jsonArray.getJSONObject(0).getLong(item_type),
                jsonArray.getJSONObject(0).getLong(sale_type),
                jsonArray.getJSONObject(0).getLong(isg_id),
                jsonArray.getJSONObject(0).getLong(ig_id),
                jsonArray.getJSONObject(0).getLong(ic_id),
                jsonArray.getJSONObject(0).getLong(it_type_id),
                jsonArray.getJSONObject(0).getLong(outlet_item_id),
                jsonArray.getJSONObject(0).getLong(item_id),
                jsonArray.getJSONObject(0).getString(item_code),
                jsonArray.getJSONObject(0).getString(barcode),
                null,
                null,
                jsonArray.getJSONObject(0).getString(item_name),
                jsonArray.getJSONObject(0).getString(item_name1),
                jsonArray.getJSONObject(0).getString(item_name2),
                jsonArray.getJSONObject(0).getString(item_name3),
                jsonArray.getJSONObject(0).getString(item_name4),
                jsonArray.getJSONObject(0).getString(item_name5),
                null,
                null,
                null,
                null,
                null,
                jsonArray.getJSONObject(0).getLong(b_menu_type),
                jsonArray.getJSONObject(0).getLong(b_menu_id),
                jsonArray.getJSONObject(0).getLong(b_menu_seq),
                jsonArray.getJSONObject(0).getDouble(b_price),
                jsonArray.getJSONObject(0).getDouble(b_cost),
                jsonArray.getJSONObject(0).getDouble(nitem_value),
                jsonArray.getJSONObject(0).getDouble(base_amt),
                jsonArray.getJSONObject(0).getLong(calc_type),
                jsonArray.getJSONObject(0).getLong(unit_id),
                jsonArray.getJSONObject(0).getDouble(qty),
                jsonArray.getJSONObject(0).getDouble(price_show),
                jsonArray.getJSONObject(0).getLong(menu_type),
                jsonArray.getJSONObject(0).getLong(menu_id),
                jsonArray.getJSONObject(0).getLong(menu_seq),
                jsonArray.getJSONObject(0).getDouble(menu_price),
                jsonArray.getJSONObject(0).getDouble(menu_cost),
                jsonArray.getJSONObject(0).getDouble(g_price),
                jsonArray.getJSONObject(0).getDouble(l_discount),
                jsonArray.getJSONObject(0).getDouble(f_discount),
                jsonArray.getJSONObject(0).getDouble(l_service),
                jsonArray.getJSONObject(0).getDouble(f_service),
                jsonArray.getJSONObject(0).getDouble(l_tax),
                jsonArray.getJSONObject(0).getDouble(f_tax),
                jsonArray.getJSONObject(0).getLong(vat_calc),
                jsonArray.getJSONObject(0).getDouble(on_pack),
                jsonArray.getJSONObject(0).getDouble(t_rate),
                jsonArray.getJSONObject(0).getDouble(i_rate),
                jsonArray.getJSONObject(0).getDouble(e_rate),
                jsonArray.getJSONObject(0).getLong(k_print_no),
                jsonArray.getJSONObject(0).getLong(g_print_no),
                jsonArray.getJSONObject(0).getLong(v_status),
                jsonArray.getJSONObject(0).getLong(create_by),
                jsonArray.getJSONObject(0).getString(create_date),
                jsonArray.getJSONObject(0).getLong(create_ws_id),
                jsonArray.getJSONObject(0).getLong(edit_by),
                jsonArray.getJSONObject(0).getString(edit_date),
                jsonArray.getJSONObject(0).getLong(edit_ws_id),
                jsonArray.getJSONObject(0).getLong(os_shop_id),
                jsonArray.getJSONObject(0).getString(os_shop_name),
                jsonArray.getJSONObject(0).getString(os_doc_no),
                jsonArray.getJSONObject(0).getLong(os_dv_sday),
                jsonArray.getJSONObject(0).getLong(os_dv_eday),
                jsonArray.getJSONObject(0).getString(os_dv_date),
                jsonArray.getJSONObject(0).getLong(ref_doc_id),
                jsonArray.getJSONObject(0).getString(ref_doc_no),
                jsonArray.getJSONObject(0).getLong(ref_doc_type),
                jsonArray.getJSONObject(0).getString(ref_book_no),
                osSettle
        );
        // The log insert's envelope is returned as is. DeleteOrderItem reads its ERRORCODE to
        // decide whether to delete.
        info = T_Order_Item_Delete_LogLogic.Insert(del_Value, db);
        return info;
    }

    private static JSONObject getTOrderItemDataInfo(DB_T_ORDER_ITEM tb_orderItem, SQLiteDatabase db) {
        // Reads the line matching outlet_id, order_id and seq into a JSON array under DATA.ARRAY,
        // one object per row with almost every column. Numeric columns are read with getLong or
        // getDouble and text columns pass through CheckLogic.chekNull. DeleteOrderItem and
        // VoidOrderItem read element 0 of this array.
        JSONObject info = null;
        JSONArray order = new JSONArray();
        try {
            Cursor cursor = null;
            // All three keys come from the passed item and are bound as text. A null key becomes
            // "null" and matches nothing.
            cursor = db.query(TABLE_NAME, new String[]{"*"}, "" + outlet_id + " = ? AND " + order_id + " = ? AND " + seq + " = ?", new String[]{String.valueOf(tb_orderItem
                    .getoutlet_id()), String.valueOf(tb_orderItem.getorder_id()), String.valueOf(tb_orderItem.getseq())}, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // A new object per row is placed at index i, so reassigning the static
                        // setData does not disturb rows already stored.
                        setData = new JSONObject();
                        setData.put(outlet_id, cursor.getLong(cursor.getColumnIndex(outlet_id)));
                        setData.put(order_id, cursor.getLong(cursor.getColumnIndex(order_id)));
                        setData.put(seq, cursor.getLong(cursor.getColumnIndex(seq)));
                        setData.put(g_seq, cursor.getLong(cursor.getColumnIndex(g_seq)));
                        setData.put(d_seq, cursor.getLong(cursor.getColumnIndex(d_seq)));
                        setData.put(m_seq, cursor.getLong(cursor.getColumnIndex(m_seq)));
                        setData.put(order_item, cursor.getLong(cursor.getColumnIndex(order_item)));
                        setData.put(pos_type, cursor.getLong(cursor.getColumnIndex(pos_type)));
                        setData.put(item_type, cursor.getLong(cursor.getColumnIndex(item_type)));
                        setData.put(sale_type, cursor.getLong(cursor.getColumnIndex(sale_type)));
                        setData.put(isg_id, cursor.getLong(cursor.getColumnIndex(isg_id)));
                        setData.put(ig_id, cursor.getLong(cursor.getColumnIndex(ig_id)));
                        setData.put(ic_id, cursor.getLong(cursor.getColumnIndex(ic_id)));
                        setData.put(it_type_id, cursor.getLong(cursor.getColumnIndex(it_type_id)));
                        setData.put(outlet_item_id, cursor.getLong(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getLong(cursor.getColumnIndex(item_id)));
                        setData.put(item_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_code))));
                        setData.put(barcode, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(barcode))));
                        setData.put(sn_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(sn_code))));
                        setData.put(sn_code_last, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(sn_code_last))));
                        setData.put(item_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name))));
                        setData.put(item_name1, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name1))));
                        setData.put(item_name2, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name2))));
                        setData.put(item_name3, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name3))));
                        setData.put(item_name4, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name4))));
                        setData.put(item_name5, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name5))));
                        setData.put(outlet_it_spec_id, cursor.getLong(cursor.getColumnIndex(outlet_it_spec_id)));
                        setData.put(it_spec_id, cursor.getLong(cursor.getColumnIndex(it_spec_id)));
                        setData.put(it_spec_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(it_spec_name))));
                        setData.put(it_spec_grp_id, cursor.getLong(cursor.getColumnIndex(it_spec_grp_id)));
                        setData.put(it_spec_grp_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(it_spec_grp_name))));
                        setData.put(b_menu_type, cursor.getLong(cursor.getColumnIndex(b_menu_type)));
                        setData.put(b_menu_id, cursor.getLong(cursor.getColumnIndex(b_menu_id)));
                        setData.put(b_menu_seq, cursor.getLong(cursor.getColumnIndex(b_menu_seq)));
                        // Prices and amounts are read with getDouble, so a stored 35 appears as
                        // 35.0. A SQL NULL in a numeric column reads as 0.
                        setData.put(b_price, cursor.getDouble(cursor.getColumnIndex(b_price)));
                        setData.put(b_cost, cursor.getDouble(cursor.getColumnIndex(b_cost)));
                        setData.put(nitem_value, cursor.getDouble(cursor.getColumnIndex(nitem_value)));
                        setData.put(base_amt, cursor.getDouble(cursor.getColumnIndex(base_amt)));
                        setData.put(calc_type, cursor.getLong(cursor.getColumnIndex(calc_type)));
                        setData.put(unit_id, cursor.getLong(cursor.getColumnIndex(unit_id)));
                        setData.put(qty, cursor.getDouble(cursor.getColumnIndex(qty)));
                        setData.put(price_show, cursor.getDouble(cursor.getColumnIndex(price_show)));
                        setData.put(menu_type, cursor.getLong(cursor.getColumnIndex(menu_type)));
                        setData.put(menu_id, cursor.getLong(cursor.getColumnIndex(menu_id)));
                        setData.put(menu_seq, cursor.getLong(cursor.getColumnIndex(menu_seq)));
                        setData.put(menu_price, cursor.getDouble(cursor.getColumnIndex(menu_price)));
                        setData.put(menu_cost, cursor.getDouble(cursor.getColumnIndex(menu_cost)));
                        setData.put(g_price, cursor.getDouble(cursor.getColumnIndex(g_price)));
                        setData.put(l_discount, cursor.getDouble(cursor.getColumnIndex(l_discount)));
                        setData.put(f_discount, cursor.getDouble(cursor.getColumnIndex(f_discount)));
                        setData.put(l_service, cursor.getDouble(cursor.getColumnIndex(l_service)));
                        setData.put(f_service, cursor.getDouble(cursor.getColumnIndex(f_service)));
                        setData.put(l_tax, cursor.getDouble(cursor.getColumnIndex(l_tax)));
                        setData.put(f_tax, cursor.getDouble(cursor.getColumnIndex(f_tax)));
                        setData.put(vat_calc, cursor.getLong(cursor.getColumnIndex(vat_calc)));
                        setData.put(on_pack, cursor.getDouble(cursor.getColumnIndex(on_pack)));
                        setData.put(t_rate, cursor.getDouble(cursor.getColumnIndex(t_rate)));
                        setData.put(i_rate, cursor.getDouble(cursor.getColumnIndex(i_rate)));
                        setData.put(e_rate, cursor.getDouble(cursor.getColumnIndex(e_rate)));
                        setData.put(k_print_no, cursor.getLong(cursor.getColumnIndex(k_print_no)));
                        setData.put(g_print_no, cursor.getLong(cursor.getColumnIndex(g_print_no)));
                        // v_status is read as text, unlike the other numeric codes, so it comes
                        // back as "0" or "1".
                        setData.put(v_status, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(v_status))));
                        setData.put(create_by, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(create_by))));
                        setData.put(create_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(create_date))));
                        setData.put(create_ws_id, cursor.getLong(cursor.getColumnIndex(create_ws_id)));
                        setData.put(edit_by, cursor.getLong(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(edit_date))));
                        setData.put(edit_ws_id, cursor.getLong(cursor.getColumnIndex(edit_ws_id)));
                        setData.put(os_shop_id, cursor.getLong(cursor.getColumnIndex(os_shop_id)));
                        setData.put(os_shop_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_shop_name))));
                        setData.put(os_doc_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_doc_no))));
                        setData.put(os_dv_sday, cursor.getLong(cursor.getColumnIndex(os_dv_sday)));
                        setData.put(os_dv_eday, cursor.getLong(cursor.getColumnIndex(os_dv_eday)));
                        setData.put(os_dv_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_dv_date))));
                        setData.put(ref_doc_id, cursor.getLong(cursor.getColumnIndex(ref_doc_id)));
                        setData.put(ref_doc_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(ref_doc_no))));
                        setData.put(ref_doc_type, cursor.getLong(cursor.getColumnIndex(ref_doc_type)));
                        setData.put(ref_book_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(ref_book_no))));
                        // os_settle is included here but not in GetInfoByStatus. addDeleteLog and
                        // insertVoidOrderItem rely on it being present.
                        setData.put(os_settle, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_settle))));
                        order.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            // The ARRAY wrapper is built even when no row matched. In that case the reply below
            // carries null data instead.
            setData = new JSONObject();
            setData.put("ARRAY", order);
            // The cursor is repositioned to decide success, so an empty result gives -1 even
            // though the array was built.
            if (cursor != null && cursor.moveToFirst()) {
                info = ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                info = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }

        } catch (Exception e) {
            // A missing column throws from getColumnIndex-based reads and lands here with code -2
            // and null data.
            info = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetTOrderItems !!!", null);
        }
        return info;
    }

    public static JSONObject GetInfoByStatus(DB_T_ORDER_ITEM tb_orderItem, SQLiteDatabase db) {
        // Returns every line of one order whose v_status equals the given value, with the same
        // per-row mapping as getTOrderItemDataInfo except os_settle. Passing "0" lists lines still
        // active and "1" lists voided ones, since those are the values written by
        // insertT_OrderItem and VoidOrderItem.
        JSONObject info = null;
        JSONArray order = new JSONArray();

        try {
            Cursor cursor = null;
            // The filter uses outlet_id, order_id and v_status instead of seq, so several rows can
            // come back.
            cursor = db.query(TABLE_NAME,
                    new String[]{"*"},
                    "" + outlet_id + " = ? AND "
                            + order_id + " = ? " +
                            "AND " + v_status + " = ?"
                    ,
                    new String[]{String.valueOf(tb_orderItem.getoutlet_id()), String.valueOf(tb_orderItem.getorder_id()), String.valueOf(tb_orderItem.getv_status())}, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put(outlet_id, cursor.getLong(cursor.getColumnIndex(outlet_id)));
                        setData.put(order_id, cursor.getLong(cursor.getColumnIndex(order_id)));
                        setData.put(seq, cursor.getLong(cursor.getColumnIndex(seq)));
                        setData.put(g_seq, cursor.getLong(cursor.getColumnIndex(g_seq)));
                        setData.put(d_seq, cursor.getLong(cursor.getColumnIndex(d_seq)));
                        setData.put(m_seq, cursor.getLong(cursor.getColumnIndex(m_seq)));
                        setData.put(order_item, cursor.getLong(cursor.getColumnIndex(order_item)));
                        setData.put(pos_type, cursor.getLong(cursor.getColumnIndex(pos_type)));
                        setData.put(item_type, cursor.getLong(cursor.getColumnIndex(item_type)));
                        setData.put(sale_type, cursor.getLong(cursor.getColumnIndex(sale_type)));
                        setData.put(isg_id, cursor.getLong(cursor.getColumnIndex(isg_id)));
                        setData.put(ig_id, cursor.getLong(cursor.getColumnIndex(ig_id)));
                        setData.put(ic_id, cursor.getLong(cursor.getColumnIndex(ic_id)));
                        setData.put(it_type_id, cursor.getLong(cursor.getColumnIndex(it_type_id)));
                        setData.put(outlet_item_id, cursor.getLong(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getLong(cursor.getColumnIndex(item_id)));
                        setData.put(item_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_code))));
                        setData.put(barcode, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(barcode))));
                        setData.put(sn_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(sn_code))));
                        setData.put(sn_code_last, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(sn_code_last))));
                        setData.put(item_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name))));
                        setData.put(item_name1, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name1))));
                        setData.put(item_name2, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name2))));
                        setData.put(item_name3, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name3))));
                        setData.put(item_name4, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name4))));
                        setData.put(item_name5, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(item_name5))));
                        setData.put(outlet_it_spec_id, cursor.getLong(cursor.getColumnIndex(outlet_it_spec_id)));
                        setData.put(it_spec_id, cursor.getLong(cursor.getColumnIndex(it_spec_id)));
                        setData.put(it_spec_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(it_spec_name))));
                        setData.put(it_spec_grp_id, cursor.getLong(cursor.getColumnIndex(it_spec_grp_id)));
                        setData.put(it_spec_grp_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(it_spec_grp_name))));
                        setData.put(b_menu_type, cursor.getLong(cursor.getColumnIndex(b_menu_type)));
                        setData.put(b_menu_id, cursor.getLong(cursor.getColumnIndex(b_menu_id)));
                        setData.put(b_menu_seq, cursor.getLong(cursor.getColumnIndex(b_menu_seq)));
                        setData.put(b_price, cursor.getDouble(cursor.getColumnIndex(b_price)));
                        setData.put(b_cost, cursor.getDouble(cursor.getColumnIndex(b_cost)));
                        setData.put(nitem_value, cursor.getDouble(cursor.getColumnIndex(nitem_value)));
                        setData.put(base_amt, cursor.getDouble(cursor.getColumnIndex(base_amt)));
                        setData.put(calc_type, cursor.getLong(cursor.getColumnIndex(calc_type)));
                        setData.put(unit_id, cursor.getLong(cursor.getColumnIndex(unit_id)));
                        setData.put(qty, cursor.getDouble(cursor.getColumnIndex(qty)));
                        setData.put(price_show, cursor.getDouble(cursor.getColumnIndex(price_show)));
                        setData.put(menu_type, cursor.getLong(cursor.getColumnIndex(menu_type)));
                        setData.put(menu_id, cursor.getLong(cursor.getColumnIndex(menu_id)));
                        setData.put(menu_seq, cursor.getLong(cursor.getColumnIndex(menu_seq)));
                        setData.put(menu_price, cursor.getDouble(cursor.getColumnIndex(menu_price)));
                        setData.put(menu_cost, cursor.getDouble(cursor.getColumnIndex(menu_cost)));
                        setData.put(g_price, cursor.getDouble(cursor.getColumnIndex(g_price)));
                        setData.put(l_discount, cursor.getDouble(cursor.getColumnIndex(l_discount)));
                        setData.put(f_discount, cursor.getDouble(cursor.getColumnIndex(f_discount)));
                        setData.put(l_service, cursor.getDouble(cursor.getColumnIndex(l_service)));
                        setData.put(f_service, cursor.getDouble(cursor.getColumnIndex(f_service)));
                        setData.put(l_tax, cursor.getDouble(cursor.getColumnIndex(l_tax)));
                        setData.put(f_tax, cursor.getDouble(cursor.getColumnIndex(f_tax)));
                        setData.put(vat_calc, cursor.getLong(cursor.getColumnIndex(vat_calc)));
                        setData.put(on_pack, cursor.getDouble(cursor.getColumnIndex(on_pack)));
                        setData.put(t_rate, cursor.getDouble(cursor.getColumnIndex(t_rate)));
                        setData.put(i_rate, cursor.getDouble(cursor.getColumnIndex(i_rate)));
                        setData.put(e_rate, cursor.getDouble(cursor.getColumnIndex(e_rate)));
                        setData.put(k_print_no, cursor.getLong(cursor.getColumnIndex(k_print_no)));
                        setData.put(g_print_no, cursor.getLong(cursor.getColumnIndex(g_print_no)));
                        setData.put(v_status, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(v_status))));
                        setData.put(create_by, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(create_by))));
                        setData.put(create_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(create_date))));
                        setData.put(create_ws_id, cursor.getLong(cursor.getColumnIndex(create_ws_id)));
                        setData.put(edit_by, cursor.getLong(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(edit_date))));
                        setData.put(edit_ws_id, cursor.getLong(cursor.getColumnIndex(edit_ws_id)));
                        setData.put(os_shop_id, cursor.getLong(cursor.getColumnIndex(os_shop_id)));
                        setData.put(os_shop_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_shop_name))));
                        setData.put(os_doc_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_doc_no))));
                        setData.put(os_dv_sday, cursor.getLong(cursor.getColumnIndex(os_dv_sday)));
                        setData.put(os_dv_eday, cursor.getLong(cursor.getColumnIndex(os_dv_eday)));
                        setData.put(os_dv_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(os_dv_date))));
                        setData.put(ref_doc_id, cursor.getLong(cursor.getColumnIndex(ref_doc_id)));
                        setData.put(ref_doc_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(ref_doc_no))));
                        setData.put(ref_doc_type, cursor.getLong(cursor.getColumnIndex(ref_doc_type)));
                        setData.put(ref_book_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(ref_book_no))));
                        // Each row object goes to its own index. The order follows the query's
                        // unspecified row order, because no ORDER BY is given.
                        order.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", order);
            // An order with no lines in the requested status gives code -1 and null data.
            if (cursor != null && cursor.moveToFirst()) {
                info = ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                info = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }

        } catch (Exception e) {
            // Any read failure gives code -2. The cursor and db are left open on all paths here.
            info = ErrorLogic
                    .returnJson(-2, "เกิดการผิดพลาดจาก " +
                            "GetInfoByStatus !!!", null);
        }
        return info;

    }

    /**
     * Voids one item in four steps: set v_status to 1, read the row back, insert a reversing copy
     * at a new seq, then write a void log entry. The steps share one transaction that is marked
     * successful only when all of them succeed, so a failing step leaves none of them stored. db
     * is always closed on return.
     */
    public static JSONObject VoidOrderItem(DB_T_ORDER_ITEM db_t_order_item, String voidBy, String voidReason, SQLiteDatabase db) {
        JSONObject retJ = null;
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            // Only v_status is changed on the original row. Its prices and quantities stay as they
            // were.
            values.put(v_status, 1);
            // The key values are passed straight from the getters as selection arguments.
            long retL = db.update(TABLE_NAME, values, "" +
                            outlet_id + "= ? AND " +
                            order_id + "= ? AND " +
                            seq + "= ? ",
                    new String[]{db_t_order_item.getoutlet_id(), db_t_order_item.getorder_id(), db_t_order_item.getseq()});
            Log.d("DATAOUTPUT", "rows=" + retL);
            // Exactly one row must be flagged. No match (0) or several matches give -1 and the
            // transaction rolls back.
            if (retL == 1) {
                JSONArray tOrderItemDataJ = null;
                try {
                    // The row is read after the update inside the same transaction, so the copy
                    // sees v_status "1". A failed read leaves tOrderItemDataJ null, and
                    // insertVoidOrderItem then throws, giving -2.
                    tOrderItemDataJ = getTOrderItemDataInfo(db_t_order_item, db).getJSONObject("DATA").getJSONArray("ARRAY");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("DATAOUTPUT", "tOrderItemData=" + tOrderItemDataJ);
                // CheckLogic.genId supplies the seq for the reversing row from this outlet and
                // order's lines.
                long newId = CheckLogic.genId(db, TABLE_NAME, "seq",
                        new String[]{outlet_id, order_id},
                        new String[]{db_t_order_item.getoutlet_id(), db_t_order_item.getorder_id()});
                Log.d("DATAOUTPUT", "newId=" + newId);
                // The reversing row must be in place before the log is written, because the log
                // records newId.
                int resultVoidT_Order_items = insertVoidOrderItem(tOrderItemDataJ, newId, db);
                if (resultVoidT_Order_items == 1) {
                    Log.d("val", "insertVoidItemstLog: success");
                    // Reads the original line again by its unchanged seq to give the log the same
                    // data as the copy.
                    int resultVoidT_Order_items_ADDLOG = addVoidOrderItem(getTOrderItemDataInfo(db_t_order_item, db).getJSONObject("DATA").getJSONArray("ARRAY"), newId, voidBy, voidReason, db);
                    if (resultVoidT_Order_items_ADDLOG == 1) {
                        Log.d("val", "addVoidOrderItems: success");
                        // This is reached only after all three writes succeed, so any earlier
                        // failure leaves the flag, the copy and the log uncommitted.
                        db.setTransactionSuccessful();
                        retJ = ErrorLogic.returnJson(1, "void ข้อมูลสำเร็จ", null);
                    } else {
                        retJ = ErrorLogic.returnJson(-1, "Void Items: addVoidOrderItem ไม่สำเร็จ", null);
                    }
                } else {
                    retJ = ErrorLogic.returnJson(-1, "Void Items: insertVoidItemsLog ไม่สำเร็จ", null);
                }
            } else {
                retJ = ErrorLogic.returnJson(-1, "Void Items: Update v_status on T_Order_Items ไม่สำเร็จ", null);
            }
        } catch (Exception e) {
            retJ = ErrorLogic.returnJson(-2, "Void Items: เกิดการผิดพลาดจาก Void Items !!! ", null);
        } finally {
            db.endTransaction();
            db.close();
        }
        return retJ;
    }

    /**
     * Inserts the reversing row from element 0 of the read-back array. It has seq newId and g_seq
     * equal to the original seq. item_type, b_price, qty, price_show and g_price are negated
     * through checkNull, and the rest is copied, including v_status "1". It returns 1 when the
     * insert's row id is above 1, and -1 otherwise or on JSON errors.
     */
    private static int insertVoidOrderItem(JSONArray tOrderItemData, long newId, SQLiteDatabase db) {


        try {
            JSONObject table = tOrderItemData.getJSONObject(0);

            ContentValues values = new ContentValues();
            // A newId of 0 or below skips the insert and returns -1.
            if (newId > 0) {
                values.put(outlet_id, table.getString(outlet_id));
                values.put(order_id, table.getString(order_id));
                values.put(seq, newId);
                // g_seq takes the original line's seq, which ties the reversing row to the line it
                // cancels.
                values.put(g_seq, table.getString(seq));
                values.put(d_seq, table.getString(d_seq));
                values.put(m_seq, table.getString(m_seq));
                values.put(order_item, table.getString(order_item));
                values.put(pos_type, table.getString(pos_type));
                // item_type is negated along with the amounts, so a default item_type 10 becomes
                // "-10" on the reversing row.
                values.put(item_type, checkNull(table.getString(item_type)));
                values.put(sale_type, table.getString(sale_type));
                values.put(isg_id, table.getString(isg_id));
                values.put(ig_id, table.getString(ig_id));
                values.put(ic_id, table.getString(ic_id));
                values.put(it_type_id, table.getString(it_type_id));
                values.put(outlet_item_id, table.getString(outlet_item_id));
                values.put(item_id, table.getString(item_id));
                values.put(item_code, table.getString(item_code));
                values.put(barcode, table.getString(barcode));
                values.put(item_name, table.getString(item_name));
                values.put(item_name1, table.getString(item_name1));
                values.put(item_name2, table.getString(item_name2));
                values.put(item_name3, table.getString(item_name3));
                values.put(item_name4, table.getString(item_name4));
                values.put(item_name5, table.getString(item_name5));
                values.put(b_menu_type, table.getString(b_menu_type));
                values.put(b_menu_id, table.getString(b_menu_id));
                values.put(b_menu_seq, table.getString(b_menu_seq));
                values.put(b_price, checkNull(table.getString(b_price)));
                values.put(b_cost, table.getString(b_cost));
                values.put(nitem_value, table.getString(nitem_value));
                values.put(base_amt, table.getString(base_amt));
                values.put(calc_type, table.getString(calc_type));
                values.put(unit_id, table.getString(unit_id));
                // Amounts come from getDouble reads, so qty 2 is stored as "-2.0" and price_show
                // 70 as "-70.0". The other amount fields are copied without negation.
                values.put(qty, checkNull(table.getString(qty)));
                values.put(price_show, checkNull(table.getString(price_show)));
                values.put(menu_type, table.getString(menu_type));
                values.put(menu_id, table.getString(menu_id));
                values.put(menu_seq, table.getString(menu_seq));
                values.put(menu_price, table.getString(menu_price));
                values.put(menu_cost, table.getString(menu_cost));
                values.put(g_price, checkNull(table.getString(g_price)));
                values.put(l_discount, table.getString(l_discount));
                values.put(f_discount, table.getString(f_discount));
                values.put(l_service, table.getString(l_service));
                values.put(f_service, table.getString(f_service));
                values.put(l_tax, table.getString(l_tax));
                values.put(f_tax, table.getString(f_tax));
                values.put(vat_calc, table.getString(vat_calc));
                values.put(on_pack, table.getString(on_pack));
                values.put(t_rate, table.getString(t_rate));
                values.put(i_rate, table.getString(i_rate));
                values.put(e_rate, table.getString(e_rate));
                values.put(k_print_no, table.getString(k_print_no));
                values.put(g_print_no, table.getString(g_print_no));
                // The copy keeps v_status "1", the value written by the update just before, so a
                // GetInfoByStatus query for "1" returns both the original and its reversing row.
                values.put(v_status, table.getString(v_status));
                values.put(create_by, table.getString(create_by));
                values.put(create_date, table.getString(create_date));
                values.put(create_ws_id, table.getString(create_ws_id));
                values.put(edit_by, table.getString(edit_by));
                // Only edit_date is refreshed. create_date and the creator fields are copied from
                // the original line.
                values.put(edit_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
                values.put(edit_ws_id, table.getString(edit_ws_id));
                values.put(os_shop_id, table.getLong(os_shop_id));
                values.put(os_shop_name, CheckLogic.chekNull(table.getString(os_shop_name)));
                values.put(os_doc_no, CheckLogic.chekNull(table.getString(os_doc_no)));
                values.put(os_dv_sday, table.getLong(os_dv_sday));
                values.put(os_dv_eday, table.getLong(os_dv_eday));
                values.put(os_dv_date, CheckLogic.chekNull(table.getString(os_dv_date)));
                values.put(ref_doc_id, table.getString(ref_doc_id));
                values.put(ref_doc_no, CheckLogic.chekNull(table.getString(ref_doc_no)));
                values.put(ref_doc_type, table.getString(ref_doc_type));
                // ref_book_no is copied only when present and non-null, and os_settle only when
                // also non-empty (getTOrderItemDataInfo gives "" for a NULL column), so otherwise
                // they take the table default.
                if (table.has(ref_book_no) && !table.isNull(ref_book_no))
                    values.put(ref_book_no, CheckLogic.chekNull(table.getString(ref_book_no)));
                if (table.has(os_settle) && !table.isNull(os_settle) && table.getString(os_settle).length() > 0)
                    values.put(os_settle, table.getLong(os_settle));

                // On failure the insert returns -1, which falls into the -1 reply below.
                long retL = db.insert(TABLE_NAME, null, values);
                Log.d("DATAOUTPUT", "insert=" + retL);
                // The success test is a row id above 1, so an insert that gets row id 1 reports
                // -1.
                if (retL > 1) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }

    }

    // Prefixes a non-empty value with "-" to negate it for the void entry
    private static String checkNull(String str) {
        // Returns "" for null or empty input, and otherwise the input text with a leading minus.
        // For example, "35.0" becomes "-35.0", and an already negative "-5.0" becomes "--5.0".
        if (str == null || str.equals("")) {
            return "";
        } else {
            return "-" + str;
        }
    }

    /**
     * Writes the void log entry. Its log_id comes from CheckLogic.genId over t_order_item_void_log
     * for this outlet and order. The entry records the original seq and newId of the reversing
     * row. The ERRORCODE of T_Order_Item_Void_LogLogic.Insert is returned: 1 when the entry is
     * stored, -1 when the insert or a JSON read fails.
     */
    private static int addVoidOrderItem(JSONArray table, long newId, String voidBy, String remarkVoid, SQLiteDatabase db) throws JSONException {
        try {
            JSONObject o = table.getJSONObject(0);
            // The log id is generated over t_order_item_void_log's log_id for the same outlet and
            // order, separately from the seq of the reversing row.
            long newID = CheckLogic.genId(db, "t_order_item_void_log", "log_id",
                    new String[]{outlet_id, order_id},
                    new String[]{o.getString(outlet_id), o.getString(order_id)});
            // The void time is Date.toString() text, not the "DateTime" format stored on
            // t_order_item.
            String datetime = Calendar.getInstance().getTime().toString();
            String outletID = o.getString("outlet_id");
            String orderID = o.getString("order_id");
            String Seq = o.getString("seq");
            // newId is the seq of the reversing row written by insertVoidOrderItem, and Seq is the
            // original line's seq.
            String ONEitemSeq = "" + newId;
            // The constructor takes all values as strings in positional order. voidBy and
            // remarkVoid are concatenated with "", so a null becomes the text "null".
            DB_T_ORDER_ITEM_VOID_LOG t_order_item_void_log = new DB_T_ORDER_ITEM_VOID_LOG(
                    outletID,
                    "" + newID,
                    "0",
                    "" + voidBy,
                    "" + datetime,
                    "" + remarkVoid,
                    "" + orderID,
                    "" + Seq,
                    "" + ONEitemSeq,
                    "0");
            // The insert's ERRORCODE is returned as an int, so only a reply of 1 lets
            // VoidOrderItem commit.
            return T_Order_Item_Void_LogLogic.Insert(t_order_item_void_log, db).getInt("ERRORCODE");
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Returns every line of one order, active and voided alike, as the JSON array built by
     * CheckLogic.GetDataToJSONArray under DATA.t_order_item. Any exception gives code -2 with its
     * message. db is not closed here.
     */
    public static JSONObject GetOrderItemForSync(String outletID, String orderId, SQLiteDatabase db) {
        JSONObject data = new JSONObject();

        try {
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE outlet_id = ? AND order_id = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(outletID), String.valueOf(orderId)});
            // The cursor is handed to CheckLogic.GetDataToJSONArray, which decides the column
            // types in the output.
            JSONArray info = CheckLogic.GetDataToJSONArray(cursor);
            setData = new JSONObject();
            setData.put("t_order_item", info);

            return ErrorLogic.returnJson(1, "ดึงข้อมูลสำเร็จ", setData);
        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, e.getMessage(), null);

        }

    }

    // Restore
    public static JSONObject Restore_T_Order_Item(DB_T_ORDER_ITEM t_ORDER_ITEM, SQLiteDatabase db) {
        // Writes a line received from elsewhere using the caller's seq instead of generating one.
        // It inserts when CheckLogic.isDuplicate finds no row with the three keys, and otherwise
        // updates that row with every field. db is closed after the write in both cases.
        JSONObject info = null;
        try {
            // The duplicate check covers all three key columns, so a new seq under an existing
            // order is inserted rather than updated.
            if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, order_id, seq, t_ORDER_ITEM.getoutlet_id(), t_ORDER_ITEM.getorder_id(), t_ORDER_ITEM.getseq()))
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put(outlet_id, t_ORDER_ITEM.getoutlet_id());
                contentValues.put(order_id, t_ORDER_ITEM.getorder_id());
                contentValues.put(seq, t_ORDER_ITEM.getseq());
                contentValues.put(g_seq, t_ORDER_ITEM.getg_seq());
                contentValues.put(d_seq, t_ORDER_ITEM.getd_seq());
                contentValues.put(m_seq, t_ORDER_ITEM.getm_seq());
                contentValues.put(order_item, t_ORDER_ITEM.getorder_item());
                contentValues.put(pos_type, t_ORDER_ITEM.getpos_type());
                contentValues.put(item_type, t_ORDER_ITEM.getitem_type());
                contentValues.put(sale_type, t_ORDER_ITEM.getsale_type());
                contentValues.put(isg_id, t_ORDER_ITEM.getisg_id());
                contentValues.put(ig_id, t_ORDER_ITEM.getig_id());
                contentValues.put(ic_id, t_ORDER_ITEM.getic_id());
                contentValues.put(it_type_id, t_ORDER_ITEM.getit_type_id());
                contentValues.put(outlet_item_id, t_ORDER_ITEM.getoutlet_item_id());
                contentValues.put(item_id, t_ORDER_ITEM.getitem_id());
                contentValues.put(item_code, t_ORDER_ITEM.getitem_code());
                contentValues.put(barcode, t_ORDER_ITEM.getbarcode());
                contentValues.put(sn_code, t_ORDER_ITEM.getSn_code());
                contentValues.put(sn_code_last, t_ORDER_ITEM.getSn_code_last());
                contentValues.put(item_name, t_ORDER_ITEM.getitem_name());
                contentValues.put(item_name1, t_ORDER_ITEM.getitem_name1());
                contentValues.put(item_name2, t_ORDER_ITEM.getitem_name2());
                contentValues.put(item_name3, t_ORDER_ITEM.getitem_name3());
                contentValues.put(item_name4, t_ORDER_ITEM.getitem_name4());
                contentValues.put(item_name5, t_ORDER_ITEM.getitem_name5());
                contentValues.put(outlet_it_spec_id, t_ORDER_ITEM.getOutlet_it_spec_id());
                contentValues.put(it_spec_id, t_ORDER_ITEM.getIt_spec_id());
                contentValues.put(it_spec_name, t_ORDER_ITEM.getIt_spec_name());
                contentValues.put(it_spec_grp_id, t_ORDER_ITEM.getIt_spec_grp_id());
                contentValues.put(it_spec_grp_name, t_ORDER_ITEM.getIt_spec_grp_name());
                contentValues.put(b_menu_type, t_ORDER_ITEM.getb_menu_type());
                contentValues.put(b_menu_id, t_ORDER_ITEM.getb_menu_id());
                contentValues.put(b_menu_seq, t_ORDER_ITEM.getb_menu_seq());
                contentValues.put(b_price, t_ORDER_ITEM.getb_price());
                contentValues.put(b_cost, t_ORDER_ITEM.getb_cost());
                contentValues.put(nitem_value, t_ORDER_ITEM.getnitem_value());
                contentValues.put(base_amt, t_ORDER_ITEM.getbase_amt());
                contentValues.put(calc_type, t_ORDER_ITEM.getcalc_type());
                contentValues.put(unit_id, t_ORDER_ITEM.getunit_id());
                contentValues.put(qty, t_ORDER_ITEM.getqty());
                contentValues.put(price_show, t_ORDER_ITEM.getprice_show());
                contentValues.put(menu_type, t_ORDER_ITEM.getmenu_type());
                contentValues.put(menu_id, t_ORDER_ITEM.getmenu_id());
                contentValues.put(menu_seq, t_ORDER_ITEM.getmenu_seq());
                contentValues.put(menu_price, t_ORDER_ITEM.getmenu_price());
                contentValues.put(menu_cost, t_ORDER_ITEM.getmenu_cost());
                contentValues.put(g_price, t_ORDER_ITEM.getg_price());
                contentValues.put(l_discount, t_ORDER_ITEM.getl_discount());
                contentValues.put(f_discount, t_ORDER_ITEM.getf_discount());
                contentValues.put(l_service, t_ORDER_ITEM.getl_service());
                contentValues.put(f_service, t_ORDER_ITEM.getf_service());
                contentValues.put(l_tax, t_ORDER_ITEM.getl_tax());
                contentValues.put(f_tax, t_ORDER_ITEM.getf_tax());
                contentValues.put(vat_calc, t_ORDER_ITEM.getvat_calc());
                contentValues.put(on_pack, t_ORDER_ITEM.geton_pack());
                contentValues.put(t_rate, t_ORDER_ITEM.gett_rate());
                contentValues.put(i_rate, t_ORDER_ITEM.geti_rate());
                contentValues.put(e_rate, t_ORDER_ITEM.gete_rate());
                contentValues.put(k_print_no, t_ORDER_ITEM.getk_print_no());
                contentValues.put(g_print_no, t_ORDER_ITEM.getg_print_no());
                // v_status passes through Utility.CheckBool before storing, so the incoming value
                // is normalised by that helper.
                contentValues.put(v_status, Utility.CheckBool(t_ORDER_ITEM.getv_status()));
                contentValues.put(create_by, t_ORDER_ITEM.getcreate_by());
                // Incoming dates in the "yyyy-MM-dd'T'HH:mm:ss'Z'" form are rewritten to
                // "yyyy-MM-dd HH:mm:ss", which matches the text stored by the other paths.
                contentValues.put(create_date, AddDigit.convertDateToyyyymmddThhmmss(t_ORDER_ITEM.getcreate_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                contentValues.put(create_ws_id, t_ORDER_ITEM.getcreate_ws_id());
                contentValues.put(edit_by, t_ORDER_ITEM.getedit_by());
                contentValues.put(edit_date, AddDigit.convertDateToyyyymmddThhmmss(t_ORDER_ITEM.getedit_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                contentValues.put(edit_ws_id, t_ORDER_ITEM.getedit_ws_id());
                contentValues.put(os_shop_id, t_ORDER_ITEM.getOs_shop_id());
                contentValues.put(os_shop_name, t_ORDER_ITEM.getOs_shop_name());
                contentValues.put(os_doc_no, t_ORDER_ITEM.getOs_doc_no());
                contentValues.put(os_dv_sday, t_ORDER_ITEM.getOs_dv_sday());
                contentValues.put(os_dv_eday, t_ORDER_ITEM.getOs_dv_eday());
                // os_dv_date uses the same input pattern but is stored as "dd/MM/yyyy", not as a
                // date-time.
                contentValues.put(os_dv_date, AddDigit.convertDateToyyyymmddThhmmss(t_ORDER_ITEM.getOs_dv_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yyyy"));
                contentValues.put(ref_doc_id, t_ORDER_ITEM.getRef_doc_id());
                contentValues.put(ref_doc_no, t_ORDER_ITEM.getRef_doc_no());
                contentValues.put(ref_doc_type, t_ORDER_ITEM.getRef_doc_type());
                // On insert, a null ref_book_no or os_settle is left out so the column takes its
                // default.
                if (t_ORDER_ITEM.getRef_book_no() != null)
                    contentValues.put(ref_book_no, t_ORDER_ITEM.getRef_book_no());
                if (t_ORDER_ITEM.getOs_settle() != null)
                    contentValues.put(os_settle, t_ORDER_ITEM.getOs_settle());

                // The insert's row id decides the reply. db is closed before the reply is built.
                long result = db.insert(TABLE_NAME, null, contentValues);
                db.close();
                // Success returns the static setData as DATA, which holds whatever the last
                // reading method left there.
                if (result >= 1)
                    info = ErrorLogic.returnJson(1, "", setData);
                else
                    info = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
            } else {
                // The update writes every column, including the key columns with their existing
                // values.
                ContentValues values = new ContentValues();
                values.put(outlet_id, t_ORDER_ITEM.getoutlet_id());
                values.put(order_id, t_ORDER_ITEM.getorder_id());
                values.put(seq, t_ORDER_ITEM.getseq());
                values.put(g_seq, t_ORDER_ITEM.getg_seq());
                values.put(d_seq, t_ORDER_ITEM.getd_seq());
                values.put(m_seq, t_ORDER_ITEM.getm_seq());
                values.put(order_item, t_ORDER_ITEM.getorder_item());
                values.put(pos_type, t_ORDER_ITEM.getpos_type());
                values.put(item_type, t_ORDER_ITEM.getitem_type());
                values.put(sale_type, t_ORDER_ITEM.getsale_type());
                values.put(isg_id, t_ORDER_ITEM.getisg_id());
                values.put(ig_id, t_ORDER_ITEM.getig_id());
                values.put(ic_id, t_ORDER_ITEM.getic_id());
                values.put(it_type_id, t_ORDER_ITEM.getit_type_id());
                values.put(outlet_item_id, t_ORDER_ITEM.getoutlet_item_id());
                values.put(item_id, t_ORDER_ITEM.getitem_id());
                values.put(item_code, t_ORDER_ITEM.getitem_code());
                values.put(barcode, t_ORDER_ITEM.getbarcode());
                values.put(sn_code, t_ORDER_ITEM.getSn_code());
                values.put(sn_code_last, t_ORDER_ITEM.getSn_code_last());
                values.put(item_name, t_ORDER_ITEM.getitem_name());
                values.put(item_name1, t_ORDER_ITEM.getitem_name1());
                values.put(item_name2, t_ORDER_ITEM.getitem_name2());
                values.put(item_name3, t_ORDER_ITEM.getitem_name3());
                values.put(item_name4, t_ORDER_ITEM.getitem_name4());
                values.put(item_name5, t_ORDER_ITEM.getitem_name5());
                values.put(outlet_it_spec_id, t_ORDER_ITEM.getOutlet_it_spec_id());
                values.put(it_spec_id, t_ORDER_ITEM.getIt_spec_id());
                values.put(it_spec_name, t_ORDER_ITEM.getIt_spec_name());
                values.put(it_spec_grp_id, t_ORDER_ITEM.getIt_spec_grp_id());
                values.put(it_spec_grp_name, t_ORDER_ITEM.getIt_spec_grp_name());
                values.put(b_menu_type, t_ORDER_ITEM.getb_menu_type());
                values.put(b_menu_id, t_ORDER_ITEM.getb_menu_id());
                values.put(b_menu_seq, t_ORDER_ITEM.getb_menu_seq());
                values.put(b_price, t_ORDER_ITEM.getb_price());
                values.put(b_cost, t_ORDER_ITEM.getb_cost());
                values.put(nitem_value, t_ORDER_ITEM.getnitem_value());
                values.put(base_amt, t_ORDER_ITEM.getbase_amt());
                values.put(calc_type, t_ORDER_ITEM.getcalc_type());
                values.put(unit_id, t_ORDER_ITEM.getunit_id());
                values.put(qty, t_ORDER_ITEM.getqty());
                values.put(price_show, t_ORDER_ITEM.getprice_show());
                values.put(menu_type, t_ORDER_ITEM.getmenu_type());
                values.put(menu_id, t_ORDER_ITEM.getmenu_id());
                values.put(menu_seq, t_ORDER_ITEM.getmenu_seq());
                values.put(menu_price, t_ORDER_ITEM.getmenu_price());
                values.put(menu_cost, t_ORDER_ITEM.getmenu_cost());
                values.put(g_price, t_ORDER_ITEM.getg_price());
                values.put(l_discount, t_ORDER_ITEM.getl_discount());
                values.put(f_discount, t_ORDER_ITEM.getf_discount());
                values.put(l_service, t_ORDER_ITEM.getl_service());
                values.put(f_service, t_ORDER_ITEM.getf_service());
                values.put(l_tax, t_ORDER_ITEM.getl_tax());
                values.put(f_tax, t_ORDER_ITEM.getf_tax());
                values.put(vat_calc, t_ORDER_ITEM.getvat_calc());
                values.put(on_pack, t_ORDER_ITEM.geton_pack());
                values.put(t_rate, t_ORDER_ITEM.gett_rate());
                values.put(i_rate, t_ORDER_ITEM.geti_rate());
                values.put(e_rate, t_ORDER_ITEM.gete_rate());
                values.put(k_print_no, t_ORDER_ITEM.getk_print_no());
                values.put(g_print_no, t_ORDER_ITEM.getg_print_no());
                values.put(v_status, Utility.CheckBool(t_ORDER_ITEM.getv_status()));
                values.put(create_by, t_ORDER_ITEM.getcreate_by());
                values.put(create_date, AddDigit.convertDateToyyyymmddThhmmss(t_ORDER_ITEM.getcreate_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values.put(create_ws_id, t_ORDER_ITEM.getcreate_ws_id());
                values.put(edit_by, t_ORDER_ITEM.getedit_by());
                values.put(edit_date, AddDigit.convertDateToyyyymmddThhmmss(t_ORDER_ITEM.getedit_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values.put(edit_ws_id, t_ORDER_ITEM.getedit_ws_id());
                values.put(os_shop_id, t_ORDER_ITEM.getOs_shop_id());
                values.put(os_shop_name, t_ORDER_ITEM.getOs_shop_name());
                values.put(os_doc_no, t_ORDER_ITEM.getOs_doc_no());
                values.put(os_dv_sday, t_ORDER_ITEM.getOs_dv_sday());
                values.put(os_dv_eday, t_ORDER_ITEM.getOs_dv_eday());
                values.put(os_dv_date, AddDigit.convertDateToyyyymmddThhmmss(t_ORDER_ITEM.getOs_dv_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yyyy"));
                values.put(ref_doc_id, t_ORDER_ITEM.getRef_doc_id());
                values.put(ref_doc_no, t_ORDER_ITEM.getRef_doc_no());
                values.put(ref_doc_type, t_ORDER_ITEM.getRef_doc_type());

                // On update, a null ref_book_no or os_settle is written as SQL NULL, which clears
                // any value stored earlier. The insert path leaves the default instead.
                if (t_ORDER_ITEM.getRef_book_no() != null)
                    values.put(ref_book_no, t_ORDER_ITEM.getRef_book_no());
                else {
                    values.putNull(ref_book_no);
                }

                if (t_ORDER_ITEM.getOs_settle() != null)
                    values.put(os_settle, t_ORDER_ITEM.getOs_settle());
                else {
                    values.putNull(os_settle);
                }

                // The update matches on the same three keys that the duplicate check used. Its
                // result is the number of rows changed.
                long result = db.update(TABLE_NAME, values, " " + outlet_id + " = ? AND " + order_id + " = ? AND " + seq + " = ? ",
                        new String[]{String.valueOf(t_ORDER_ITEM.getoutlet_id()), String.valueOf(t_ORDER_ITEM.getorder_id()), String.valueOf(t_ORDER_ITEM.getseq())});
                db.close();

                // One or more changed rows count as success. Zero gives -1, though the duplicate
                // check found the row.
                if (result >= 1)
                    info = ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", setData);
                else
                    info = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
            }
        } catch (Exception e) {
            // Any exception, including one from the date conversions, gives code -2. If it is
            // thrown before db.close, db stays open.
            info = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Restore_T_Order_Item ", null);
        }
        return info;
    }

}

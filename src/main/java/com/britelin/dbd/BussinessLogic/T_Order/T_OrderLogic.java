/*
 * Stores and reads point-of-sale bills in the local SQLite table t_order, and touches the related
 * t_order_item, t_order_payment, t_order_addr and zz_py_type tables. A bill is keyed by the pair
 * outlet_id plus order_id. CreateBill numbers new bills per outlet and writes status 0; CloseBill
 * sets status 1, ReOpenBill sets 3 and VoidBill sets 5, while sync_status marks what
 * GetOrderForSync hands out and what the sync methods and Restore_T_Order write back. Each public
 * method answers with ErrorLogic.returnJson, a numeric code plus a message, and row data from the
 * CheckLogic cursor helpers under keys such as ARRAY, Order or Item. CreateBill, ReOpenBill,
 * Restore_T_Order, UpdateRefDoc and updateStatusSyncOrder close the SQLiteDatabase they are given
 * on their normal path, so callers need a fresh handle afterwards.
 */
package com.britelin.dbd.BussinessLogic.T_Order;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.M_Item_Wh.M_Item_WhLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods except SumRevenueOrder are static, so callers use the class without an instance. The
 * only state is the static fields below, and each method receives the database handle or helper it
 * works on.
 */
public class T_OrderLogic {
    /**
     * Table that every SQL string and ContentValues call here targets by default; t_order_item,
     * t_order_payment, t_order_addr and zz_py_type are named literally where they are used.
     */
    private static String  TABLE_NAME = "t_order";


    //Table fields
    private static String outlet_id = "outlet_id";
    /**
     * Each column constant holds its own column name. It serves as the column in SQL, the key in
     * ContentValues and the key in the JSON that CreateBill builds from the read-back row, so
     * changing a value changes all three at once.
     */
    private static String order_id = "order_id";
    private static String wd_id = "wd_id";
    private static String order_date = "order_date";
    private static String guest_chk_no = "guest_chk_no";
    private static String tax_inv_no = "tax_inv_no";
    private static String shift_id = "shift_id";
    private static String ws_id = "ws_id";
    private static String wsp_id = "wsp_id";
    private static String wh_id = "wh_id";
    private static String cashier_id = "cashier_id";
    private static String total = "total";
    private static String non_tax_amt = "non_tax_amt";
    private static String for_tax_amt = "for_tax_amt";
    private static String balance = "balance";
    private static String service = "service";
    private static String discount = "discount";
    private static String tax = "tax";
    private static String payment = "payment";
    private static String revenue_amt = "revenue_amt";
    private static String c_wd_id = "c_wd_id";
    private static String c_order_date = "c_order_date";
    private static String c_outlet_id = "c_outlet_id";
    private static String c_shift_id = "c_shift_id";
    private static String c_ws_id = "c_ws_id";
    private static String c_cashier_id = "c_cashier_id";
    private static String inclusive = "inclusive";
    private static String open_date = "open_date";
    private static String close_date = "close_date";
    private static String sale_mode = "sale_mode";
    private static String sale_type = "sale_type";
    private static String wht = "wht";
    private static String cash_out_amt = "cash_out_amt";
    private static String py_cash = "py_cash";
    private static String py_change = "py_change";
    private static String py_cheque = "py_cheque";
    private static String py_card = "py_card";
    private static String py_other = "py_other";
    private static String status = "status";
    private static String sync_status = "sync_status";
    private static String access_time = "access_time";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String order_mode = "order_mode";


    /**
     * Scratch JSON holders shared by the methods. Each method that fills setData first assigns it
     * a new JSONObject, CheckMaxID keeps the MAX row in it, and CreateBill copies the read-back
     * row into setData2.
     */
    private static JSONObject setData, setData2, setDatainfo;
    /**
     * CheckMaxID writes its computed order id here and returns this field.
     */
    private static String NewSeq;
    /**
     * Reference-document columns. Only Restore_T_Order and UpdateRefDoc write them, and both skip
     * a field whose value is absent, so the stored value is kept.
     */
    private static String ref_doc_id = "ref_doc_id";
    private static String ref_doc_no = "ref_doc_no";
    private static String ref_doc_date = "ref_doc_date";


    /**
     * Computes the next order_id for one outlet as MAX(order_id) plus 1, returned as a string.
     * Example: an outlet with order_id 1, 2 and 7 gives MAX 7 and the result "8"; gaps are not
     * refilled.
     */
    private static String CheckMaxID(SQLiteDatabase db, String _OutletID) {
    Cursor cursor;
    // When CheckLogic.isDuplicate finds no t_order row for the outlet, numbering starts at 1
    // without querying MAX.
    if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, _OutletID)) {
        NewSeq = String.valueOf(1);
    } else {
        try {
            // The outlet filter keeps each outlet's sequence separate, so two outlets can both
            // hold order_id 1.
            String sql = "SELECT MAX(" + order_id + ") AS Maxid FROM " + TABLE_NAME + " where " + outlet_id + " = ?";
            cursor = db.rawQuery(sql, new String[]{_OutletID});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // An aggregate query without GROUP BY yields exactly one row, so this loop
                    // runs once and setData ends up holding that row's Maxid.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("Maxid", cursor.getString(0));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                // The MAX text is parsed to an int before 1 is added, e.g. "41" gives NewSeq "42".
                int Mxseq = Integer.parseInt(setData.getString("Maxid"));
                NewSeq = String.valueOf(Mxseq + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    return NewSeq;
}

    /**
     * Opens a new bill: allocates the next order_id, inserts a t_order row with zeroed amounts and
     * status 0, reads the row back and returns it under key Order with code 1. The given database
     * is closed after the read-back, so it must not be reused. An id that already exists returns
     * -1 without inserting or closing, and an exception during the read-back returns -2.
     */
    public static JSONObject CreateBill(String _OrderDate, String _WDID, String _CashierID, String _OutletID, String _OrderMode, SQLiteDatabase db) {
        Cursor cursor;
        JSONObject result_order;
        // The same id goes into both order_id and guest_chk_no, so a new bill's guest check number
        // equals its order number, e.g. both are 8 when CheckMaxID returns "8".
        String new_order_id = CheckMaxID(db, _OutletID);
//OrderData
        ContentValues values_order = new ContentValues();
        values_order.put(outlet_id, _OutletID);
        values_order.put(order_id, new_order_id);
        values_order.put(wd_id, _WDID);
        values_order.put(order_date, _OrderDate);
        values_order.put(guest_chk_no, new_order_id);
        // Shift and workstation are fixed to 1 here; wsp_id comes from CenterParam, and wh_id
        // reuses the outlet id.
        values_order.put(shift_id, 1);
        values_order.put(ws_id, "1");
        values_order.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
        values_order.put(wh_id, _OutletID);
        values_order.put(cashier_id, _CashierID);
        // All money columns start at 0.0. payment and the py_* columns are not put, so the insert
        // leaves them to the table's default.
        values_order.put(total, 0.0);
        values_order.put(non_tax_amt, 0.0);
        values_order.put(for_tax_amt, 0.0);
        values_order.put(balance, 0.0);
        values_order.put(service, 0.0);
        values_order.put(discount, 0.0);
        values_order.put(tax, 0.0);
        values_order.put(revenue_amt, 0.0);
        values_order.put(inclusive, 1);
        // Each timestamp column gets its own Utility.ConvertDateTimeFormat call and reads the
        // DateTime key. A JSONException only drops that one column from the insert, and the four
        // stamps can differ by the time between the calls.
        try {
            result_order = Utility.ConvertDateTimeFormat();
            values_order.put(open_date, result_order.getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // sale_mode and sale_type are fixed to 1, and wht to 0.0.
        values_order.put(sale_mode, 1);
        values_order.put(sale_type, 1);
        values_order.put(wht, 0.0);
        // Status 0 marks an open bill, which GetBill, OpenOrderBill and GetBillAndBillReOpen list.
        // Sync_status 0 is one of the values GetOrderForSync picks up.
        values_order.put(status, 0);
        values_order.put(sync_status, 0);
        // order_mode is put only when it is non-null and not blank; e.g. "  " trims to length 0,
        // so the column is left out.
        if (_OrderMode != null && _OrderMode.trim().length() != 0) {
            values_order.put(order_mode, _OrderMode);
        }
        try {
            result_order = Utility.ConvertDateTimeFormat();
            values_order.put(access_time, result_order.getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cashier is recorded as both creator and last editor.
        values_order.put(create_by, _CashierID);
        try {
            result_order = Utility.ConvertDateTimeFormat();
            values_order.put(create_date, result_order.getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        values_order.put(edit_by, _CashierID);
        try {
            result_order = Utility.ConvertDateTimeFormat();
            values_order.put(edit_date, result_order.getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checks the order_id and outlet_id pair together before inserting, so an id already
        // present for this outlet is not inserted again.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME ,order_id, outlet_id, new_order_id, _OutletID)) {
            // The row id returned by insert is not checked; success is judged later by whether the
            // read-back finds the row.
            db.insert(TABLE_NAME, null, values_order);
            try {
                // Reads the new row by its key pair. Selecting * makes every t_order column
                // available to the getColumnIndex calls below.
                cursor = db.query(TABLE_NAME, new String[]{"*"}, order_id + "=? AND " + outlet_id + "=?",
                        new String[]{String.valueOf(new_order_id), _OutletID}, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    setData2 = new JSONObject();
                    // Ids, flags and user columns are read with getLong, amounts with getDouble,
                    // and dates and text with getString, so the JSON holds numbers rather than
                    // strings for those columns.
                    setData2.put(outlet_id, cursor.getLong(cursor.getColumnIndex(outlet_id)));
                    setData2.put(order_id, cursor.getLong(cursor.getColumnIndex(order_id)));
                    setData2.put(wd_id, cursor.getLong(cursor.getColumnIndex(wd_id)));
                    setData2.put(order_date, cursor.getString(cursor.getColumnIndex(order_date)));
                    setData2.put(guest_chk_no, cursor.getLong(cursor.getColumnIndex(guest_chk_no)));
                    setData2.put(tax_inv_no, cursor.getString(cursor.getColumnIndex(tax_inv_no)));
                    setData2.put(shift_id, cursor.getLong(cursor.getColumnIndex(shift_id)));
                    setData2.put(ws_id, cursor.getLong(cursor.getColumnIndex(ws_id)));
                    setData2.put(wh_id, cursor.getLong(cursor.getColumnIndex(wh_id)));
                    setData2.put(cashier_id, cursor.getLong(cursor.getColumnIndex(cashier_id)));
                    setData2.put(total, cursor.getDouble(cursor.getColumnIndex(total)));
                    setData2.put(non_tax_amt, cursor.getDouble(cursor.getColumnIndex(non_tax_amt)));
                    setData2.put(for_tax_amt, cursor.getDouble(cursor.getColumnIndex(for_tax_amt)));
                    setData2.put(balance, cursor.getDouble(cursor.getColumnIndex(balance)));
                    setData2.put(service, cursor.getDouble(cursor.getColumnIndex(service)));
                    setData2.put(discount, cursor.getDouble(cursor.getColumnIndex(discount)));
                    setData2.put(tax, cursor.getDouble(cursor.getColumnIndex(tax)));
                    setData2.put(payment, cursor.getDouble(cursor.getColumnIndex(payment)));
                    setData2.put(revenue_amt, cursor.getDouble(cursor.getColumnIndex(revenue_amt)));
                    setData2.put(c_wd_id, cursor.getLong(cursor.getColumnIndex(c_wd_id)));
                    setData2.put(c_order_date, cursor.getString(cursor.getColumnIndex(c_order_date)));
                    setData2.put(c_outlet_id, cursor.getLong(cursor.getColumnIndex(c_outlet_id)));
                    setData2.put(c_shift_id, cursor.getLong(cursor.getColumnIndex(c_shift_id)));
                    setData2.put(c_ws_id, cursor.getLong(cursor.getColumnIndex(c_ws_id)));
                    setData2.put(c_cashier_id, cursor.getLong(cursor.getColumnIndex(c_cashier_id)));
                    setData2.put(inclusive, cursor.getLong(cursor.getColumnIndex(inclusive)));
                    setData2.put(open_date, cursor.getString(cursor.getColumnIndex(open_date)));
                    setData2.put(close_date, cursor.getString(cursor.getColumnIndex(close_date)));
                    setData2.put(sale_mode, cursor.getLong(cursor.getColumnIndex(sale_mode)));
                    setData2.put(sale_type, cursor.getLong(cursor.getColumnIndex(sale_type)));
                    setData2.put(wht, cursor.getDouble(cursor.getColumnIndex(wht)));
                    setData2.put(cash_out_amt, cursor.getDouble(cursor.getColumnIndex(cash_out_amt)));
                    setData2.put(py_cash, cursor.getDouble(cursor.getColumnIndex(py_cash)));
                    setData2.put(py_change, cursor.getDouble(cursor.getColumnIndex(py_change)));
                    setData2.put(py_cheque, cursor.getDouble(cursor.getColumnIndex(py_cheque)));
                    setData2.put(py_card, cursor.getDouble(cursor.getColumnIndex(py_card)));
                    setData2.put(py_other, cursor.getDouble(cursor.getColumnIndex(py_other)));
                    setData2.put(status, cursor.getLong(cursor.getColumnIndex(status)));
                    setData2.put(sync_status, cursor.getLong(cursor.getColumnIndex(sync_status)));
                    setData2.put(access_time, cursor.getString(cursor.getColumnIndex(access_time)));
                    setData2.put(create_by, cursor.getLong(cursor.getColumnIndex(create_by)));
                    setData2.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData2.put(edit_by, cursor.getLong(cursor.getColumnIndex(edit_by)));
                    setData2.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    setData2.put(order_mode, cursor.getString(cursor.getColumnIndex(order_mode)));
                    // Only the first row that matches the pair is copied into setData2.
                    cursor.moveToNext();
                }
                // The result wraps the row as Order. Putting null under Item removes that key in
                // org.json, so callers see no Item entry.
                setData = new JSONObject();
                setData.put("Order", setData2);
                setData.put("Item", null);
                // Success is decided by moving the cursor back to its first row. This must happen
                // before the close below, after which the cursor can no longer be used.
                boolean found = cursor != null && cursor.moveToFirst();
                if (cursor != null) {
                    cursor.close();
                }
                // The caller's handle is closed here on both the success path and the not-found
                // path.
                db.close();
                if (found) {
                    return ErrorLogic.returnJson(1, "เปิดบิลสำเร็จ ", setData);
                } else {
                    return ErrorLogic.returnJson(-1, "เปิดบิลไม่สำเร็จ ", null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก CreateBill :(", null);
            }
        } else {
            // The duplicate path returns without touching or closing the database.
            return ErrorLogic.returnJson(-1, "order_id ซ้ำ", null);
        }
    }

    /**
     * Closes a bill: status 1 on t_order (sync_status 4 if it went up open), then g_print_no 999
     * on its items and on its payments. Each step runs only if the previous one changed at least
     * one row. Nothing is wrapped in a transaction, so a later failure leaves the earlier updates
     * in place. The item and payment "not found" branches also return code 1, so callers must
     * read the message to tell them apart. The db handle is not closed.
     */
    public static JSONObject CloseBill(String _OutletID, String _OrderID, SQLiteDatabase db) {
        JSONObject result;
        long status_flag = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(status, 1);
            String whereClause = " " + outlet_id + " = ? AND " + order_id + " = ?";
            // This must run before the status update. Its WHERE requires status <> 1, and no row
            // would match that once the next line has set status 1. Example: a bill with status 0
            // and sync_status 2 becomes sync_status 4 and then status 1, while one with
            // sync_status 0 keeps 0.
            db.execSQL("UPDATE " + TABLE_NAME + " SET " + sync_status + " = 4 WHERE" + whereClause + " AND " + status + " <> 1 AND " + sync_status + " = 2", new Object[]{_OutletID, _OrderID});
            // update returns the number of rows changed. Zero means no t_order row has this outlet
            // and order pair, and the method stops with code -2.
            status_flag = db.update(TABLE_NAME, values, whereClause, new String[]{_OutletID, _OrderID});
            if (status_flag >= 1) {
                ContentValues zz_g_print_no_order_item = new ContentValues();
                // The same ContentValues, holding g_print_no 999, is used for both t_order_item
                // and t_order_payment.
                zz_g_print_no_order_item.put("g_print_no", 999);

                String whereClause_order = outlet_id + " = ? AND " + order_id + " = ? ";
                // Every item row of the bill is marked, voided lines included, because the filter
                // has no v_status condition.
                status_flag = db.update("t_order_item", zz_g_print_no_order_item, whereClause_order, new String[]{_OutletID, _OrderID});
                if (status_flag >= 1) {
                    String whereClause_payment = outlet_id + " = ? AND " + order_id + " = ? ";
                    status_flag = db.update("t_order_payment", zz_g_print_no_order_item, whereClause_payment, new String[]{_OutletID, _OrderID});

                    if (status_flag >= 1) {
                        return ErrorLogic.returnJson(1, "ปิดบิลสำเร็จ t_order & t_order_item  & t_order_payment !!! ", null);
                    } else {
                        return ErrorLogic.returnJson(1, "ปิดบิลไม่สำเร็จ หา order_id ไม่เจอ ที่ t_order_payment กรุณาตรวจสอบ !!! ", null);
                    }
                } else {
                    return ErrorLogic.returnJson(1, "ปิดบิลไม่สำเร็จ หา order_id ไม่เจอ ที่ t_order_item กรุณาตรวจสอบ !!! ", null);
                }
            } else {
                return ErrorLogic.returnJson(-2, "ปิดบิลไม่สำเร็จ หา order_id ไม่เจอ ที่ t_order กรุณาตรวจสอบ !!! ", null);
            }
        } catch (Exception ex) {
            // An exception maps to code -1 here, while most other methods in this class use -2.
            // The message carries the class name and the exception text.
            result = ErrorLogic.returnJson(-1, T_OrderLogic.class.getName() + " -> " + ex.getMessage(), null);
        }
        return result;
    }

    /**
     * Voids a bill: sets status 5 on t_order and v_status 1 on its items and payments, then
     * returns stock for each item line through M_Item_WhLogic.Restore_Stock. The helper supplies
     * the writable database and is also passed to T_OrderManager.AfterComfirmPayment together with
     * the context and activity. Codes: 1 on success, -1 when items are missing or some stock could
     * not be restored, -2 when no t_order row matches, and -3 on any exception. Nothing is undone
     * when a later step fails.
     */
    public static JSONObject VoidBill(String _OutletID, String _OrderID, SQLiteOpenHelper dbHelper, Context context, Activity mainActivity) {
        JSONObject result;
        long status_flag = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(status, 5);
            String whereClause = " " + outlet_id + " = ? AND " + order_id + " = ?";
            // Status 5 takes the bill out of the status 0 and 3 lists that GetBill reads, and out
            // of SearchOrder, which only matches statuses 0, 1 and 3.
            status_flag = db.update(TABLE_NAME, values, whereClause, new String[]{_OutletID, _OrderID});

            if (status_flag >= 1) {
                ContentValues vStatus_order_item = new ContentValues();
                // The same ContentValues with v_status 1 marks both item rows and payment rows.
                // Readers such as GetOrderItem and ReOpenBill show only v_status 0.
                vStatus_order_item.put("v_status", 1);

                String whereClause_order = outlet_id + " = ? AND " + order_id + " = ? ";
                status_flag = db.update("t_order_item", vStatus_order_item, whereClause_order, new String[]{_OutletID, _OrderID});

                if (status_flag >= 1) {
                    String whereClause_payment = outlet_id + " = ? AND " + order_id + " = ? ";
                    // The payment update does not gate the next step. A bill with no payment rows
                    // still goes on to the stock restore, and its zero count only chooses the
                    // message at the end.
                    status_flag = db.update("t_order_payment", vStatus_order_item, whereClause_payment, new String[]{_OutletID, _OrderID});

                    // Restore the stock of every item on the voided bill
                    String sql = "SELECT outlet_item_id, item_id, qty FROM t_order_item where outlet_id= ? AND Order_id = ?";
                    // The item query has no v_status filter, so it reads every line that the
                    // previous update just marked.
                    Cursor cursor_data = db.rawQuery(sql, new String[]{_OutletID, _OrderID});
                    JSONArray setData = CheckLogic.GetDataToJSONArray(cursor_data);
                    // Emptiness is checked after GetDataToJSONArray has read the cursor, by moving
                    // back to the first row before the cursor is closed.
                    boolean hasItems = cursor_data != null && cursor_data.moveToFirst();
                    if (cursor_data != null) {
                        cursor_data.close();
                    }
                    if (hasItems) {
                        JSONObject json;
                        String item_error = "";
                        // A failed restore does not stop the loop. Each failing line is appended
                        // to item_error as one text line with its outlet_item_id, item_id and qty,
                        // and the remaining lines are still processed. qty is read as text and
                        // parsed with Double.parseDouble, e.g. "2.5" gives 2.5 units.
                        for (int i = 0; i < setData.length(); i++) {
                            json = setData.getJSONObject(i);
                            db = dbHelper.getWritableDatabase();
                            JSONObject stockLogic_restore = M_Item_WhLogic.Restore_Stock(json.getString("outlet_item_id"), json.getString("item_id"), Double.parseDouble(json.getString("qty")), db);
                            // Restore_Stock reports success as ERRORCODE "1"; any other code
                            // counts as a failed line.
                            if (stockLogic_restore.getString("ERRORCODE").equals("1")) {

                            } else {

                                item_error += "outlet_item_id = " + json.getString("outlet_item_id") + ", item_id = " + json.getString("item_id") + ", " + "qty = " + json.getString("qty") + "\n";

                            }
                        }
                        T_OrderManager order_Manager = new T_OrderManager();
                        // AfterComfirmPayment runs once the loop ends, whether or not a line
                        // failed. Its ERRORCODE is read into intResult but does not decide the
                        // reply.
                        int intResult = order_Manager.AfterComfirmPayment(_OutletID, _OrderID, dbHelper, context, mainActivity).getInt("ERRORCODE");
                        // A single failed line makes the whole void return -1 with the list, even
                        // though t_order, the items and the payments are already updated.
                        if (item_error.length() > 0) {
                            return ErrorLogic.returnJson(-1, "ไม่สามารถคืน Stock ของสินค้าดังต่อไปนี้ได้\n" + item_error + "ได้", null);
                        } else {
                            T_OrderManager order_Manager2 = new T_OrderManager();
                            int intResult2 = order_Manager2.AfterComfirmPayment(_OutletID, _OrderID, dbHelper, context, mainActivity).getInt("ERRORCODE");

                            // status_flag still holds the payment update count here. Both branches
                            // return code 1 and differ only in the message: payment rows found
                            // give the first message, none give the second.
                            if (status_flag >= 1) {
                                return ErrorLogic.returnJson(1, "Voidบิลสำเร็จ t_order & t_order_item  & t_order_payment !!! ", null);
                            } else {
                                return ErrorLogic.returnJson(1, "Void บิลที่ยังไม่ปิดบิลสำเร็จ", null);
                            }
                        }
                    } else {
                        return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูล T_ORDER_ITEM ค้นหา ", null);
                    }
                } else {
                    return ErrorLogic.returnJson(-1, "Voidบิลไม่สำเร็จ หา order_id ไม่เจอ ที่ t_order_item กรุณาตรวจสอบ !!! ", null);
                }
            } else {
                return ErrorLogic.returnJson(-2, "Voidบิลไม่สำเร็จ หา order_id ไม่เจอ ที่ t_order กรุณาตรวจสอบ !!! ", null);
            }
        } catch (Exception ex) {
            // Any exception, including a JSONException from the item array, yields -3 with a fixed
            // message, and the exception itself is dropped.
            result = ErrorLogic.returnJson(-3, "เกิดการผิดพลาดจาก VoidBill !!!", null);
        }
        return result;
    }

    /**
     * Lists an outlet's bills with status 0 (written by CreateBill) or 3 (written by ReOpenBill),
     * with every column, under key ARRAY. Returns 1 when at least one row exists, -1 when there
     * are none, and -2 on an exception; the database is left open.
     */
    public static JSONObject GetBill(String _OutletID, SQLiteDatabase db) {
        Cursor cursor_data;
        JSONObject response;

        try {
            cursor_data = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where "+status+" in(0,3) AND " + outlet_id + "= ?", new String[]{_OutletID});
            JSONArray setData_array = CheckLogic.GetDataToJSONArray(cursor_data);
            setData = new JSONObject();
            setData.put("ARRAY", setData_array);
            // The row check moves the cursor back after GetDataToJSONArray has read it, and it
            // must come before the close.
            if (cursor_data != null && cursor_data.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา ", null);
            }
            if (cursor_data != null) {
                cursor_data.close();
            }
        } catch (Exception e) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetBill ", null);
        }
        return response;
    }

    /**
     * Same statuses as GetBill, but the inner join to t_order_item drops bills that have no item
     * rows. maxitem counts item rows per order, voided lines included. The join matches on
     * order_id and outlet_id.
     */
    public static JSONObject GetBillAndBillReOpen(String _OutletID, SQLiteDatabase db) {
        Cursor cursor_data;

        JSONObject response;

        try {
            // The grouping is by o.order_id within the outlet. select * also reports t_order_item
            // columns, and for each group SQLite takes their values from one of the group's rows.
            cursor_data = db.rawQuery("select * , COUNT(oi.seq)as maxitem\n" +
                    "from "+TABLE_NAME+" as o\n" +
                    "inner join t_order_item as oi on o.order_id = oi.order_id and o.outlet_id = oi.outlet_id\n" +
                    "where o."+outlet_id+" = ? and (o.status = 0 or o.status = 3)\n" +
                    "group by o.order_id", new String[]{_OutletID});
            JSONArray setData_array = CheckLogic.GetDataToJSONArray(cursor_data);
            setData = new JSONObject();
            setData.put("ARRAY", setData_array);
            // -1 also covers open bills that have no item lines yet, such as one just made by
            // CreateBill, because the inner join drops them.
            if (cursor_data != null && cursor_data.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา ", null);
            }
            if (cursor_data != null) {
                cursor_data.close();
            }
        } catch (Exception e) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetBill ", null);
        }
        return response;
    }

    /**
     * Lists the bills of one outlet in one status passed as text, e.g. "1" for bills closed by
     * CloseBill. They are joined to t_order_item, with maxitem as the count of item rows per
     * order, and bills without item rows drop out of the inner join. Returns 1 with ARRAY, -1 when
     * nothing matches, and -2 on an exception, which is also written to the debug log.
     */
    public static JSONObject ViewBill(String outlet_id_field, String status_field, SQLiteDatabase db) {
        JSONObject response;
        JSONArray setData_array;

        try {
            String sql_order = "select * , COUNT(oi.seq)as maxitem\n" +
                    "from "+ TABLE_NAME +" as o\n" +
                    "inner join t_order_item as oi on o."+ order_id +" = oi."+ order_id +"\n" +
                    "where o."+outlet_id+" = ? and o."+status+" = ?\n" +
                    "group by o."+ order_id;
            Cursor cursor_order = db.rawQuery(sql_order, new String[]{outlet_id_field, status_field});
            setData_array = CheckLogic.GetDataToJSONArray(cursor_order);
            setData = new JSONObject();
            setData.put("ARRAY", setData_array);
            if (cursor_order != null && cursor_order.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา", null);
            }
            if (cursor_order != null) {
                cursor_order.close();
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก ViewBill", null);
            Log.d("ViewBill : ",String.valueOf(ex));

        }
        return response;
    }

    /**
     * Lists every t_order row of an outlet whose create_date lies between FormDate and ToDate,
     * bounds included, whatever its status. BETWEEN compares the stored create_date strings with
     * the bounds, so the bounds need the same layout as the stored value. CreateBill stores the
     * output of Utility.ConvertDateTimeFormat, and Restore_T_Order stores the yyyy-MM-dd HH:mm:ss
     * layout.
     */
    public static JSONObject ViewBillByDate(String FormDate,String ToDate,String _OutletID,SQLiteDatabase db) {
        JSONObject response;
        JSONArray setData_array;
        try {
            String sql_order = "SELECT * FROM " + TABLE_NAME + " WHERE create_date BETWEEN ? AND ? AND outlet_id = ?";
            // String.valueOf wraps each argument, so a null bound becomes the text "null" rather
            // than an SQL NULL.
            Cursor cursor_order = db.rawQuery(sql_order, new String[]{String.valueOf(FormDate), String.valueOf(ToDate), String.valueOf(_OutletID)});
            setData_array = CheckLogic.GetDataToJSONArray(cursor_order);
            setData = new JSONObject();
            setData.put("ARRAY", setData_array);
            if (cursor_order != null && cursor_order.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา", null);
            }
            if (cursor_order != null) {
                cursor_order.close();
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก ViewBill", null);

        }
        return response;
    }

    /**
     * Returns the same status 0 and 3 rows of an outlet as GetBill, under ARRAY. Codes: 1 when
     * found, -1 when there are none, -2 on an exception.
     */
    public static JSONObject OpenOrderBill(String sOutletId, SQLiteDatabase db) {
        JSONObject response;
        JSONArray setData_array;
        JSONArray setData_order_temp=new JSONArray();
        Cursor cursor_order;
        try {
            cursor_order = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where "+outlet_id+" = ? and (status = 0 or status =  3) ", new String[]{sOutletId});
            setData_array= CheckLogic.GetDataToJSONArray(cursor_order);
            setData = new JSONObject();
            setData.put("ARRAY", setData_array);
            // The whole result, all columns of every open bill, is written to the debug log.
            Log.d("OutputsetData", "" + setData);
            if (cursor_order != null && cursor_order.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา ", null);
            }
            if (cursor_order != null) {
                cursor_order.close();
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก OpenOrderBill ", null);
        }
        return response;
    }

    /**
     * Reopens a bill and loads what is needed to edit it. It sets status 3 and sync_status 4, then
     * reads the order, its address, its non-voided items and its non-voided payments into one
     * object with keys Order, OrderAddr, Item and order_payment. Each stage has its own try block
     * and returns -2 naming the stage that failed, so later stages are skipped. On success the
     * given database is closed and code 1 is returned.
     */
    public static JSONObject ReOpenBill(String sOutletId, String sOrderId, SQLiteDatabase db) {
        JSONObject response, setData_order, setData_orderaddr;
        JSONArray setData_item, setData_paymement;
        Cursor cursor_order, cursor_orderaddr, cursor_orderitem, cursor_paymement;
        setData = new JSONObject();
        new JSONArray();

        String where_con = outlet_id+" = ? AND "+order_id+" = ?";
        String[] where_args = new String[]{sOutletId, sOrderId};
        Log.d("val", "where: " + where_con);

        long flag = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(status, 3); //สถานะเปิดบิล
            // Sync_status 4 puts the bill back into the set that GetOrderForSync returns when
            // isAll is false.
            values.put(sync_status, 4);


            // The update count is only logged. When no row matches, the method still goes on to
            // read and returns code 1 with whatever the reads give.
            flag = db.update(TABLE_NAME, values, where_con, where_args);

            if (flag >= 1) {
                Log.d("val", "table_t_order update status success");
            } else {
                Log.d("val", "table_t_order update status error");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก update status => table_t_order", null);
            return response;
        }

        try {

            cursor_order = db.rawQuery("SELECT * FROM "+TABLE_NAME+" WHERE " + where_con, where_args);
            setData_order = CheckLogic.GetDataToJSONObject(cursor_order);
            cursor_order.close();
            setData.put("Order", setData_order);

        } catch (Exception ex) {
            ex.printStackTrace();
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SELECT table_t_order", null);
            return response;
        }

        try {

            // The address is read into a single object with GetDataToJSONObject, the same helper
            // used for the order row.
            cursor_orderaddr = db.rawQuery("SELECT * FROM t_order_addr WHERE " + where_con, where_args);
            setData_orderaddr = CheckLogic.GetDataToJSONObject(cursor_orderaddr);
            cursor_orderaddr.close();
            setData.put("OrderAddr", setData_orderaddr);

        } catch (Exception ex) {
            ex.printStackTrace();
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SELECT table_t_order_addr", null);
            return response;
        }

        try {
            // v_status 0 leaves out lines voided by VoidBill, which sets v_status 1.
            cursor_orderitem = db.rawQuery("SELECT * FROM t_order_item WHERE " + where_con + " AND v_status = 0", where_args);
            setData_item = CheckLogic.GetDataToJSONArray(cursor_orderitem);
            cursor_orderitem.close();
            setData.put("Item", setData_item);

        } catch (Exception ex) {
            ex.printStackTrace();
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SELECT table_t_order_item", null);
            return response;
        }

        try {
            // Payment rows are joined to zz_py_type to add the type name and remark, so a payment
            // whose py_type has no zz_py_type row is left out by the inner join. Each row also
            // carries the constant text '10' as order_item.
            String strSqlCursor_paymement = "SELECT pm."+outlet_id+", pm."+order_id+", pm.seq, pm.py_type, pm_t.py_type_name, pm_t.remark, pm.g_print_no, pm.amount, '10' as order_item" +
                    " FROM t_order_payment AS pm" +
                    " INNER JOIN zz_py_type AS pm_t ON pm.py_type = pm_t.py_type" +
                    " WHERE " + where_con + " AND v_status = 0";

            cursor_paymement = db.rawQuery(strSqlCursor_paymement, where_args);
            setData_paymement= CheckLogic.GetDataToJSONArray(cursor_paymement);
            cursor_paymement.close();
            setData.put("order_payment", setData_paymement);



        } catch (Exception ex) {
            ex.printStackTrace();
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SELECT table_t_order_payment", null);
            return response;
        }

        // The handle is closed only on this success path; every early return leaves it open.
        db.close();
        response = ErrorLogic.returnJson(1, "ดึงข้อมูลสำเร็จ", setData);
        return response;
    }

    /**
     * Fetches one bill by outlet and order id, in any status, as a single object under key Order.
     * Returns 1 when it is found, -1 when it is not, and -2 with the exception message appended.
     */
    public static JSONObject GetOrderData(String sOutletId, String sOrderId, SQLiteDatabase db) {
        JSONObject response;
        Cursor cursor;
        JSONObject setData_from_jObject;
        try {
            cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME+" where "+outlet_id+" = ? AND "+order_id+" = ?", new String[]{sOutletId, sOrderId});
            setData_from_jObject = CheckLogic.GetDataToJSONObject(cursor);
            setData = new JSONObject();
            setData.put("Order", setData_from_jObject);
            // Found is tested after GetDataToJSONObject has read the cursor, by moving back to the
            // first row.
            if (cursor != null && cursor.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา ", null);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetOrderData  " + ex.getMessage(), null);
        }
        return response;
    }

    /**
     * Fetches a bill's non-voided lines (v_status 0) with a fixed column list, under key Item.
     * Returns 1 when lines are found, -1 when there are none, and -2 on an exception.
     */
    public static JSONObject GetOrderItem(String sOutletId, String sOrderId, SQLiteDatabase db) {
        JSONObject response;
        Cursor cursor;

        try {
            cursor = db.rawQuery("SELECT outlet_id, order_id, seq, item_name, qty, b_price, price_show, g_print_no, order_item" +
                    " FROM t_order_item WHERE outlet_id = ? AND "+order_id+" = ? AND v_status = 0", new String[]{sOutletId, sOrderId});
            JSONArray setData_from_jArray = CheckLogic.GetDataToJSONArray(cursor);
            setData = new JSONObject();
            setData.put("Item", setData_from_jArray);
            if (cursor != null && cursor.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา ", null);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetOrderItem ", null);
        }
        return response;
    }

    /**
     * isAll returns every order of the outlet. Otherwise only sync_status 0, 3 or 4 is returned: 0
     * is what CreateBill writes, and 4 is what ReOpenBill, CloseBill and updateStatusSyncOrder
     * write. Rows go under key "t_order".
     */
    public static JSONObject GetOrderForSync(String sOutletId, boolean isAll, SQLiteDatabase db) {
        JSONObject response;
        Cursor cursor;
        JSONArray setData_from_jArray;
        String sql;
        try {
            if (isAll) { //sync ทั้งหมด
                sql = "select * from "+TABLE_NAME+" where "+outlet_id+" = ?";
            } else // sync ตาม status 0 3 4
            {
                sql = "select * from "+TABLE_NAME+" where "+outlet_id+" = ? and ("+sync_status+" = 0 or "+sync_status+" = 3 or "+sync_status+" = 4)";
            }
            cursor = db.rawQuery(sql, new String[]{sOutletId});
            setData_from_jArray = CheckLogic.GetDataToJSONArray(cursor);

            setData = new JSONObject();
            setData.put("t_order", setData_from_jArray);

            // -1 when the outlet has nothing to return, e.g. when isAll is false and every bill's
            // sync_status is outside 0, 3 and 4.
            if (cursor != null && cursor.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา ", null);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // The -2 reply carries the raw exception message as its text.
            response = ErrorLogic.returnJson(-2, e.getMessage(), null);
        }
        return response;
    }

    /**
     * Sets sync_status to one value on several bills of an outlet. Each element of _order must
     * hold an order_id; e.g. [{"order_id":"5"},{"order_id":"9"}] with "2" runs two updates. An
     * element without order_id throws, so the method returns -2 with the earlier elements already
     * updated. Elements that match no row are only logged, and the reply is still 1.
     */
    public static JSONObject UpdateOrderSyncStatus(String _outlet_id, JSONArray _order, String _sync_status, SQLiteDatabase db) {
        JSONObject jObject;
        JSONObject response_insert;
        long flag;
        try {
            String where_con = ""; //for update
            // UPDATE T_ORDER SET STATUS

            ContentValues values_order = new ContentValues();
            // The ContentValues is built once and reused for every element, since only the where
            // arguments change.
            values_order.put(sync_status, _sync_status);
            //UPDATE
            for (int i = 0; i < _order.length(); i++) {
                jObject = _order.getJSONObject(i);

                where_con = outlet_id+" = ? AND "+order_id+" = ?";
                flag = db.update(TABLE_NAME, values_order, where_con, new String[]{_outlet_id, jObject.getString(order_id)});

                if (flag >= 1) {
                    Log.d("Order : ", "Order update Sync_Status success");
                } else {
                    Log.d("Order : ", "Order update Sync_Status error");
                }

            }
            response_insert = ErrorLogic.returnJson(1, "Update Sync_Status Success", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            response_insert = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Update Sync_Status => UpdateOrderSyncStatus", null);
            return response_insert;
        }
        return response_insert;
    }

    /**
     * Finds an outlet's order by guest check number and order date among statuses 0, 1 and 3, so
     * voided bills (status 5) are excluded. Its items and payments are then fetched by order_id and
     * outlet_id, with no v_status filter.
     */
    public static JSONObject SearchOrder(String _GuestChkNo, String _OrderDate, String _OutletID, SQLiteDatabase db) {

        JSONObject setData_from_jObject;
        JSONArray setData_from_jArray_item;
        JSONArray setData_from_jArray_payment;
        JSONObject response;
        try {
            // String.valueOf turns a null argument into the text "null", which is then bound as
            // that text.
            Cursor cursor = db.rawQuery("SELECT * FROM t_order WHERE guest_chk_no = ? AND order_date = ? AND outlet_id = ? and status in(0,1,3)",
                    new String[]{String.valueOf(_GuestChkNo), String.valueOf(_OrderDate), String.valueOf(_OutletID)});
            // The order_id and outlet_id read from this object key the two queries that follow.
            setData_from_jObject = CheckLogic.GetDataToJSONObject(cursor);
            cursor.close();
            setData = new JSONObject();
            setData.put("Order", setData_from_jObject);

            try {

                // JSONObject.get throws when the order object lacks order_id or outlet_id, for
                // example when no bill matched. That is caught here and reported as an OrderItems
                // failure, with the exception text under Message.
                cursor = db.rawQuery("SELECT * FROM t_order_item WHERE " + order_id + " = ? AND " + outlet_id + " = ?", new String[]{setData_from_jObject.get(order_id).toString(), setData_from_jObject.get(outlet_id).toString()});
                setData_from_jArray_item = CheckLogic.GetDataToJSONArray(cursor);
                cursor.close();
                setData.put("OrderItems", setData_from_jArray_item);
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jOError = new JSONObject();
                jOError.put("Message", e.getMessage());
                response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SearchOrder : OrderItems", jOError);
                return response;
            }

            try {

                // This cursor stays open after the put so that the check below can test it, and it
                // is closed after that check.
                cursor = db.rawQuery("SELECT * FROM t_order_payment WHERE "+order_id+" = ? AND "+outlet_id+" = ?", new String[]{setData_from_jObject.getString(order_id), setData_from_jObject.getString(outlet_id)});
                setData_from_jArray_payment = CheckLogic.GetDataToJSONArray(cursor);
                setData.put("OrderPayments", setData_from_jArray_payment);
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jOError = new JSONObject();
                jOError.put("Message", e.getMessage());
                response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SearchOrder : OrderPayments", jOError);
                return response;
            }

            // Success depends on the payment cursor: a bill that exists but has no payment rows
            // returns -1 and no data.
            if (cursor != null && cursor.moveToFirst()) {
                response = ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว ", setData);
            } else {
                response = ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา ", null);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SearchOrder ", null);
        }
        return response;
    }

    /**
     * Sets sync_status on one bill to the given text, e.g. "2". Returns 1 when a row changed, -1
     * when no row has this outlet and order pair, and -2 on an exception; the database stays open.
     */
    public static JSONObject UpdateStatusSync(String sOutletID, String sOrderID, String sStatus, SQLiteDatabase db) {
        JSONObject response;

        long flag = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(sync_status, sStatus);

            String where_con = outlet_id+" = ? AND "+order_id+" = ?";
            flag = db.update(TABLE_NAME, values, where_con, new String[]{sOutletID, sOrderID});

            if (flag >= 1) {

                response = ErrorLogic.returnJson(1, "Sync ข้อมูลสำเร็จ", null);
            } else {

                response = ErrorLogic.returnJson(-1, "Sync ข้อมูลสำไม่สำเร็จ", null);
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก UpdateStatusSync ", null);
        }
        return response;
    }

    /**
     * Writes one bill, given as a DB_T_ORDER, into t_order. It inserts when the outlet and order
     * pair is new and otherwise overwrites every column of the existing row. Dates arrive in the
     * pattern yyyy-MM-dd'T'HH:mm:ss'Z' and go through AddDigit.convertDateToyyyymmddThhmmss, with
     * target yyyy-MM-dd for order_date and yyyy-MM-dd HH:mm:ss for open_date, access_time,
     * create_date and edit_date. close_date and c_order_date are stored as given. The database is
     * closed after the write on both paths.
     */
    public static JSONObject Restore_T_Order(DB_T_ORDER db_t_order, SQLiteDatabase db) {
        JSONObject response;

        try {
            // check duplicate
            if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, order_id, db_t_order.getoutlet_id(), db_t_order.getorder_id())) {

                //insert
                ContentValues values_insert = new ContentValues();
                values_insert.put(outlet_id, db_t_order.getoutlet_id());
                values_insert.put(order_id, db_t_order.getorder_id());
                values_insert.put(wd_id, db_t_order.getwd_id());
                values_insert.put(order_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getorder_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"));
                values_insert.put(guest_chk_no, db_t_order.getguest_chk_no());
                values_insert.put(tax_inv_no, db_t_order.gettax_inv_no());
                values_insert.put(shift_id, db_t_order.getshift_id());
                values_insert.put(ws_id, db_t_order.getws_id());
                values_insert.put(wsp_id, db_t_order.getwsp_id());
                values_insert.put(wh_id, db_t_order.getwh_id());
                values_insert.put(cashier_id, db_t_order.getcashier_id());
                values_insert.put(total, db_t_order.gettotal());
                values_insert.put(non_tax_amt, db_t_order.getnon_tax_amt());
                values_insert.put(for_tax_amt, db_t_order.getfor_tax_amt());
                values_insert.put(balance, db_t_order.getbalance());
                values_insert.put(service, db_t_order.getservice());
                values_insert.put(discount, db_t_order.getdiscount());
                values_insert.put(tax, db_t_order.gettax());
                values_insert.put(payment, db_t_order.getpayment());
                values_insert.put(revenue_amt, db_t_order.getrevenue_amt());
                values_insert.put(c_wd_id, db_t_order.getc_wd_id());
                values_insert.put(c_order_date, db_t_order.getc_order_date());
                values_insert.put(c_outlet_id, db_t_order.getc_outlet_id());
                values_insert.put(c_shift_id, db_t_order.getc_shift_id());
                values_insert.put(c_ws_id, db_t_order.getc_ws_id());
                values_insert.put(c_cashier_id, db_t_order.getc_cashier_id());
                values_insert.put(inclusive, Utility.CheckBool(db_t_order.getinclusive()));
                values_insert.put(open_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getopen_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_insert.put(close_date, db_t_order.getclose_date());
                values_insert.put(sale_mode, db_t_order.getsale_mode());
                values_insert.put(sale_type, db_t_order.getsale_type());
                values_insert.put(wht, db_t_order.getwht());
                values_insert.put(cash_out_amt, db_t_order.getcash_out_amt());
                values_insert.put(py_cash, db_t_order.getpy_cash());
                values_insert.put(py_change, db_t_order.getpy_change());
                values_insert.put(py_cheque, db_t_order.getpy_cheque());
                values_insert.put(py_card, db_t_order.getpy_card());
                values_insert.put(py_other, db_t_order.getpy_other());
                // status and sync_status come from the given object, so a restored row takes the
                // incoming sync_status, not a locally set one.
                values_insert.put(status, db_t_order.getstatus());
                values_insert.put(sync_status, db_t_order.getsync_status());
                values_insert.put(access_time, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getaccess_time(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_insert.put(create_by, db_t_order.getcreate_by());
                values_insert.put(create_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getcreate_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_insert.put(edit_by, db_t_order.getedit_by());
                values_insert.put(edit_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getedit_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_insert.put(order_mode, db_t_order.getOrder_mode());

                // The three ref_doc columns are put only when non-null. On insert they are left to
                // the table's default, and on update the stored values are kept.
                if(db_t_order.getRef_doc_id()!=null){
                    values_insert.put(ref_doc_id, db_t_order.getRef_doc_id());
                }
                if(db_t_order.getRef_doc_no()!=null){
                    values_insert.put(ref_doc_no, db_t_order.getRef_doc_no());
                }
                if(db_t_order.getRef_doc_date()!=null){
                    values_insert.put(ref_doc_date, db_t_order.getRef_doc_date());
                }

                // SQLiteDatabase.insert returns the new row id, or -1 on failure, so any value of
                // 1 or more counts as success.
                long status_flag = db.insert(TABLE_NAME, null, values_insert);

                db.close();

                if (status_flag >= 1) {
                    // The insert success reply has an empty message, while the update path names
                    // its outcome.
                    response = ErrorLogic.returnJson(1, "", null);
                } else {
                    response = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
                }

            } else {
                //update
                ContentValues values_update = new ContentValues();
                // The update also writes outlet_id and order_id, the same values used in the WHERE
                // below, so the row keeps its key.
                values_update.put(outlet_id, db_t_order.getoutlet_id());
                values_update.put(order_id, db_t_order.getorder_id());
                values_update.put(wd_id, db_t_order.getwd_id());
                values_update.put(order_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getorder_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"));
                values_update.put(guest_chk_no, db_t_order.getguest_chk_no());
                values_update.put(tax_inv_no, db_t_order.gettax_inv_no());
                values_update.put(shift_id, db_t_order.getshift_id());
                values_update.put(ws_id, db_t_order.getws_id());
                values_update.put(wsp_id, db_t_order.getwsp_id());
                values_update.put(wh_id, db_t_order.getwh_id());
                values_update.put(cashier_id, db_t_order.getcashier_id());
                values_update.put(total, db_t_order.gettotal());
                values_update.put(non_tax_amt, db_t_order.getnon_tax_amt());
                values_update.put(for_tax_amt, db_t_order.getfor_tax_amt());
                values_update.put(balance, db_t_order.getbalance());
                values_update.put(service, db_t_order.getservice());
                values_update.put(discount, db_t_order.getdiscount());
                values_update.put(tax, db_t_order.gettax());
                values_update.put(payment, db_t_order.getpayment());
                values_update.put(revenue_amt, db_t_order.getrevenue_amt());
                values_update.put(c_wd_id, db_t_order.getc_wd_id());
                values_update.put(c_order_date, db_t_order.getc_order_date());
                values_update.put(c_outlet_id, db_t_order.getc_outlet_id());
                values_update.put(c_shift_id, db_t_order.getc_shift_id());
                values_update.put(c_ws_id, db_t_order.getc_ws_id());
                values_update.put(c_cashier_id, db_t_order.getc_cashier_id());
                values_update.put(inclusive, Utility.CheckBool(db_t_order.getinclusive()));
                values_update.put(open_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getopen_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_update.put(close_date, db_t_order.getclose_date());
                values_update.put(sale_mode, db_t_order.getsale_mode());
                values_update.put(sale_type, db_t_order.getsale_type());
                values_update.put(wht, db_t_order.getwht());
                values_update.put(cash_out_amt, db_t_order.getcash_out_amt());
                values_update.put(py_cash, db_t_order.getpy_cash());
                values_update.put(py_change, db_t_order.getpy_change());
                values_update.put(py_cheque, db_t_order.getpy_cheque());
                values_update.put(py_card, db_t_order.getpy_card());
                values_update.put(py_other, db_t_order.getpy_other());
                values_update.put(status, db_t_order.getstatus());
                values_update.put(sync_status, db_t_order.getsync_status());
                values_update.put(access_time, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getaccess_time(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_update.put(create_by, db_t_order.getcreate_by());
                values_update.put(create_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getcreate_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_update.put(edit_by, db_t_order.getedit_by());
                values_update.put(edit_date, AddDigit.convertDateToyyyymmddThhmmss(db_t_order.getedit_date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                values_update.put(order_mode, db_t_order.getOrder_mode());

                if(db_t_order.getRef_doc_id()!=null){
                    values_update.put(ref_doc_id, db_t_order.getRef_doc_id());
                }
                if(db_t_order.getRef_doc_no()!=null){
                    values_update.put(ref_doc_no, db_t_order.getRef_doc_no());
                }
                if(db_t_order.getRef_doc_date()!=null){
                    values_update.put(ref_doc_date, db_t_order.getRef_doc_date());
                }

                String _where = " " + outlet_id + " = ? AND " + order_id + " = ?";
                // String.valueOf turns the two key getters into text for binding.
                long flag = db.update(TABLE_NAME, values_update, _where, new String[]{String.valueOf(db_t_order.getoutlet_id()), String.valueOf(db_t_order.getorder_id())});
                db.close();

                if (flag >= 1) {
                    response = ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                } else {
                    response = ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
                }
            }
        } catch (Exception e) {

            // An exception thrown before db.close leaves the handle open and gives -2.
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก RestoreOrder ", null);
        }
        return response;

    }
    /**
     * Totals a day's booking lines for an outlet. It counts t_order_item rows and sums price_show
     * over closed bills (status 1) whose lines have pos_type 3 and v_status 0, for one order_date.
     * Grouping by outlet and date under these filters yields at most one row. Unlike the rest of
     * the class, this is an instance method.
     */
    public JSONObject SumRevenueOrder(String sOutletID, String sOrderDate, SQLiteDatabase db) {
        JSONObject response;
        try {
            String sql = "Select  Count(*) as booking_qty, Sum(price_show) as price_show\n" +
                    " From "+TABLE_NAME+" oi\n" +
                    " Inner join t_order_item oit on oi."+order_id+" = oit."+order_id+" and oi."+outlet_id+" = oit."+outlet_id+"\n" +
                    " Where oi."+status+" = 1 \n" +
                    " and oit.pos_type = 3 \n" +
                    " and oit.v_status = 0\n" +
                    " and oi."+order_date+" = ? and oi."+outlet_id+" = ? Group by oi."+outlet_id+", oi."+order_date;

            setData = new JSONObject();

            // Arguments are bound in the order of the placeholders: the date first, then the
            // outlet.
            Cursor cursor_book = db.rawQuery(sql, new String[]{sOrderDate, sOutletID});
            if (cursor_book != null) {
                try {
                    // With no matching line the loop never runs, setData stays an empty object and
                    // the reply is still code 1, so callers must check whether booking_qty is
                    // present. Two lines priced 100 and 50 give booking_qty 2 and price_show 150.
                    while (cursor_book.moveToNext()) {

                        // Both values are read with getString, so the count and the sum arrive as
                        // text.
                        setData.put("booking_qty", cursor_book.getString(cursor_book.getColumnIndex("booking_qty")));
                        setData.put("price_show", cursor_book.getString(cursor_book.getColumnIndex("price_show")));
                    }
                } finally {
                    cursor_book.close();
                }
                response = ErrorLogic.returnJson(1, "สำเร็จ", setData);
            } else {
                response = ErrorLogic.returnJson(0, "ไม่พบข้อมูล", null);
            }

        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-1, "ไม่พบข้อมูล", null);
        }
        return response;
    }

    /**
     * Sets the reference-document fields of one bill, putting only the fields given: an ID or
     * number that is null or blank is skipped, and so is a null date. The date is formatted with
     * Utility.ConvertDateTimeFormat and read from key DateTime. If all three are skipped, the
     * ContentValues is empty and SQLiteDatabase.update throws, which lands in the -2 branch.
     */
    public static JSONObject UpdateRefDoc(String OutletID, String OrderID, String Ref_Doc_ID, String Ref_Doc_No, Date Ref_Doc_Date, SQLiteDatabase db) {
        JSONObject response;
        String Ref_Doc_Date_Str="";
        try {
            ContentValues values = new ContentValues();
            if(Ref_Doc_ID!=null&&Ref_Doc_ID.trim().length()>0){
                values.put(ref_doc_id, Ref_Doc_ID);
            }
            if(Ref_Doc_No!=null&&Ref_Doc_No.trim().length()>0){
                values.put(ref_doc_no, Ref_Doc_No);
            }
            if(Ref_Doc_Date!=null){
                Ref_Doc_Date_Str = Utility.ConvertDateTimeFormat(Ref_Doc_Date).getString("DateTime");
                values.put(ref_doc_date, Ref_Doc_Date_Str);
            }

            String where_con = outlet_id+" = ? AND "+order_id+" = ?";
            long flag = db.update(TABLE_NAME, values, where_con, new String[]{OutletID, OrderID});
            // The handle is closed right after a completed update, before the reply is built; if
            // update threw, the -2 path leaves it open.
            db.close();
            if (flag >= 1) {
                response = ErrorLogic.returnJson(1, "Update ข้อมูลสำเร็จ", null);
            } else {
                response = ErrorLogic.returnJson(-1, "Update ข้อมูลสำไม่สำเร็จ", null);
            }
        } catch (Exception ex) {
            response = ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก UpdateRefDoc ", null);
        }

        return response;
    }

    /**
     * Marks for re-sync, with sync_status 4, every closed bill (status 1) of an outlet that has at
     * least one non-voided line with pos_type 3 for the given os_shop_id. Both ids are ints
     * concatenated into the SQL, so only digits can reach the statement. execSQL reports no row
     * count, so the reply is 1 even when nothing matched, and the database is closed afterwards.
     */
    public static JSONObject updateStatusSyncOrder(int outletID,int osShopId, SQLiteDatabase db) {
        try {
            StringBuilder mss = new StringBuilder();
            mss.append("update "+TABLE_NAME);
            mss.append(" set "+sync_status+" = 4 where "+outlet_id+" = "+outletID+" and "+order_id+" in (\n");
            mss.append("SELECT ORD."+order_id+" \n");
            mss.append("FROM "+TABLE_NAME+" ORD\n");
            // Because the WHERE tests OIT.pos_type and OIT.os_shop_id, orders without a matching
            // non-voided line drop out, so this LEFT JOIN selects the same rows an inner join
            // would.
            mss.append("LEFT JOIN t_order_item OIT ON ORD."+order_id+" = OIT."+order_id+" AND ORD."+outlet_id+" = OIT."+outlet_id+" AND OIT.v_status = 0\n");
            // No t_order_addr column is used in the filter, and any extra rows this join adds are
            // folded together by the GROUP BY.
            mss.append("LEFT JOIN t_order_addr TOA ON ORD."+order_id+" = TOA."+order_id+"\n");
            mss.append("WHERE ORD."+outlet_id+" = "+outletID+"");
            mss.append(" AND ORD."+ status+" = 1");
            mss.append(" AND OIT.pos_type = 3");
            mss.append(" AND OIT.os_shop_id = "+osShopId+"");
            // The subquery yields distinct order_ids, and the outer update also filters by outlet,
            // so only that outlet's rows change.
            mss.append("\nGROUP BY ORD."+order_id+" )");
            String sql = mss.toString();
            db.execSQL(sql);
            db.close();
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
        } catch (Exception ex) {
            // Any SQL error returns -1.
            return ErrorLogic.returnJson(-1, "ReSyncOrder ไม่สำเร็จ", null);
        }
    }

}

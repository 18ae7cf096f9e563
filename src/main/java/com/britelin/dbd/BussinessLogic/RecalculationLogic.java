/*
 * Recomputes an order's total and outstanding balance from its active item and payment rows in a
 * local SQLite database, writes them back to t_order, and returns the refreshed order with its
 * items, payments and address as JSON. MinRecalculation is the public entry. It reads active items
 * and payments, may clear the booking link after a delete or void, and sums prices and payment
 * amounts into static fields. UpdateBalance then persists those sums, and GetOrderAndItem builds
 * the reply. Because the static fields carry values between these steps, MinRecalculation resets
 * them first. GetOrderAndItem closes the database it is given, so it runs last.
 */
package com.britelin.dbd.BussinessLogic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.T_Order.T_OrderAddrLogic;
import com.britelin.dbd.BussinessLogic.T_Order.T_OrderLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.ItemFunction;
import com.britelin.dbd.Constants.OrderMode;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.Utility.Utility;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static; there is no instance state, and outside code reaches it only through
 * MinRecalculation.
 */
public class RecalculationLogic {
    /**
     * Scratch JSON object shared by every reader method: each one reassigns it per row and then
     * for the wrapper passed to ErrorLogic.returnJson, so its value after a call is whatever the
     * last method left in it.
     */
    private static JSONObject setData;
    /**
     * Sum of price_show over active items; set in MinRecalculation and read by UpdateBalance to
     * write t_order.total.
     */
    private static double orderMoney;
    /**
     * orderMoney minus the sum of all payment amounts; negative when payments exceed the total,
     * e.g. 150.5 owed and 200 paid gives -49.5.
     */
    private static double balance;
    /**
     * Sum of the change field over cash payment rows only, written to t_order.py_change.
     */
    private static double py_change;
    /**
     * Sum of cash payment amounts, accumulated in the same pass as py_change.
     */
    private static double py_cash_amt;


    // <<<<<<<<<<<<<<<<<<<<<<<<< Recalculate order total, payment and balance >>>>>>>>>>>>>>>>>>>>>>>>>
    public static JSONObject MinRecalculation(DB_T_ORDER order_req, String user_id, SQLiteDatabase database, Long item_function) throws JSONException {
        // <<<<<<<<<<<<<<<<<<<<<<<<< ReSet value for orderMoney , orderPayment , balance !!! >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        orderMoney = 0.0;
        // Static totals survive between calls, so each recalculation starts them from zero;
        // without this a second order would add onto the first order's figures.
        balance = 0.0;
        py_change = 0.0;
        py_cash_amt = 0.0;
        // Kept local because only balance, which is derived from it, has to reach UpdateBalance.
        double orderPayment = 0.0;


        System.out.println("MinRecalculation Works !!");

        // <<<<<<<<<<<<<<<<<<<<<<<<< Fetch order_item_data & order_payment_data >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        JSONObject order_item = GetInfo_order_Item(order_req.getoutlet_id(), order_req.getorder_id(), database);
        // Both reads see only rows with v_status 0. When the order has no payments, the payment
        // read returns one zero-amount row instead of an empty array, so the payment loop still
        // runs once and adds 0.
        JSONObject order_payment = GetInfo_order_payment(order_req.getoutlet_id(), order_req.getorder_id(), database);

        // <<<<<<<<<<<<<<<<<<<<<<<<< Convert to Array >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        JSONArray Array_Item = order_item.getJSONObject("DATA").getJSONArray("ARRAY");
        // The reader results are envelopes from ErrorLogic.returnJson, and the row arrays sit
        // under DATA.ARRAY.
        JSONArray Array_Payment = order_payment.getJSONObject("DATA").getJSONArray("ARRAY");

        // <<<<<<<<<<<<<<<<<<<<<<<<< Check VOID /  DELETE and reSet order_mode !!  >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        if (item_function != null && (item_function == ItemFunction.DELETE || item_function == ItemFunction.VOID)) {
            ResetOrderMode(order_req.getoutlet_id(), order_req.getorder_id(), Array_Item, database);
        }

        // <<<<<<<<<<<<<<<<<<<<<<<<< Loop count order_money >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        for (int i = 0; i < Array_Item.length(); i++) {
            // Each price_show is summed as a double, so the total carries binary rounding; e.g.
            // 0.1 and 0.2 sum to 0.30000000000000004, which BigDecimal.valueOf later writes out
            // unchanged.
            orderMoney += Array_Item.getJSONObject(i).getDouble("price_show");
        }

        // <<<<<<<<<<<<<<<<<<<<<<<<< Loop count payment_money >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        for (int i = 0; i < Array_Payment.length(); i++) {
            // A row counts toward cash only if it has both keys and its py_type equals
            // PaymentType.CASH. Rows lacking either key still add their amount to orderPayment
            // below; the zero placeholder row has both.
            if (Array_Payment.getJSONObject(i).has("py_type") && Array_Payment.getJSONObject(i).has("change")) {
                // <change> เฉพาะ <py_type> 1 เท่านั้น (Cash)
                if (Array_Payment.getJSONObject(i).getString("py_type").equals(PaymentType.CASH)) {
                    // amount and change are read as strings with commas removed, so formatted
                    // values such as 1,200.00 parse as 1200.0.
                    py_cash_amt += Double.parseDouble(Array_Payment.getJSONObject(i).getString("amount").replace(",", ""));
                    py_change += Double.parseDouble(Array_Payment.getJSONObject(i).getString("change").replace(",", ""));
                }
            }
            // Every payment counts toward orderPayment at its full amount and change is not
            // subtracted. A 200 cash payment with 49.5 change therefore adds 200, giving balance
            // -49.5 on a 150.5 order.
            orderPayment += Double.parseDouble(Array_Payment.getJSONObject(i).getString("amount").replace(",", ""));
        }

        // <<<<<<<<<<<<<<<<<<<<<<<<< Calculate Balance amt >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        balance = (orderMoney - orderPayment);

        //Update to db
        DB_T_ORDER order = new DB_T_ORDER(order_req.getoutlet_id(), order_req.getorder_id(), Long.parseLong(user_id));
        // The new DB_T_ORDER carries the two keys plus user_id parsed as a long, so a non-numeric
        // user_id throws NumberFormatException here before any write. UpdateBalance itself reads
        // only outlet_id and order_id from it.
        UpdateBalance(order, database);

        //---------------------------------------------------
        System.out.println("orderMoney = " + BigDecimal.valueOf(orderMoney));
        System.out.println("orderPayment = " + orderPayment);
        System.out.println("balance = " + balance);
        System.out.println("py_change = " + py_change);
        //---------------------------------------------------

        //Get order addr by calling function
        JSONObject get_order_addr = T_OrderAddrLogic.GetOrderAddrData(order_req.getoutlet_id(), order_req.getorder_id(), database);

        // <<<<<<<<<<<<<<<<<<<<<<<<< Get Order & Item detail !!! >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        JSONObject json = GetOrderAndItem(order_req, database);

        //add order payment to json
        json.put("order_payment", Array_Payment);
        // order_payment and orderMoney are added at the top level of the envelope GetOrderAndItem
        // returned, beside its ERRORCODE and DATA, not inside DATA. BigDecimal.valueOf gives the
        // double's shortest decimal text, e.g. 150.5.
        json.put("orderMoney", BigDecimal.valueOf(orderMoney));
        // The address was fetched before GetOrderAndItem because that method closes the database.
        // In org.json, putting a null value removes the key, so a failed address lookup leaves the
        // reply with no OrderAddr entry at all.
        if (get_order_addr.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
            //add order addr if have data
            json.put("OrderAddr", get_order_addr.getJSONObject("DATA").getJSONObject("OrderAddr"));
        } else {
            //send null
            json.put("OrderAddr", null);
        }

        // The reply holds the order row under DATA.Order when it was found and the active items
        // under DATA.Item, plus order_payment, orderMoney and OrderAddr when the address lookup
        // succeeded.
        return json;
    }

    // <<<<<<<<<<<<<<<<<<<<<<<<< Function for Get order DATA (item) >>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private static JSONObject GetInfo_order_Item(String outlet_id, String order_id, SQLiteDatabase db) {
        JSONArray orderItem = new JSONArray();
        //Read from SQLite and build json array
        try {
            String sql = "SELECT outlet_id, order_id, seq, item_name, qty, b_price, price_show, g_print_no, order_item, ref_book_no FROM t_order_item WHERE outlet_id = ? AND order_id = ? AND v_status = 0";
            // The ids are bound as selection arguments rather than concatenated into the SQL text.
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(outlet_id), String.valueOf(order_id)});
            // moveToFirst returns false on an empty result, so the loop is skipped and the array
            // stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                // The loop runs getCount times starting from the first row and advances once per
                // pass; index i puts each row at the same position in the array.
                for (int i = 0; i < cursor.getCount() ; i++) {
                    setData = new JSONObject();
                    setData.put("outlet_id", cursor.getString(cursor.getColumnIndex("outlet_id")));
                    setData.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                    setData.put("seq", cursor.getString(cursor.getColumnIndex("seq")));
                    setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                    setData.put("qty", cursor.getDouble(cursor.getColumnIndex("qty")));
                    setData.put("b_price", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("b_price"))));
                    // Kept as a plain double because MinRecalculation sums this field with
                    // getDouble.
                    setData.put("price_show", cursor.getDouble(cursor.getColumnIndex("price_show")));
                    setData.put("g_print_no", cursor.getDouble(cursor.getColumnIndex("g_print_no")));
                    setData.put("order_item", cursor.getDouble(cursor.getColumnIndex("order_item")));
                    // NULL ref_book_no leaves the key out entirely. ResetOrderMode checks has,
                    // isNull and length, so a missing key and an empty string both count as
                    // unlabelled.
                    if(!cursor.isNull(cursor.getColumnIndex("ref_book_no"))) {
                        setData.put("ref_book_no", cursor.getString(cursor.getColumnIndex("ref_book_no")));
                    }
                    orderItem.put(i, setData);
                    cursor.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", orderItem);
            // moveToFirst is called again only to learn whether any row existed, so it must come
            // before close. Both branches return code 1; the else branch returns a newly built
            // empty array.
            boolean hasRows = cursor != null && cursor.moveToFirst();
            if (cursor != null) cursor.close();
            if (hasRows) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                orderItem = new JSONArray();
                setData = new JSONObject();
                setData.put("ARRAY", orderItem);
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the envelope has code -2 and no data.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetInfo_order_Item !!!", null);
        }
    }

    // <<<<<<<<<<<<<<<<<<<<<<<<< Function for Get order DATA (payment) >>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private static JSONObject GetInfo_order_payment(String outlet_id, String order_id, SQLiteDatabase db) {
        JSONArray payment = new JSONArray();
        //Read from SQLite and build json array
        try {
            String sql = "SELECT pm.outlet_id, pm.order_id, pm.seq, pm.py_id, mpy.py_name, pm.py_type, pm_t.py_type_name, pm_t.remark, pm.g_print_no, pm.amount, pm.change, \n" +
                    "pm.terminal_id, pm.merchant_id, pm.trans_no, pm.batch_no \n" +
                    "FROM t_order_payment AS pm\n" +
                    "INNER JOIN m_payment AS mpy ON pm.py_id = mpy.py_id\n" +
                    "INNER JOIN zz_py_type AS pm_t ON pm.py_type = pm_t.py_type\n" +
                    "WHERE pm.outlet_id = ? AND pm.order_id = ? AND pm.v_status = 0 ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(outlet_id), String.valueOf(order_id)});
            // An empty result skips this loop and falls through to the placeholder branch below.
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount() ; i++) {
                    setData = new JSONObject();

                    setData.put("outlet_id", cursor.getString(cursor.getColumnIndex("outlet_id")));
                    setData.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                    setData.put("seq", cursor.getString(cursor.getColumnIndex("seq")));
                    setData.put("py_id", cursor.getString(cursor.getColumnIndex("py_id")));
                    setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));
                    setData.put("py_type", cursor.getString(cursor.getColumnIndex("py_type")));
                    setData.put("py_type_name", cursor.getString(cursor.getColumnIndex("py_type_name")));
                    setData.put("remark", cursor.getString(cursor.getColumnIndex("remark")));
                    setData.put("g_print_no", CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex("g_print_no"))));
                    // amount and change go in as BigDecimal values; MinRecalculation later reads
                    // them back through getString before parsing.
                    setData.put("amount", Utility.SQlite.getBigDecimal(cursor, "amount"));
                    setData.put("change", Utility.SQlite.getBigDecimal(cursor, "change"));
                    setData.put("terminal_id", cursor.getString(cursor.getColumnIndex("terminal_id")));
                    setData.put("merchant_id", cursor.getString(cursor.getColumnIndex("merchant_id")));
                    setData.put("trans_no", cursor.getString(cursor.getColumnIndex("trans_no")));
                    setData.put("batch_no", cursor.getString(cursor.getColumnIndex("batch_no")));
                    setData.put("order_item", "10");
                    payment.put(i, setData);
                    cursor.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", payment);
            // Rows are rechecked before close, as in GetInfo_order_Item.
            boolean hasRows = cursor != null && cursor.moveToFirst();
            if (cursor != null) cursor.close();
            if (hasRows) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                // No payment yet: return a single zero payment row
                try {
                    // The placeholder has no py_id, remark or card fields, and its seq is the
                    // number 1 rather than a string as in real rows.
                    setData = new JSONObject();

                    setData.put("outlet_id", outlet_id);
                    setData.put("order_id", order_id);
                    setData.put("seq", 1);
                    setData.put("py_name", "");
                    setData.put("py_type", "0");
                    setData.put("amount", BigDecimal.valueOf(0.0));
                    setData.put("change", BigDecimal.valueOf(0.0));
                    // payment is still empty here, so index 0 makes the placeholder its only
                    // element.
                    payment.put(0, setData);
                    setData = new JSONObject();
                    setData.put("ARRAY", payment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any query or cursor error yields code -1 and no data.
            return ErrorLogic.returnJson(-1, "ไม่ได้ข้อมูลมาแล้ว", null);
        }
    }

    // <<<<<<<<<<<<<<<<<<<<<<<<< Function for UpDate Balance to SQLite >>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private static void UpdateBalance(DB_T_ORDER Order, SQLiteDatabase db) {
        try {
            //Update t_order in SQLite
            ContentValues update_values = new ContentValues();
            //make values to string
            String total = "" + BigDecimal.valueOf(orderMoney);
            // The local balance shadows the static field, so the field is reached through the
            // class name.
            String balance = "" + BigDecimal.valueOf(RecalculationLogic.balance);
            //add value to return database for update
            update_values.put("total", total);
            update_values.put("balance", balance);
            update_values.put("py_change", Double.valueOf(py_change));
            // db.update returns the number of rows changed; one order row is expected to match
            // both keys.
            long referer = db.update("t_order", update_values, " outlet_id = ? AND order_id = ? ", new String[]{String.valueOf(Order.getoutlet_id()), String.valueOf(Order.getorder_id())});
            //check for update if 1 means success
            if (referer == 1) {
                ErrorLogic.returnJson(1, "บันทึก balance สำเร็จ", setData);
            } else {
                ErrorLogic.returnJson(-1, "บันทึก balance ไม่สำเร็จ", null);
            }
        } catch (Exception e) {
            ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก UpDateBalance !!!", null);
        }
    }

    // <<<<<<<<<<<<<<<<<<<<<<<<< Function for Get order/orderItem DATA from SQLite >>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private static JSONObject GetOrderAndItem(DB_T_ORDER Order, SQLiteDatabase db) {

        System.out.println("order_ID = " + Order.getorder_id());
        // Resets the shared scratch object, which becomes the DATA of the returned envelope.
        setData = new JSONObject();
        //Get order data
        JSONObject order = new JSONObject();
        try {
            String sqlData = "SELECT * FROM t_order WHERE outlet_id = ? AND  order_id = ?";
            //Read Sqlite
            Cursor cursor = db.rawQuery(sqlData, new String[]{String.valueOf(Order.getoutlet_id()), String.valueOf(Order.getorder_id())});
            //if have data put it into json

            if (cursor != null && cursor.moveToFirst()) {
                order.put("outlet_id", cursor.getString(cursor.getColumnIndex("outlet_id")));
                order.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                order.put("wd_id", cursor.getString(cursor.getColumnIndex("wd_id")));
                order.put("order_date", cursor.getString(cursor.getColumnIndex("order_date")));
                order.put("guest_chk_no", cursor.getString(cursor.getColumnIndex("guest_chk_no")));
                order.put("tax_inv_no", cursor.getString(cursor.getColumnIndex("tax_inv_no")));
                order.put("shift_id", cursor.getString(cursor.getColumnIndex("shift_id")));
                order.put("ws_id", cursor.getString(cursor.getColumnIndex("ws_id")));
                order.put("wh_id", cursor.getString(cursor.getColumnIndex("wh_id")));
                order.put("cashier_id", cursor.getString(cursor.getColumnIndex("cashier_id")));
                // total and balance, just written by UpdateBalance, are read as doubles and
                // wrapped in BigDecimal. Most other columns here stay strings.
                order.put("total", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("total"))));
                order.put("non_tax_amt", cursor.getString(cursor.getColumnIndex("non_tax_amt")));
                order.put("for_tax_amt", cursor.getString(cursor.getColumnIndex("for_tax_amt")));
                order.put("balance", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("balance"))));
                order.put("service", cursor.getString(cursor.getColumnIndex("service")));
                order.put("discount", cursor.getString(cursor.getColumnIndex("discount")));
                order.put("tax", cursor.getString(cursor.getColumnIndex("tax")));
                order.put("payment", cursor.getString(cursor.getColumnIndex("payment")));
                order.put("revenue_amt", cursor.getString(cursor.getColumnIndex("revenue_amt")));
                order.put("c_wd_id", cursor.getString(cursor.getColumnIndex("c_wd_id")));
                order.put("c_order_date", cursor.getString(cursor.getColumnIndex("c_order_date")));
                order.put("c_outlet_id", cursor.getString(cursor.getColumnIndex("c_outlet_id")));
                order.put("c_shift_id", cursor.getString(cursor.getColumnIndex("c_shift_id")));
                order.put("c_ws_id", cursor.getString(cursor.getColumnIndex("c_ws_id")));
                order.put("c_cashier_id", cursor.getString(cursor.getColumnIndex("c_cashier_id")));
                order.put("inclusive", cursor.getString(cursor.getColumnIndex("inclusive")));
                order.put("open_date", cursor.getString(cursor.getColumnIndex("open_date")));
                order.put("close_date", cursor.getString(cursor.getColumnIndex("close_date")));
                order.put("sale_mode", cursor.getString(cursor.getColumnIndex("sale_mode")));
                order.put("sale_type", cursor.getString(cursor.getColumnIndex("sale_type")));
                order.put("wht", cursor.getString(cursor.getColumnIndex("wht")));
                order.put("cash_out_amt", cursor.getString(cursor.getColumnIndex("cash_out_amt")));
                order.put("py_cash", cursor.getString(cursor.getColumnIndex("py_cash")));
                order.put("py_change", cursor.getString(cursor.getColumnIndex("py_change")));
                order.put("py_cheque", cursor.getString(cursor.getColumnIndex("py_cheque")));
                order.put("py_card", cursor.getString(cursor.getColumnIndex("py_card")));
                order.put("py_other", cursor.getString(cursor.getColumnIndex("py_other")));
                order.put("status", cursor.getString(cursor.getColumnIndex("status")));
                order.put("sync_status", cursor.getString(cursor.getColumnIndex("sync_status")));
                order.put("access_time", cursor.getString(cursor.getColumnIndex("access_time")));
                order.put("create_by", cursor.getString(cursor.getColumnIndex("create_by")));
                order.put("create_date", cursor.getString(cursor.getColumnIndex("create_date")));
                order.put("edit_by", cursor.getString(cursor.getColumnIndex("edit_by")));
                order.put("edit_date", cursor.getString(cursor.getColumnIndex("edit_date")));
                order.put("order_mode", cursor.getString(cursor.getColumnIndex("order_mode")));
                order.put("ref_doc_id", cursor.getString(cursor.getColumnIndex("ref_doc_id")));
                order.put("ref_doc_no", cursor.getString(cursor.getColumnIndex("ref_doc_no")));
                order.put("ref_doc_date", cursor.getString(cursor.getColumnIndex("ref_doc_date")));
                // Only the first matching row is read.
                cursor.moveToNext();
                //Set json data to result
                setData.put("Order", order);
            }
            if (cursor != null) cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        //Get orderItem data
        try {
            //Init variable
            JSONArray OrderItemArray = new JSONArray();
            JSONObject OrderItem;

            //Read SQLite t_order_item
            String sqlData = "SELECT * FROM t_order_item where outlet_id = ? AND order_id = ? AND v_status = '0'";

            Cursor cursor = db.rawQuery(sqlData, new String[]{String.valueOf(Order.getoutlet_id()), String.valueOf(Order.getorder_id())});

            //if have data
            if (cursor != null && cursor.moveToFirst()) {
                //add to order item
                for (int i = 0; i < cursor.getCount(); i++) {
                    OrderItem = new JSONObject();
                    OrderItem.put("outlet_id", cursor.getString(cursor.getColumnIndex("outlet_id")));
                    OrderItem.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                    OrderItem.put("seq", cursor.getString(cursor.getColumnIndex("seq")));
                    OrderItem.put("g_seq", cursor.getString(cursor.getColumnIndex("g_seq")));
                    OrderItem.put("d_seq", cursor.getString(cursor.getColumnIndex("d_seq")));
                    OrderItem.put("m_seq", cursor.getString(cursor.getColumnIndex("m_seq")));
                    OrderItem.put("order_item", cursor.getString(cursor.getColumnIndex("order_item")));
                    OrderItem.put("pos_type", cursor.getString(cursor.getColumnIndex("pos_type")));
                    OrderItem.put("item_type", cursor.getString(cursor.getColumnIndex("item_type")));
                    OrderItem.put("sale_type", (cursor.getString(cursor.getColumnIndex("sale_type"))));
                    OrderItem.put("isg_id", (cursor.getString(cursor.getColumnIndex("isg_id"))));
                    OrderItem.put("ig_id", (cursor.getString(cursor.getColumnIndex("ig_id"))));
                    OrderItem.put("ic_id", (cursor.getString(cursor.getColumnIndex("ic_id"))));
                    OrderItem.put("it_type_id", cursor.getString(cursor.getColumnIndex("it_type_id")));
                    OrderItem.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                    OrderItem.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                    OrderItem.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                    OrderItem.put("barcode", cursor.getString(cursor.getColumnIndex("barcode")));
                    OrderItem.put("sn_code", cursor.getString(cursor.getColumnIndex("sn_code")));
                    OrderItem.put("sn_code_last", cursor.getString(cursor.getColumnIndex("sn_code_last")));
                    OrderItem.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                    OrderItem.put("item_name1", cursor.getString(cursor.getColumnIndex("item_name1")));
                    OrderItem.put("item_name2", cursor.getString(cursor.getColumnIndex("item_name2")));
                    OrderItem.put("item_name3", cursor.getString(cursor.getColumnIndex("item_name3")));
                    OrderItem.put("item_name4", cursor.getString(cursor.getColumnIndex("item_name4")));
                    OrderItem.put("item_name5", cursor.getString(cursor.getColumnIndex("item_name5")));
                    OrderItem.put("outlet_it_spec_id", cursor.getString(cursor.getColumnIndex("outlet_it_spec_id")));
                    OrderItem.put("it_spec_id", cursor.getString(cursor.getColumnIndex("it_spec_id")));
                    OrderItem.put("it_spec_name", cursor.getString(cursor.getColumnIndex("it_spec_name")));
                    OrderItem.put("it_spec_grp_id", cursor.getString(cursor.getColumnIndex("it_spec_grp_id")));
                    OrderItem.put("it_spec_grp_name", cursor.getString(cursor.getColumnIndex("it_spec_grp_name")));
                    OrderItem.put("b_menu_type", cursor.getString(cursor.getColumnIndex("b_menu_type")));
                    OrderItem.put("b_menu_id", cursor.getString(cursor.getColumnIndex("b_menu_id")));
                    OrderItem.put("b_menu_seq", cursor.getString(cursor.getColumnIndex("b_menu_seq")));
                    // b_price, base_amt and price_show go through getDouble and BigDecimal, while
                    // qty and the other columns stay strings, unlike GetInfo_order_Item, which
                    // reads qty as a double.
                    OrderItem.put("b_price", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("b_price"))));
                    OrderItem.put("b_cost", cursor.getString(cursor.getColumnIndex("b_cost")));
                    OrderItem.put("nitem_value", cursor.getString(cursor.getColumnIndex("nitem_value")));
                    OrderItem.put("base_amt", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("base_amt"))));
                    OrderItem.put("calc_type", cursor.getString(cursor.getColumnIndex("calc_type")));
                    OrderItem.put("unit_id", cursor.getString(cursor.getColumnIndex("unit_id")));
                    OrderItem.put("qty", cursor.getString(cursor.getColumnIndex("qty")));
                    OrderItem.put("price_show", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("price_show"))));
                    OrderItem.put("menu_type", cursor.getString(cursor.getColumnIndex("menu_type")));
                    OrderItem.put("menu_id", cursor.getString(cursor.getColumnIndex("menu_id")));
                    OrderItem.put("menu_seq", cursor.getString(cursor.getColumnIndex("menu_seq")));
                    OrderItem.put("menu_price", cursor.getString(cursor.getColumnIndex("menu_price")));
                    OrderItem.put("menu_cost", cursor.getString(cursor.getColumnIndex("menu_cost")));
                    OrderItem.put("g_price", cursor.getString(cursor.getColumnIndex("g_price")));
                    OrderItem.put("l_discount", cursor.getString(cursor.getColumnIndex("l_discount")));
                    OrderItem.put("f_discount", cursor.getString(cursor.getColumnIndex("f_discount")));
                    OrderItem.put("l_service", cursor.getString(cursor.getColumnIndex("l_service")));
                    OrderItem.put("f_service", cursor.getString(cursor.getColumnIndex("f_service")));
                    OrderItem.put("l_tax", cursor.getString(cursor.getColumnIndex("l_tax")));
                    OrderItem.put("f_tax", cursor.getString(cursor.getColumnIndex("f_tax")));
                    OrderItem.put("vat_calc", cursor.getString(cursor.getColumnIndex("vat_calc")));
                    OrderItem.put("on_pack", cursor.getString(cursor.getColumnIndex("on_pack")));
                    OrderItem.put("t_rate", cursor.getString(cursor.getColumnIndex("t_rate")));
                    OrderItem.put("i_rate", cursor.getString(cursor.getColumnIndex("i_rate")));
                    OrderItem.put("e_rate", cursor.getString(cursor.getColumnIndex("e_rate")));
                    OrderItem.put("k_print_no", cursor.getString(cursor.getColumnIndex("k_print_no")));
                    OrderItem.put("g_print_no", cursor.getString(cursor.getColumnIndex("g_print_no")));
                    OrderItem.put("v_status", cursor.getString(cursor.getColumnIndex("v_status")));
                    OrderItem.put("create_by", cursor.getString(cursor.getColumnIndex("create_by")));
                    OrderItem.put("create_date", cursor.getString(cursor.getColumnIndex("create_date")));
                    OrderItem.put("create_ws_id", cursor.getString(cursor.getColumnIndex("create_ws_id")));
                    OrderItem.put("edit_by", cursor.getString(cursor.getColumnIndex("edit_by")));
                    OrderItem.put("edit_date", cursor.getString(cursor.getColumnIndex("edit_date")));
                    OrderItem.put("edit_ws_id", cursor.getString(cursor.getColumnIndex("edit_ws_id")));
                    OrderItem.put("os_shop_id", cursor.getString(cursor.getColumnIndex("os_shop_id")));
                    OrderItem.put("os_shop_name", cursor.getString(cursor.getColumnIndex("os_shop_name")));
                    OrderItem.put("os_doc_no", cursor.getString(cursor.getColumnIndex("os_doc_no")));
                    OrderItem.put("os_dv_sday", cursor.getString(cursor.getColumnIndex("os_dv_sday")));
                    OrderItem.put("os_dv_eday", cursor.getString(cursor.getColumnIndex("os_dv_eday")));
                    OrderItem.put("os_dv_date", cursor.getString(cursor.getColumnIndex("os_dv_date")));
                    OrderItem.put("ref_doc_id", cursor.getString(cursor.getColumnIndex("ref_doc_id")));
                    OrderItem.put("ref_doc_no", cursor.getString(cursor.getColumnIndex("ref_doc_no")));
                    OrderItem.put("ref_doc_type", cursor.getString(cursor.getColumnIndex("ref_doc_type")));
                    OrderItem.put("ref_book_no", cursor.getString(cursor.getColumnIndex("ref_book_no")));
                    OrderItem.put("os_settle", cursor.getString(cursor.getColumnIndex("os_settle")));

                    OrderItemArray.put(i, OrderItem);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();
            // On success Item is always set, as an empty array when the order has no active items.
            setData.put("Item", OrderItemArray);
            // This closes the caller's handle, so MinRecalculation does all its other database
            // work before calling this method.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On this path the database is left open and the caller gets code -2 with no data.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetOrderAndItem", null);
        }
        // Code 1 is returned even when no order row was found; in that case DATA holds only Item.
        return ErrorLogic.returnJson(1, "สำเร็จ", setData);
    }

    // Clears the booking reference of a booking-service order once no remaining item carries a label
    private static void ResetOrderMode(String outlet_id, String order_id, JSONArray Array_Item, SQLiteDatabase db) {
        // Acts only on orders whose order_mode equals OrderMode.ORDER_BOOKING_SERVICE. The
        // decision uses the item list passed in, not a fresh query. A failed order lookup or any
        // exception leaves t_order unchanged.
        try {
            //Get Order detail
            JSONObject jsonOrderDetail = T_OrderLogic.GetOrderData(outlet_id, order_id, db);

            if (jsonOrderDetail.getInt("ERRORCODE") == ErrorCode.SUCCESS ) {
                JSONObject jsonOrder = jsonOrderDetail.getJSONObject("DATA").getJSONObject("Order");
                // <<<<<<<<<<<<<<<<<<<<<<<<< Reset order_mode of booking service order >>>>>>>>>>>>>>>>>>>>>>>>>>>>
                if (jsonOrder.has("order_mode") && !jsonOrder.isNull("order_mode") && jsonOrder.getLong("order_mode") == OrderMode.ORDER_BOOKING_SERVICE) {
                    // 1 = no items left, reset to retail sale / 2 = items without label, clear ref_doc only / any labelled item = no update
                    int next_order_mode = 0;
                    // Stays true unless a labelled item is found; the check below stops mode 0
                    // from reaching the update.
                    boolean allow_ordermode_reset = true;

                    if (Array_Item.length() != 0) {
                        //เลือก Order ที่จะ Reset Order mode
                        for (int i = 0; i < Array_Item.length(); i++) {
                            JSONObject data = Array_Item.getJSONObject(i);

                            // A label is a non-null, non-empty ref_book_no. The first labelled
                            // item ends the scan and blocks any update, so the booking reference
                            // is kept while a labelled item remains.
                            if (data.has("ref_book_no") && !data.isNull("ref_book_no") && data.getString("ref_book_no").length() > 0) {
                                next_order_mode = 0;
                                allow_ordermode_reset = false;
                                break;
                            } else {
                                // Example: two active items with no ref_book_no leave
                                // next_order_mode at 2, so only the ref_doc fields are cleared and
                                // order_mode keeps its booking value.
                                next_order_mode = 2;
                            }
                        }

                        // Keeps mode 0 from reaching the switch with updating allowed. A full scan
                        // of a non-empty list with no label already leaves the mode at 2.
                        if(allow_ordermode_reset && next_order_mode == 0){
                            allow_ordermode_reset = false;
                        }
                    }else{
                        //Order นี้ไม่มี Order / Label ให้อัพเดทเลย
                        //จะ Reset เป็น a Retail  (หน้าร้าน) เสมอ
                        next_order_mode = 1;
                    }

                    if(allow_ordermode_reset) {
                        //update t_order in SQLite
                        ContentValues update_values = new ContentValues();
                        // Mode 1 also switches order_mode to OrderMode.RETAIL_SALE, and mode 2
                        // clears only ref_doc_id, ref_doc_no and ref_doc_date. putNull writes SQL
                        // NULL into these columns rather than leaving them out of the update.
                        switch (next_order_mode) {
                            case 1:
                                //update order_mode to retail sale
                                update_values.put("order_mode", Long.valueOf(OrderMode.RETAIL_SALE));
                                // <<<<<<<<<< Set ค่ารายละเอียดที่จะไม่ต้อง update เป็น NULL >>>>>>>>>
                                update_values.putNull("ref_doc_id");
                                update_values.putNull("ref_doc_no");
                                update_values.putNull("ref_doc_date");
                                break;
                            case 2:
                                // <<<<<<<<<< Set ค่ารายละเอียดที่จะไม่ต้อง update เป็น NULL >>>>>>>>>
                                update_values.putNull("ref_doc_id");
                                update_values.putNull("ref_doc_no");
                                update_values.putNull("ref_doc_date");
                                break;
                            default:
                                // Any other mode returns without touching the database.
                                return;
                        }//end switch

                        db.update("t_order", update_values, " outlet_id = ? AND order_id = ? ", new String[]{outlet_id, order_id});
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so MinRecalculation carries on with the totals
            // even when this step fails.
            e.printStackTrace();
        }
    }
}//end class RecalculationLogic

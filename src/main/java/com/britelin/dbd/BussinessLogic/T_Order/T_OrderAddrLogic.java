/*
 * Stores and reads the customer and receiver address row of an order in the SQLite table
 * t_order_addr, keyed by outlet_id together with order_id. SaveOrderAddr and restoreT_OrderAddr
 * both ask CheckLogic.isDuplicate whether that key already has a row, then update that row or
 * insert a new one; GetOrderAddrData only reads. Every method reports through
 * ErrorLogic.returnJson with code 1 for success, -1 when the database call changes or finds
 * nothing, and -2 when an exception is caught. restoreT_OrderAddr closes the database handle it is
 * given after writing, while the other two methods leave it open for the caller.
 */
package com.britelin.dbd.BussinessLogic.T_Order;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ADDR;
import com.britelin.dbd.UI.Model.OrderAddrModel;

import org.json.JSONObject;

public class T_OrderAddrLogic {
    /**
     * Table targeted by every insert, update and query in this class.
     */
    private static String TABLE_NAME = "t_order_addr";

    /**
     * Column names of t_order_addr, used both as ContentValues keys and as the keys of the JSON
     * built in SaveOrderAddr, so renaming one also changes that JSON output.
     */
    private static String outlet_id = "outlet_id";
    private static String order_id = "order_id";
    private static String cust_id = "cust_id";
    private static String cust_fname = "cust_fname";
    private static String cust_lname = "cust_lname";
    private static String cust_addr1 = "cust_addr1";
    private static String cust_addr2 = "cust_addr2";
    private static String cust_addr3 = "cust_addr3";
    private static String cust_postcode = "cust_postcode";
    private static String cust_mobile = "cust_mobile";
    private static String recv_id = "recv_id";
    private static String recv_fname = "recv_fname";
    private static String recv_lname = "recv_lname";
    private static String recv_addr1 = "recv_addr1";
    private static String recv_addr2 = "recv_addr2";
    private static String recv_addr3 = "recv_addr3";
    private static String recv_postcode = "recv_postcode";
    private static String recv_mobile = "recv_mobile";

    /**
     * Writes the address row for sAddr's outlet and order, then reads the stored row back and
     * returns it as JSON data with code 1. If the write or the read-back fails it returns -1 or -2
     * and no data.
     */
    public static JSONObject SaveOrderAddr(OrderAddrModel sAddr, SQLiteDatabase db) {

        try {
            JSONObject obj;

            ContentValues insertValues = new ContentValues();
            insertValues.put(outlet_id, sAddr.outlet_id);
            insertValues.put(order_id, sAddr.order_id);
            // cust_id and recv_id are only skipped when null, while every text field is also
            // skipped when empty or only whitespace, so a cust_addr2 of "  " is left out. On
            // update a left-out column keeps its stored value; on insert it takes the table's
            // default.
            if (sAddr.cust_id != null) {
                insertValues.put(cust_id, sAddr.cust_id);
            }
            if ((sAddr.cust_fname != null) && (sAddr.cust_fname.trim().length() != 0)) {
                insertValues.put(cust_fname, sAddr.cust_fname);
            }
            if ((sAddr.cust_lname != null) && (sAddr.cust_lname.trim().length() != 0)) {
                insertValues.put(cust_lname, sAddr.cust_lname);
            }
            if ((sAddr.cust_addr1 != null) && (sAddr.cust_addr1.trim().length() != 0)) {
                insertValues.put(cust_addr1, sAddr.cust_addr1);
            }
            if ((sAddr.cust_addr2 != null) && (sAddr.cust_addr2.trim().length() != 0)) {
                insertValues.put(cust_addr2, sAddr.cust_addr2);
            }
            if ((sAddr.cust_addr3 != null) && (sAddr.cust_addr3.trim().length() != 0)) {
                insertValues.put(cust_addr3, sAddr.cust_addr3);
            }
            if ((sAddr.cust_postcode != null) && (sAddr.cust_postcode.trim().length() != 0)) {
                insertValues.put(cust_postcode, sAddr.cust_postcode);
            }
            if ((sAddr.cust_mobile != null) && (sAddr.cust_mobile.trim().length() != 0)) {
                insertValues.put(cust_mobile, sAddr.cust_mobile);
            }
            if (sAddr.recv_id != null) {
                insertValues.put(recv_id, sAddr.recv_id);
            }
            if ((sAddr.recv_fname != null) && (sAddr.recv_fname.trim().length() != 0)) {
                insertValues.put(recv_fname, sAddr.recv_fname);
            }
            if ((sAddr.recv_lname != null) && (sAddr.recv_lname.trim().length() != 0)) {
                insertValues.put(recv_lname, sAddr.recv_lname);
            }
            if ((sAddr.recv_addr1 != null) && (sAddr.recv_addr1.trim().length() != 0)) {
                insertValues.put(recv_addr1, sAddr.recv_addr1);
            }
            if ((sAddr.recv_addr2 != null) && (sAddr.recv_addr2.trim().length() != 0)) {
                insertValues.put(recv_addr2, sAddr.recv_addr2);
            }
            if ((sAddr.recv_addr3 != null) && (sAddr.recv_addr3.trim().length() != 0)) {
                insertValues.put(recv_addr3, sAddr.recv_addr3);
            }
            if ((sAddr.recv_postcode != null) && (sAddr.recv_postcode.trim().length() != 0)) {
                insertValues.put(recv_postcode, sAddr.recv_postcode);
            }
            if ((sAddr.recv_mobile != null) && (sAddr.recv_mobile.trim().length() != 0)) {
                insertValues.put(recv_mobile, sAddr.recv_mobile);
            }

            // The key columns are passed as order_id then outlet_id, with the values in that same
            // order.
            if (CheckLogic.isDuplicate(db, TABLE_NAME, order_id, outlet_id, sAddr.order_id, sAddr.outlet_id)) {
                try {
                    // update returns the number of rows changed, so 0 means no row matched the
                    // outlet_id and order_id pair and the method stops with -1.
                    if (db.update(TABLE_NAME, insertValues, " outlet_id = ? AND order_id = ?",
                            new String[]{String.valueOf(sAddr.outlet_id), String.valueOf(sAddr.order_id)}) == 0) {
                        return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการ update order address :( " + e.getMessage(), null);
                }
            } else {
                try {
                    // insert returns -1 when SQLite could not add the row, otherwise the new row
                    // id.
                    long result = db.insert(TABLE_NAME, null, insertValues);

                    if (result == -1) {
                        return ErrorLogic.returnJson(-1, "สร้างข้อมูลไม่สำเร็จ", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการ insert order address :( " + e.getMessage(), null);
                }
            }

            // Reading the row back returns what the table now holds, so fields that were left out
            // of insertValues come back with their earlier or default values rather than missing.
            Cursor res = null;
            try {
                obj = new JSONObject();
                res = db.query(TABLE_NAME, new String[]{"*"},
                        "outlet_id = ? AND order_id = ?",
                        new String[]{String.valueOf(sAddr.outlet_id), String.valueOf(sAddr.order_id)
                        }, null, null, null, null);

                // Only the first matching row is copied; outlet_id plus order_id is treated as
                // identifying one row.
                if ((res != null) && (res.moveToFirst())) {
                    obj.put(outlet_id, res.getLong(res.getColumnIndex(outlet_id)));
                    obj.put(order_id, res.getLong(res.getColumnIndex(order_id)));
                    // Id columns are read as long, all other columns as strings.
                    obj.put(cust_id, res.getLong(res.getColumnIndex(cust_id)));
                    obj.put(cust_fname, res.getString(res.getColumnIndex(cust_fname)));
                    obj.put(cust_lname, res.getString(res.getColumnIndex(cust_lname)));
                    obj.put(cust_addr1, res.getString(res.getColumnIndex(cust_addr1)));
                    obj.put(cust_addr2, res.getString(res.getColumnIndex(cust_addr2)));
                    obj.put(cust_addr3, res.getString(res.getColumnIndex(cust_addr3)));
                    obj.put(cust_postcode, res.getString(res.getColumnIndex(cust_postcode)));
                    obj.put(cust_mobile, res.getString(res.getColumnIndex(cust_mobile)));
                    obj.put(recv_id, res.getLong(res.getColumnIndex(recv_id)));
                    obj.put(recv_fname, res.getString(res.getColumnIndex(recv_fname)));
                    obj.put(recv_lname, res.getString(res.getColumnIndex(recv_lname)));
                    obj.put(recv_addr1, res.getString(res.getColumnIndex(recv_addr1)));
                    obj.put(recv_addr2, res.getString(res.getColumnIndex(recv_addr2)));
                    obj.put(recv_addr3, res.getString(res.getColumnIndex(recv_addr3)));
                    obj.put(recv_postcode, res.getString(res.getColumnIndex(recv_postcode)));
                    obj.put(recv_mobile, res.getString(res.getColumnIndex(recv_mobile)));
                    res.moveToNext();
                }

                // The second moveToFirst decides the result code: when the query found no row, obj
                // stays empty and -1 is returned.
                if ((res != null) && (res.moveToFirst())) {
                    return ErrorLogic.returnJson(1, "เรียกข้อมูลสำเร็จ", obj);
                } else {
                    return ErrorLogic.returnJson(-1, "เรียกข้อมูลไม่สำเร็จ", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการเรียกข้อมูลที่อยู่ผู้สั่งและที่อยู่จัดส่ง :( " + e.getMessage(), null);
            } finally {
                // The finally block closes the cursor on every path, including the returns inside
                // the try.
                if (res != null) {
                    res.close();
                }
            }

        } catch (Exception e) {
            // Reached by failures outside the inner try blocks, for example a null sAddr throws a
            // NullPointerException while building insertValues and ends here with -2.
            e.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจากการบันทึกข้อมูลที่อยู่ผู้สั่งและที่อยู่จัดส่ง :( " + e.getMessage(), null);
        }
    }

    /**
     * Looks up the address row for one outlet and order and returns it nested under the key
     * "OrderAddr", or -1 with no data when no row matches.
     */
    public static JSONObject GetOrderAddrData(String sOutletID, String sOrderID, SQLiteDatabase db) {

        Cursor res = null;
        try {

            // The ids are bound as ? arguments instead of being concatenated into the SQL text.
            res = db.rawQuery(
                    "SELECT * FROM " + TABLE_NAME + " where outlet_id = ? AND order_id = ?"
                    , new String[]{String.valueOf(sOutletID), String.valueOf(sOrderID)});

            // get JSON result
            JSONObject orderAddr = CheckLogic.GetDataToJSONObject(res);

            // return data
            JSONObject lv1 = new JSONObject();
            // The converted row is wrapped one level deeper so callers read it as data.OrderAddr.
            lv1.put("OrderAddr", orderAddr);

            // Success depends only on whether the cursor has a first row, regardless of where
            // GetDataToJSONObject left the cursor position.
            if ((res != null) && (res.moveToFirst())) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว ", lv1);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา ", null);
            }


        } catch (Exception e) {
            // Unlike SaveOrderAddr, this catch returns the exception message without printing a
            // stack trace.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetOrderAddrData() : " + e.getMessage(), null);
        } finally {
            if (res != null) {
                res.close();
            }
        }
    }

    /**
     * Writes every field of item as given, nulls included, so an existing row for the same
     * outlet_id and order_id is fully overwritten, unlike SaveOrderAddr which skips null and blank
     * fields. The db handle is closed after the write in both branches, so the caller cannot reuse
     * it.
     */
    public static JSONObject restoreT_OrderAddr(DB_T_ORDER_ADDR item, SQLiteDatabase db) {
        try {
            // Here the key columns are passed as outlet_id then order_id, matching the order of
            // the values.
            if (CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, order_id, item.getOutlet_id(), item.getOrder_id())) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(outlet_id, item.getOutlet_id());
                contentValues.put(order_id, item.getOrder_id());
                contentValues.put(cust_id, item.getCust_id());
                contentValues.put(cust_fname, item.getCust_fname());
                contentValues.put(cust_lname, item.getCust_lname());
                contentValues.put(cust_addr1, item.getCust_addr1());
                contentValues.put(cust_addr2, item.getCust_addr2());
                contentValues.put(cust_addr3, item.getCust_addr3());
                contentValues.put(cust_postcode, item.getCust_postcode());
                contentValues.put(cust_mobile, item.getCust_mobile());

                contentValues.put(recv_id, item.getRecv_id());
                contentValues.put(recv_fname, item.getRecv_fname());
                contentValues.put(recv_lname, item.getRecv_lname());
                contentValues.put(recv_addr1, item.getRecv_addr1());
                contentValues.put(recv_addr2, item.getRecv_addr2());
                contentValues.put(recv_addr3, item.getRecv_addr3());
                contentValues.put(recv_postcode, item.getRecv_postcode());
                contentValues.put(recv_mobile, item.getRecv_mobile());

                long result = db.update(TABLE_NAME, contentValues, " outlet_id = ? AND order_id = ?",
                        new String[]{String.valueOf(item.getOutlet_id()), String.valueOf(item.getOrder_id())});
                // Closing happens before the result is examined, so it runs whether or not a row
                // was changed.
                db.close();

                // result is the number of updated rows; one or more counts as success.
                if (result >= 1) {
                    return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                } else {
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
                }
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(outlet_id, item.getOutlet_id());
                contentValues.put(order_id, item.getOrder_id());
                contentValues.put(cust_id, item.getCust_id());
                contentValues.put(cust_fname, item.getCust_fname());
                contentValues.put(cust_lname, item.getCust_lname());
                contentValues.put(cust_addr1, item.getCust_addr1());
                contentValues.put(cust_addr2, item.getCust_addr2());
                contentValues.put(cust_addr3, item.getCust_addr3());
                contentValues.put(cust_postcode, item.getCust_postcode());
                contentValues.put(cust_mobile, item.getCust_mobile());

                contentValues.put(recv_id, item.getRecv_id());
                contentValues.put(recv_fname, item.getRecv_fname());
                contentValues.put(recv_lname, item.getRecv_lname());
                contentValues.put(recv_addr1, item.getRecv_addr1());
                contentValues.put(recv_addr2, item.getRecv_addr2());
                contentValues.put(recv_addr3, item.getRecv_addr3());
                contentValues.put(recv_postcode, item.getRecv_postcode());
                contentValues.put(recv_mobile, item.getRecv_mobile());

                // insert returns the new row id, or -1 on failure; any id of 1 or more counts as
                // success.
                long result = db.insert(TABLE_NAME,
                        null,
                        contentValues);
                db.close();

                if(result >= 1){
                    return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                } else {
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from db.close, ends here with -2 and a fixed message
            // that does not include the exception's own message.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก RestoreOrder ", null);
        }

    }
}

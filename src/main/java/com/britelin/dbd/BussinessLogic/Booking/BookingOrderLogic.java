/*
 * Reads and settles booking orders stored in SQLite for one outlet: it lists unsettled totals per
 * shop, then the documents of one shop, then a single document, and finally marks a shop's items
 * as settled. Each of the three read methods concatenates ids into its SQL and walks the cursor
 * row by row into a JSONArray. It wraps that array under the key ARRAY and passes it to
 * ErrorLogic.returnJson: code 1 when rows exist, -1 when none, and -2 with the exception message
 * on failure. The read methods share the static setData field as scratch space, and only the
 * update method closes the connection it is given.
 */
package com.britelin.dbd.BussinessLogic.Booking;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingOrderLogic {
    /**
     * Scratch object shared by the three read methods: each row reassigns it to a new JSONObject,
     * then it is reassigned once more to the wrapper holding ARRAY, so after a call it still
     * points to that last wrapper.
     */
    private static JSONObject setData;

    // get booking order by supplier from order item
    public static JSONObject OrderBookingGroupbySP(int outlet_id
            , String booking_date
            , SQLiteDatabase dbConnected) {

        // booking_date is never read here; the result depends only on outlet_id and the rows in
        // the database.
        JSONArray jsArr = new JSONArray();
        Cursor rs = null;

        try {
            // Unsettled means OS_SETTLE is null or 0. The WHERE test on OIT.POS_TYPE drops orders
            // with no matching item, so the LEFT JOIN behaves like an inner join. A null MENU_COST
            // counts as 0: items 2x50 and 1xnull total 100. Rows are grouped by shop id.
            String sql = "SELECT OIT.OS_SHOP_ID AS SHOP_ID, OIT.OS_SHOP_NAME AS SHOP_NAME, SUM(IFNULL(OIT.MENU_COST,0)*QTY) AS TOTAL_AMOUNT\n";
                sql += "FROM T_ORDER ORD\n";
                sql += "LEFT JOIN T_ORDER_ITEM OIT ON ORD.ORDER_ID = OIT.ORDER_ID AND ORD.OUTLET_ID = OIT.OUTLET_ID AND OIT.V_STATUS = 0\n";
                // outlet_id is an int concatenated as a decimal number; ORD.STATUS = 1 keeps only
                // orders in status 1.
                sql += "WHERE ORD.STATUS = 1 AND ORD.OUTLET_ID = " + outlet_id + "  AND IFNULL(OIT.OS_SETTLE,0) = 0 AND OIT.POS_TYPE = 3\n";
                sql += "GROUP BY OIT.OS_SHOP_ID";
            rs = dbConnected.rawQuery(sql, null);
            // moveToFirst returns false on an empty result, which skips the loop and leaves jsArr
            // empty.
            if(rs != null && rs.moveToFirst()) {
                for (int i = 0; i < rs.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("shop_id", rs.getString(rs.getColumnIndex("SHOP_ID")));
                    // A null shop name becomes an empty string and a null total becomes "0.00", so
                    // both keys are filled on every row.
                    setData.put("supplier_name", (!rs.isNull(rs.getColumnIndex("SHOP_NAME"))) ? rs.getString(rs.getColumnIndex("SHOP_NAME")) : "");
                    setData.put("total_amount", (!rs.isNull(rs.getColumnIndex("TOTAL_AMOUNT"))) ? rs.getString(rs.getColumnIndex("TOTAL_AMOUNT")) : "0.00");
                    // put(i, ...) with i counting from 0 fills the array in cursor order; each
                    // pass reads the current row and then advances once, so getCount passes visit
                    // every row once.
                    jsArr.put(i, setData);
                    rs.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArr);
            // The cursor is rewound only to test for rows: any row gives status 1 with the
            // wrapper, an empty result gives -1 and no data.
            if(rs.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }
            return ErrorLogic.returnJson(-1, "ไม่พบรายการรอชำระ", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        } finally {
            // Closing in finally releases the cursor on every return path, both the ones inside
            // try and the one in catch.
            if (rs != null) rs.close();
        }
    }

    // get booking order detail by supplier from order item
    public static JSONObject OrderBookingDetail(int outlet_id
            , String booking_date
            , int supplier_id
            , SQLiteDatabase dbConnected) {

        // Returns one row per document number of the given shop, among unsettled items on status-1
        // orders of the outlet; booking_date is not read.
        JSONArray jsArr = new JSONArray();
        Cursor rs = null;

        try {
            // TOTAL sums MENU_COST*QTY over every item with that document number, and SUM skips
            // items whose cost is null, so 2x50 plus one item with no cost gives 100. The item
            // fields, AMOUNT and SALE_PRICE are bare columns, so SQLite takes them from one row of
            // the group: for a two-item document they describe one item only.
            String sql = "SELECT SUM(OIT.MENU_COST*OIT.QTY) AS TOTAL, OIT.OS_SHOP_ID AS SHOP_ID, OIT.OS_SHOP_NAME AS SHOP_NAME,OIT.OS_DOC_NO AS OS_DOC_NO\n";
            sql += ",OIT.ITEM_ID, OIT.ITEM_NAME, OIT.QTY , (IFNULL(OIT.MENU_COST,0)*OIT.QTY) AS AMOUNT, IFNULL(OIT.MENU_COST,0) AS SALE_PRICE , OIT.REF_DOC_ID AS QO_DOC_ID\n";
            sql += ",TOA.RECV_ID, IFNULL(TOA.RECV_FNAME, '') AS FNAME ,IFNULL(TOA.RECV_LNAME, '') AS LNAME, TOA.RECV_ADDR1 AS ADDRESS, TOA.RECV_POSTCODE AS POSTCODE\n";
            sql += ",TOA.RECV_MOBILE AS MOBILE\n";
            sql += ",TOA.CUST_ID AS CUST_ID, IFNULL(TOA.CUST_FNAME, '') AS CUST_FNAME ,IFNULL(TOA.CUST_LNAME, '') AS CUST_LNAME, TOA.CUST_ADDR1 AS CUST_ADDRESS, TOA.CUST_POSTCODE AS CUST_POSTCODE\n";
            sql += ",TOA.CUST_MOBILE AS CUST_MOBILE\n";
            sql += "FROM T_ORDER ORD\n";
            sql += "LEFT JOIN T_ORDER_ITEM OIT ON ORD.ORDER_ID = OIT.ORDER_ID AND ORD.OUTLET_ID = OIT.OUTLET_ID AND OIT.V_STATUS = 0\t\n";
            // Orders without an address row still appear, with null receiver and customer fields;
            // the name fields turn those nulls into empty strings.
            sql += "LEFT JOIN T_ORDER_ADDR TOA ON ORD.ORDER_ID = TOA.ORDER_ID AND ORD.OUTLET_ID = TOA.OUTLET_ID\n";
            // supplier_id is concatenated as an int, like outlet_id.
            sql += "WHERE IFNULL(OIT.OS_SETTLE,0) = 0 AND ORD.STATUS = 1 AND ORD.OUTLET_ID = " + outlet_id + " AND OIT.POS_TYPE = 3 AND OIT.OS_SHOP_ID = " + supplier_id +"\n";
            sql +=  "GROUP BY OIT.OS_DOC_NO";
            rs = dbConnected.rawQuery(sql, null);
            if(rs != null && rs.moveToFirst()) {
                for (int i = 0; i < rs.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("shop_id", rs.getString(rs.getColumnIndex("SHOP_ID")));
                    setData.put("supplier_name", rs.getString(rs.getColumnIndex("SHOP_NAME")));
                    setData.put("os_doc_no", rs.getString(rs.getColumnIndex("OS_DOC_NO")));
                    setData.put("total_amount", rs.getString(rs.getColumnIndex("TOTAL")));
                    setData.put("item_id", rs.getString(rs.getColumnIndex("item_id")));
                    setData.put("item_name", rs.getString(rs.getColumnIndex("item_name")));
                    setData.put("qty", rs.getString(rs.getColumnIndex("qty")));
                    setData.put("amount", rs.getString(rs.getColumnIndex("AMOUNT")));
                    setData.put("sale_price", rs.getString(rs.getColumnIndex("SALE_PRICE")));
                    setData.put("qo_doc_id", rs.getString(rs.getColumnIndex("QO_DOC_ID")));

                    // Receiver fields come first, then customer fields; FNAME and LNAME hold the
                    // receiver's names.
                    setData.put("RECV_ID", rs.getString(rs.getColumnIndex("recv_id")));
                    setData.put("FNAME", rs.getString(rs.getColumnIndex("FNAME")));
                    setData.put("LNAME", rs.getString(rs.getColumnIndex("LNAME")));
                    setData.put("ADDRESS", rs.getString(rs.getColumnIndex("ADDRESS")));
                    setData.put("POSTCODE", rs.getString(rs.getColumnIndex("POSTCODE")));
                    setData.put("MOBILE", rs.getString(rs.getColumnIndex("MOBILE")));

                    setData.put("CUST_ID", rs.getString(rs.getColumnIndex("CUST_ID")));
                    setData.put("CUST_FNAME", rs.getString(rs.getColumnIndex("CUST_FNAME")));
                    setData.put("CUST_LNAME", rs.getString(rs.getColumnIndex("CUST_LNAME")));
                    setData.put("CUST_ADDRESS", rs.getString(rs.getColumnIndex("CUST_ADDRESS")));
                    setData.put("CUST_POSTCODE", rs.getString(rs.getColumnIndex("CUST_POSTCODE")));
                    setData.put("CUST_MOBILE", rs.getString(rs.getColumnIndex("CUST_MOBILE")));


                    jsArr.put(i, setData);
                    rs.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArr);
            // Same status rule as OrderBookingGroupbySP: any row gives 1, none gives -1, with a
            // different message for -1.
            if(rs.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }
            return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        } finally {
            if (rs != null) rs.close();
        }
    }

    /**
     * Returns the group for the document os_doc_no within the outlet's unsettled status-1 orders;
     * the number is bound as an argument instead of concatenated, and a null value is bound as the
     * text "null".
     */
    public static JSONObject OrderBookingGetInfo(int outlet_id
        , String os_doc_no
        , SQLiteDatabase dbConnected) {

        JSONArray jsArr = new JSONArray();
        Cursor rs = null;

        try {
            String sql = "SELECT OIT.OS_SHOP_ID AS SHOP_ID, OIT.OS_SHOP_NAME AS SHOP_NAME,OIT.OS_DOC_NO AS OS_DOC_NO\n";
            sql += ",OIT.ITEM_ID, OIT.ITEM_NAME, OIT.QTY ,IFNULL(OIT.MENU_COST,0) AS SALE_PRICE , (IFNULL(OIT.MENU_COST,0)*OIT.QTY) AS AMOUNT, OIT.REF_DOC_ID AS QO_DOC_ID\n";
            sql += ",TOA.RECV_ID, IFNULL(TOA.RECV_FNAME, '') AS FNAME ,IFNULL(TOA.RECV_LNAME, '') AS LNAME, TOA.RECV_ADDR1 AS ADDRESS, TOA.RECV_POSTCODE AS POSTCODE\n";
            sql += ",TOA.RECV_MOBILE AS MOBILE\n";
            sql += ",TOA.CUST_ID AS CUST_ID, IFNULL(TOA.CUST_FNAME, '') AS CUST_FNAME ,IFNULL(TOA.CUST_LNAME, '') AS CUST_LNAME, TOA.CUST_ADDR1 AS CUST_ADDRESS, TOA.CUST_POSTCODE AS CUST_POSTCODE\n";
            // income_value is price_show from one row of the group minus the summed cost of the
            // whole document: price_show 500 with items 2x150 gives 500 - 300 = 200. SUM skips
            // null costs, while SALE_PRICE and AMOUNT treat them as 0.
            sql += ",TOA.CUST_MOBILE AS CUST_MOBILE,oit.barcode, OIT.OS_DV_DATE AS delivery_date, oit.price_show , (oit.price_show - SUM(OIT.MENU_COST*OIT.QTY)) as income_value\n";
            sql += "FROM T_ORDER ORD\n";
            sql += "LEFT JOIN T_ORDER_ITEM OIT ON ORD.ORDER_ID = OIT.ORDER_ID AND ORD.OUTLET_ID = OIT.OUTLET_ID AND OIT.V_STATUS = 0 \n";
            sql += "LEFT JOIN T_ORDER_ADDR TOA ON ORD.ORDER_ID = TOA.ORDER_ID AND ORD.OUTLET_ID = TOA.OUTLET_ID\n";
            sql += "WHERE IFNULL(OIT.OS_SETTLE,0) = 0 AND ORD.status = 1 AND ORD.OUTLET_ID = " + outlet_id + " AND OIT.POS_TYPE = 3 AND OIT.v_status = 0 AND OIT.OS_DOC_NO = ?\n";
            sql += "group by OIT.OS_DOC_NO";
            rs = dbConnected.rawQuery(sql, new String[]{String.valueOf(os_doc_no)});
            if(rs != null && rs.moveToFirst()) {
                for (int i = 0; i < rs.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("shop_id", rs.getString(rs.getColumnIndex("SHOP_ID")));
                    setData.put("supplier_name", rs.getString(rs.getColumnIndex("SHOP_NAME")));
                    setData.put("os_doc_no", rs.getString(rs.getColumnIndex("OS_DOC_NO")));
                    setData.put("item_id", rs.getString(rs.getColumnIndex("item_id")));
                    setData.put("item_name", rs.getString(rs.getColumnIndex("item_name")));
                    setData.put("qty", rs.getString(rs.getColumnIndex("qty")));
                    setData.put("amount", rs.getString(rs.getColumnIndex("AMOUNT")));
                    setData.put("sale_price", rs.getString(rs.getColumnIndex("SALE_PRICE")));
                    setData.put("qo_doc_id", rs.getString(rs.getColumnIndex("QO_DOC_ID")));

                    // This method emits CUST_ID but no RECV_ID, while FNAME, LNAME, ADDRESS,
                    // POSTCODE and MOBILE still carry the receiver's data.
                    setData.put("CUST_ID", rs.getString(rs.getColumnIndex("CUST_ID")));
                    setData.put("FNAME", rs.getString(rs.getColumnIndex("FNAME")));
                    setData.put("LNAME", rs.getString(rs.getColumnIndex("LNAME")));
                    setData.put("ADDRESS", rs.getString(rs.getColumnIndex("ADDRESS")));
                    setData.put("POSTCODE", rs.getString(rs.getColumnIndex("POSTCODE")));
                    setData.put("MOBILE", rs.getString(rs.getColumnIndex("MOBILE")));
                    setData.put("barcode", rs.getString(rs.getColumnIndex("barcode")));

                    // delivery_date is OS_DV_DATE as stored; no date formatting is done here.
                    setData.put("delivery_date", rs.getString(rs.getColumnIndex("delivery_date")));
                    setData.put("price_show", rs.getString(rs.getColumnIndex("price_show")));
                  setData.put("income_value", rs.getString(rs.getColumnIndex("income_value")));

                    setData.put("CUST_FNAME", rs.getString(rs.getColumnIndex("CUST_FNAME")));
                    setData.put("CUST_LNAME", rs.getString(rs.getColumnIndex("CUST_LNAME")));
                    setData.put("CUST_ADDRESS", rs.getString(rs.getColumnIndex("CUST_ADDRESS")));
                    setData.put("CUST_POSTCODE", rs.getString(rs.getColumnIndex("CUST_POSTCODE")));
                    setData.put("CUST_MOBILE", rs.getString(rs.getColumnIndex("CUST_MOBILE")));


                    jsArr.put(i, setData);
                    rs.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArr);
            if(rs.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }
            return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        } finally {
            if (rs != null) rs.close();
        }
    }

    /**
     * Returns 1 with no data after the update, or -1 with a fixed message if anything throws; the
     * exception itself is dropped.
     */
    public static JSONObject UpdateOSSettlement(int outlet_id
            , String booking_date
            , int supplier_id
            , SQLiteDatabase dbConnected) {
        try {
            // Settles by shop, not by document (callers pay the whole shop and pass the current
            // date as booking_date, which is not used): every item of the shop on active orders
            // of this outlet is set to 1.
            String sql = "update t_order_item set os_settle = 1 where OUTLET_ID = ? AND OS_SHOP_ID = ? AND ORDER_ID in (\n";
            // The subquery selects the outlet's status-1 orders that hold at least one V_STATUS 0,
            // POS_TYPE 3 item of the shop; GROUP BY only removes duplicate order ids, and the
            // address join does not narrow them.
            sql += "SELECT ORD.ORDER_ID \n";
            sql += "FROM T_ORDER ORD\n";
            sql += "LEFT JOIN T_ORDER_ITEM OIT ON ORD.ORDER_ID = OIT.ORDER_ID AND OIT.V_STATUS = 0\n";
            sql += "LEFT JOIN T_ORDER_ADDR TOA ON ORD.ORDER_ID = TOA.ORDER_ID\n";
            sql += "WHERE ORD.OUTLET_ID = " + outlet_id + " AND ORD.STATUS = 1 AND OIT.POS_TYPE = 3 AND OIT.OS_SHOP_ID = " + supplier_id + "\n";
            sql +=  "GROUP BY ORD.ORDER_ID )";
            // The outer WHERE then settles every item of the shop in those orders, whatever its
            // V_STATUS or POS_TYPE; its two ? marks are filled from the Object array in order,
            // outlet first, shop second.
            dbConnected.execSQL(sql, new Object[]{outlet_id, supplier_id});
            // The passed connection is closed after a successful update, so the caller must open a
            // new one before its next query; if execSQL throws, it stays open.
            dbConnected.close();

            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-1, "เปรับปรุง os settle ไม่สำเร็จ", null);
        }
    }
}

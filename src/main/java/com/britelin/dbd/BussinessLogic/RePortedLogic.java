/*
 * Runs daily report queries on the local SQLite database for one outlet and order date, and turns
 * each result row into a JSONObject collected into a JSONArray. Most methods share one pattern:
 * run rawQuery with the date bound as a parameter, copy each row's columns as strings, wrap the
 * array under the key "ARRAY", then call moveToFirst again to choose between status 1 with the
 * wrapper and status -1 with null, and map any exception to status -2 through
 * ErrorLogic.returnJson. SumItemRevenueOrderByDay differs: it wraps its rows under "DATA" and
 * returns status 1 even for zero rows. Every method writes the shared static setData field, both
 * per row and for the final wrapper. The methods do not call one another, so callers pick one per
 * report.
 */
package com.britelin.dbd.BussinessLogic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mixes static and instance report methods; the instance methods read no instance fields, only the
 * static setData, so an instance carries no state of its own.
 */
public class RePortedLogic {

    /**
     * Scratch object shared by every method and every instance: it is replaced for each row before
     * that row is put into the array, then replaced once more by the wrapper that goes into the
     * response.
     */
    private static JSONObject setData;

    /**
     * Lists status 1 orders for the outlet and date, one element per order with guest_chk_no,
     * total and order_id; order_date is selected but not copied into the JSON.
     */
    public JSONObject SumOrderReport(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        try {
            JSONArray jsArray = new JSONArray();

            // orderDate is bound to the ? placeholder, while outlet_id, an int, is concatenated
            // into the SQL text.
            Cursor cursor = sqLiteDatabase.rawQuery(""
                    + "select  guest_chk_no, order_id, total, order_date from t_order where "
                    + " order_Date = ?"
                    + " and outlet_id = " + outlet_id + ""
                    + " and status = 1", new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The loop starts on the row moveToFirst selected and runs getCount times, and
                    // put(i, ...) writes index i, so array order follows cursor order; for example
                    // 3 orders fill indices 0, 1 and 2.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("guest_chk_no", cursor.getString(cursor.getColumnIndex("guest_chk_no")));
                        setData.put("total", cursor.getString(cursor.getColumnIndex("total")));
                        setData.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                        jsArray.put(i, setData);
                        // After the last row this moves the cursor past the end, but the loop
                        // bound stops before anything is read there.
                        cursor.moveToNext();
                    }
                }
            }
            // The wrapper is built even when there are no rows, but it is only returned on the
            // found branch.
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);


            // Moving back to the first row is how emptiness is detected, since it returns false
            // only for an empty result; it must run before close, because a closed cursor cannot
            // be moved.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }


        } catch (Exception ex) {
            // The exception's own message becomes the response message here.
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        }
    }

    /**
     * Totals for status 1 orders of the outlet and date. An aggregate without GROUP BY always
     * yields exactly one row, so found is true even on a day with no orders; then total_amt is 0
     * through IFNULL and order_cnt is 0. Example: orders of 120 and 80 give total_amt 200 and
     * order_cnt 2, both read back as text by getString.
     */
    public static JSONObject SumRetailSale(int outlet_id, String orderDate, SQLiteDatabase db) {
        JSONArray jsArray = new JSONArray();
        try {
            String sqlSelect = ""
                    + "SELECT IFNULL(sum(total),0) total_amt, count(*) order_cnt\n"
                    + "FROM t_order o\n"
                    + "WHERE o.order_date = ? \n"
                    + "\tAND o.outlet_id = " + outlet_id + "\n"
                    + "\tAND o.status = 1";

            Cursor cursor = db.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("total_amt", cursor.getString(cursor.getColumnIndex("total_amt")));
                        setData.put("order_cnt", cursor.getString(cursor.getColumnIndex("order_cnt")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);

            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            // The exception is printed to standard output and replaced by a fixed message naming
            // the method, unlike SumOrderReport, which passes ex.getMessage().
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SumRetailSale", null);
        }
    }


    /**
     * Produces one row from two scalar subqueries over payments with V_STATUS 0 for orders of the
     * outlet and date: PY_ID 1 amounts summed into CASH_AMT and PY_ID 8 amounts into CREDIT_AMT.
     * Each subquery groups by ORDER_DATE, which the WHERE fixes, so it yields at most one value;
     * with no matching payments it yields nothing, which the outer IFNULL turns into 0. Example:
     * PY_ID 1 payments of 100 and 50 and one PY_ID 8 payment of 200 give 150 and 200.
     */
    public static JSONObject SumPaymentSettlement(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        try {
            JSONArray jsArray = new JSONArray();
            String sqlSelect = "SELECT " +
                    "IFNULL((SELECT " +
                    " SUM(IFNULL(PAY.AMOUNT, 0)) AS CASH_AMT \n" +
                    " FROM T_ORDER_PAYMENT PAY \n" +
                    " INNER JOIN T_ORDER OPAY ON PAY.OUTLET_ID = OPAY.OUTLET_ID AND PAY.ORDER_ID = OPAY.ORDER_ID \n" +
                    " WHERE OPAY.ORDER_DATE = ?" +
                    " AND OPAY.OUTLET_ID = " + outlet_id + "" +
                    " AND PAY.V_STATUS = 0" +
                    " AND PAY.PY_ID = 1 \n" +
                    " GROUP BY OPAY.ORDER_DATE" +
                    "),0) AS CASH_AMT, \n" +
                    " IFNULL((SELECT " +
                    " SUM(IFNULL(PAY.AMOUNT, 0)) AS CREDIT_AMT \n" +
                    " FROM T_ORDER_PAYMENT PAY\n" +
                    " INNER JOIN T_ORDER OPAY ON PAY.OUTLET_ID = OPAY.OUTLET_ID AND PAY.ORDER_ID = OPAY.ORDER_ID \n" +
                    " WHERE OPAY.ORDER_DATE = ?" +
                    " AND OPAY.OUTLET_ID = " + outlet_id + "" +
                    " AND PAY.V_STATUS = 0" +
                    " AND PAY.PY_ID = 8 \n" +
                    " GROUP BY OPAY.ORDER_DATE" +
                    "), 0) AS CREDIT_AMT";

            // The SQL has two placeholders, one per subquery, and both receive the same date in
            // text order.
            Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect,
                    new String[]{String.valueOf(orderDate), String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        // The SQL aliases are upper case while the JSON keys are lower case, so
                        // callers read cash_amt and credit_amt.
                        setData.put("cash_amt", cursor.getString(cursor.getColumnIndex("CASH_AMT")));
                        setData.put("credit_amt", cursor.getString(cursor.getColumnIndex("CREDIT_AMT")));
                        jsArray.put(i, setData);
                        // Debug logging of each value read; it reads the same columns a second
                        // time and has no effect on the result.
                        Log.d("cash_amt", ""+cursor.getString(cursor.getColumnIndex("CASH_AMT")));
                        Log.d("credit_amt", ""+cursor.getString(cursor.getColumnIndex("CREDIT_AMT")));
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);
            Log.d("setData", ""+setData);
            // The outer SELECT has no FROM clause, so the result always has one row and this is
            // true whenever the query runs.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        }
    }


    /**
     * One row per py_id among payments of PY_TYPE 21, 22, 23 or 11 with V_STATUS 0 for the outlet
     * and date: sum_payment_qty counts the payments and py_total_amt sums AMOUNT. py_type and
     * py_name are not in the GROUP BY, so SQLite takes them from one row of each group. Example:
     * three payments with the same py_id for 10, 20 and 30 give qty 3 and total 60.
     */
    public static JSONObject SumCreditCardSettlement(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {

        JSONArray jsArray = new JSONArray();

        try {
            // A py_id with no qualifying payment is absent from the result rather than reported
            // with 0.
            String sqlSelect = "SELECT COUNT(TOPY.py_id) AS sum_payment_qty, SUM(TOPY.AMOUNT) AS py_total_amt, TOPY.py_type, TOPY.py_name \n" +
                    "FROM T_ORDER_PAYMENT TOPY \n" +
                    "INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID \n" +
                    "       AND TOPY.OUTLET_ID = ORD.OUTLET_ID \n" +
                    "WHERE ORD.ORDER_DATE = ?" +
                    " AND ORD.OUTLET_ID = " + outlet_id + "" +
                    " AND TOPY.V_STATUS = 0" +
                    " AND TOPY.PY_TYPE IN( 21, 22, 23, 11) \n" +
                    "GROUP BY TOPY.py_id";

            Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("sum_payment_qty", cursor.getString(cursor.getColumnIndex("sum_payment_qty")));
                        setData.put("py_total_amt", cursor.getString(cursor.getColumnIndex("py_total_amt")));
                        setData.put("py_type", cursor.getString(cursor.getColumnIndex("py_type")));
                        setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));

                        Log.d("SUM_PAYMENT_QTY", ""+cursor.getString(cursor.getColumnIndex("sum_payment_qty")));
                        Log.d("PY_TOTAL_AMT", ""+cursor.getString(cursor.getColumnIndex("py_total_amt")));

                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);
            Log.d("setData", ""+setData);
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SumCreditCardSettlement", null);
        }
    }

    /**
     * Sales per item and unit price: the inner query sums QTY per outlet, date, ITEM_ID and
     * B_PRICE, and the outer query adds the item name from M_ITEM and SUM_AMT = B_PRICE × SUM_QTY.
     * The same item sold at two prices gives two rows. Example: quantities 2 and 3 at price 50
     * give SUM_QTY 5 and SUM_AMT 250. Unlike SumRetailSale, order status is not filtered.
     */
    public static JSONObject SummaryOrderItemReport(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        JSONArray jsArray = new JSONArray();
        try {
            // The NOT NULL tests on OIT columns in the WHERE drop orders that have no matching
            // item row, so the first LEFT JOIN only contributes matched rows.
            String sqlSelect = ""
                    + "SELECT OD.*,ITEM_NAME  , (OD.B_PRICE * OD.SUM_QTY) AS SUM_AMT "
                    + "FROM ("
                    + "SELECT OD.OUTLET_ID ,OD.ORDER_DATE ,OIT.ITEM_ID,OIT.B_PRICE,SUM(OIT.QTY) AS SUM_QTY "
                    + "FROM T_ORDER OD "
                    + "LEFT JOIN T_ORDER_ITEM OIT ON OIT.OUTLET_ID = OD.OUTLET_ID AND OIT.ORDER_ID = OD.ORDER_ID  "
                    + "WHERE OD.ORDER_DATE = ?  "
                    + "AND OD.OUTLET_ID = " + outlet_id + " AND OD.OUTLET_ID  NOT NULL "
                    + "AND OIT.ITEM_ID NOT NULL AND  OIT.B_PRICE NOT NULL AND ITEM_NAME NOT NULL "
                    + "GROUP BY OD.OUTLET_ID,OD.ORDER_DATE ,OIT.ITEM_ID,OIT.B_PRICE"
                    + ")"
                    + "OD LEFT JOIN M_ITEM "
                    + "ON M_ITEM.ITEM_ID = OD.ITEM_ID"
                    + "";

            Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("outlet_id", cursor.getString(cursor.getColumnIndex("OUTLET_ID")));
                        setData.put("order_date", cursor.getString(cursor.getColumnIndex("ORDER_DATE")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("ITEM_ID")));
                        // B_PRICE, the grouped unit price, is exposed under the key price_show.
                        setData.put("price_show", cursor.getString(cursor.getColumnIndex("B_PRICE")));
                        setData.put("sum_qty", cursor.getString(cursor.getColumnIndex("SUM_QTY")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("sum_amt", cursor.getString(cursor.getColumnIndex("SUM_AMT")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);

            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SummaryOrderItemReport", null);
        }
    }

    /**
     * Sums PY_TYPE 11 payments with V_STATUS 0 per CARD_NO for the outlet and date; the outer
     * query renames the columns to CODE and TOTAL_AMOUNT, which become the keys card_no and
     * amount. Example: two payments of 100 and 50 on one card number give one element with amount
     * 150.
     */
    public static JSONObject CIDPaymentReport(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        JSONArray jsArray = new JSONArray();
        try{

            String sqlSelect = "SELECT PY.CARD_NO AS CODE, PY.SUM_AMOUNT AS TOTAL_AMOUNT FROM (" +
                    "SELECT TOPY.CARD_NO ,  SUM(TOPY.AMOUNT) AS SUM_AMOUNT FROM T_ORDER_PAYMENT TOPY " +
                    "INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID AND TOPY.OUTLET_ID = ORD.OUTLET_ID " +
                    "WHERE ORD.ORDER_DATE = ? AND ORD.OUTLET_ID = "+ outlet_id +" AND TOPY.V_STATUS = 0 " +
                    "AND TOPY.PY_TYPE = 11 " +
                    "GROUP BY TOPY.CARD_NO)PY";

            Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("card_no", cursor.getString(cursor.getColumnIndex("CODE")));
                        setData.put("amount", cursor.getString(cursor.getColumnIndex("TOTAL_AMOUNT")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);

            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch(Exception ex){
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก CIDPaymentReport", null);
        }
    }

    /**
     * Lists PY_TYPE 22 payments with V_STATUS 0 for the outlet and date without grouping, so each
     * payment is its own element and a card_no can appear more than once.
     */
    public static JSONObject QRPaymentReport(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        JSONArray jsArray = new JSONArray();
        try{
            String sqlSelect = "SELECT TOPY.CARD_NO , TOPY.AMOUNT FROM T_ORDER_PAYMENT TOPY " +
                    "INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID AND TOPY.OUTLET_ID = ORD.OUTLET_ID " +
                    "WHERE ORD.ORDER_DATE = ? AND ORD.OUTLET_ID = "+ outlet_id +" AND TOPY.V_STATUS = 0 " +
                    "AND TOPY.PY_TYPE = 22";

            Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("card_no", cursor.getString(cursor.getColumnIndex("card_no")));
                        setData.put("amount", cursor.getString(cursor.getColumnIndex("amount")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);

            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch(Exception ex){
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก QRPaymentReport", null);
        }
    }

    /**
     * Same shape as CIDPaymentReport, with the sum per CARD_NO taken over PY_TYPE 23 payments
     * instead of PY_TYPE 11.
     */
    public static JSONObject MobilePaymentReport(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatable) {
        JSONArray jsArray = new JSONArray();
        try{
            String sqlSelect = "SELECT PY.CARD_NO AS CODE, PY.SUM_AMOUNT AS TOTAL_AMOUNT FROM (" +
                    "SELECT TOPY.CARD_NO ,  SUM(TOPY.AMOUNT) AS SUM_AMOUNT FROM T_ORDER_PAYMENT TOPY " +
                    "INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID AND TOPY.OUTLET_ID = ORD.OUTLET_ID " +
                    "WHERE ORD.ORDER_DATE = ? AND ORD.OUTLET_ID = "+ outlet_id +" AND TOPY.V_STATUS = 0 " +
                    "AND TOPY.PY_TYPE = 23 " +
                    "GROUP BY TOPY.CARD_NO)PY \n";

            Cursor cursor = sqLiteDatable.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("card_no", cursor.getString(cursor.getColumnIndex("CODE")));
                        setData.put("amount", cursor.getString(cursor.getColumnIndex("TOTAL_AMOUNT")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);

            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch(Exception ex){
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก MobilePaymentReport", null);
        }
    }

    /**
     * Same query and JSON shape as SumCreditCardSettlement, but only PY_ID 1 passes the filter,
     * and grouping by py_id then gives at most one row.
     */
    public static JSONObject CashPaymentReport(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        JSONArray jsArray = new JSONArray();

        try {
            String sqlSelect = "SELECT COUNT(TOPY.py_id) AS sum_payment_qty, SUM(TOPY.AMOUNT) AS py_total_amt, TOPY.py_type, TOPY.py_name \n" +
                    "FROM T_ORDER_PAYMENT TOPY \n" +
                    "INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID \n" +
                    "       AND TOPY.OUTLET_ID = ORD.OUTLET_ID \n" +
                    "WHERE ORD.ORDER_DATE = ?" +
                    " AND ORD.OUTLET_ID = " + outlet_id + "" +
                    " AND TOPY.V_STATUS = 0" +
                    " AND TOPY.PY_ID IN(1) \n" +
                    "GROUP BY TOPY.py_id";

            Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("sum_payment_qty", cursor.getString(cursor.getColumnIndex("sum_payment_qty")));
                        setData.put("py_total_amt", cursor.getString(cursor.getColumnIndex("py_total_amt")));
                        setData.put("py_type", cursor.getString(cursor.getColumnIndex("py_type")));
                        setData.put("py_name", cursor.getString(cursor.getColumnIndex("py_name")));

                        Log.d("SUM_PAYMENT_QTY", ""+cursor.getString(cursor.getColumnIndex("sum_payment_qty")));
                        Log.d("PY_TOTAL_AMT", ""+cursor.getString(cursor.getColumnIndex("py_total_amt")));

                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);
            Log.d("setData", ""+setData);
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SumCreditCardSettlement", null);
        }
    }

    /**
     * Sums PY_TYPE 1 payments with V_STATUS 0 for the outlet and date into one element per group,
     * holding guest_chk_no and total_amount. GUEST_CHK_NO is not grouped, so each group reports
     * the check number of one of its rows. Example: two payments on the same grouping key from
     * different checks for 30 and 70 give one element of 100 with one of the two check numbers.
     */
    public static JSONObject CashPaymentReportDetail(int outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        JSONArray jsArray = new JSONArray();

        try {
            String query;

            // The grouping key depends on CenterParam.getWSP_ID(): 2 groups by CARD_NAME, any
            // other value by CARD_NO; the two strings differ only in that column, so edits to one
            // must be copied to the other.
            if (CenterParam.getWSP_ID() == 2) {
                query = "SELECT PY.GUEST_CHK_NO AS GUEST_CHK_NO, PY.SUM_AMOUNT AS TOTAL_AMOUNT FROM (SELECT ORD.guest_chk_no AS GUEST_CHK_NO, TOPY.CARD_NO, SUM(TOPY.AMOUNT) AS SUM_AMOUNT FROM T_ORDER_PAYMENT TOPY INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID AND TOPY.OUTLET_ID = ORD.OUTLET_ID WHERE ORD.ORDER_DATE = ? AND ORD.OUTLET_ID = " + outlet_id + " AND TOPY.V_STATUS = 0 AND TOPY.PY_TYPE = 1 GROUP BY TOPY.CARD_NAME)PY \n";
            } else {
                query = "SELECT PY.GUEST_CHK_NO AS GUEST_CHK_NO, PY.SUM_AMOUNT AS TOTAL_AMOUNT FROM (SELECT ORD.guest_chk_no AS GUEST_CHK_NO, TOPY.CARD_NO, SUM(TOPY.AMOUNT) AS SUM_AMOUNT FROM T_ORDER_PAYMENT TOPY INNER JOIN T_ORDER ORD ON ORD.ORDER_ID = TOPY.ORDER_ID AND TOPY.OUTLET_ID = ORD.OUTLET_ID WHERE ORD.ORDER_DATE = ? AND ORD.OUTLET_ID = " + outlet_id + " AND TOPY.V_STATUS = 0 AND TOPY.PY_TYPE = 1 GROUP BY TOPY.CARD_NO)PY \n";
            }

            // Logs the full SQL text that was chosen.
            Log.d("query",""+query);

            Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("guest_chk_no", cursor.getString(cursor.getColumnIndex("GUEST_CHK_NO")));
                        setData.put("total_amount", cursor.getString(cursor.getColumnIndex("TOTAL_AMOUNT")));

                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);
            Log.d("setData", ""+setData);
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก CashPaymentReportDetail", null);
        }
    }

    /**
     * Returns the item lines with v_status 0 of one order, matched on order_id, date and outlet,
     * each element also carrying the order's total. Example: an order with 3 lines gives 3
     * elements with the same total.
     */
    public JSONObject GetOrderItemReport(int outlet_id, String orderDate, int order_id, SQLiteDatabase db) {
        try {
            JSONArray jsonArray = new JSONArray();

            // order_id and outlet_id are ints concatenated into the text; only the date is bound.
            String query = "select od.order_id, od.total, oid.item_id, oid.item_name, oid.qty, oid.price_show\n" +
                    " from t_order_item oid\n" +
                    " inner join t_order od on od.order_id = oid.order_id and od.outlet_id = oid.outlet_id\n" +
                    " where od.order_id = " + order_id + " and od.order_date = ? and od.outlet_id = " + outlet_id + " and oid.v_status = 0";

            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(orderDate)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                        setData.put("total", cursor.getString(cursor.getColumnIndex("total")));

                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("qty", cursor.getString(cursor.getColumnIndex("qty")));
                        setData.put("price_show", cursor.getString(cursor.getColumnIndex("price_show")));

                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            Log.d("setData", "" + setData);
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SumCreditCardSettlement", null);
        }
    }

    /**
     * Sold quantity per item for status 1 orders and v_status 0 lines at the outlet and date,
     * limited to items whose m_item_feature row has chk_qty 1. Because that test sits in the
     * WHERE, items with no feature row are left out despite the LEFT JOIN. A null qty counts as 0,
     * so quantities 2, null and 4 give 6.
     */
    public JSONObject GetStockItemByDayReport(int outlet_id, String orderDate, SQLiteDatabase db) {
        try {
            JSONArray jsonArray = new JSONArray();

            // Grouping is by item_name and item_id together, so one item_id recorded under two
            // names gives two elements.
            String query = "select oid.item_name, oid.item_id, sum(ifnull(oid.qty,0)) as qty\n" +
                    " from t_order_item oid\n" +
                    " inner join t_order od on od.order_id = oid.order_id and od.outlet_id = oid.outlet_id\n" +
                    " left join m_item_feature mf on mf.outlet_item_id = oid.outlet_item_id and oid.item_id = mf.item_id\n" +
                    " Where od.status = 1 and oid.v_status = 0 and mf.chk_qty = 1 and od.outlet_id = "+ outlet_id +" and od.order_date = ? \n" +
                    " group by oid.item_name, oid.item_id";

            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(orderDate)});
            if(cursor != null){
                if(cursor.moveToFirst()){
                    for(int i = 0; i < cursor.getCount(); i++){
                        setData = new JSONObject();
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("qty", cursor.getString(cursor.getColumnIndex("qty")));

                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            Log.d("setData", "" + setData);
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception ex) {
            System.out.println(ex);
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก SumCreditCardSettlement", null);
        }
    }

    /**
     * Runs caller-supplied SQL with no bind arguments, so any values must already be in the query
     * text. The result is read by the columns guest_chk_no, total and order_id, the same shape as
     * SumOrderReport, and the caller's query is expected to select them.
     */
    public JSONObject SumByPaymentOrderReport(String query, SQLiteDatabase sqLiteDatabase){
        try {
            JSONArray jsArray = new JSONArray();

            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("guest_chk_no", cursor.getString(cursor.getColumnIndex("guest_chk_no")));
                        setData.put("total", cursor.getString(cursor.getColumnIndex("total")));
                        setData.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);


            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }

        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        }
    }

    /**
     * Runs caller-supplied SQL and reads only sum_qty_total from each row; if the query is an
     * aggregate without GROUP BY there is exactly one row, so the status is 1.
     */
    public JSONObject SumItemByChkQty(String query, SQLiteDatabase sqLiteDatabase) {
        try {
            JSONArray jsArray = new JSONArray();

            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("sum_qty_total", cursor.getString(cursor.getColumnIndex("sum_qty_total")));
                        jsArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY", jsArray);


            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }

        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        }
    }

    /**
     * Lists lines with pos_type 3 and v_status 0 of status 1 orders for the date and outlet, with
     * both values bound as parameters; outlet_id is a String here. Rows go under "DATA", not
     * "ARRAY". With no rows the result is status 1 with an empty array, and status 0 comes only
     * when rawQuery returns null.
     */
    public JSONObject SumItemRevenueOrderByDay(String outlet_id, String orderDate, SQLiteDatabase sqLiteDatabase) {
        try {
            String query = "Select  oit.order_id, oit.item_id, qty, price_show, os_doc_no, item_name\n" +
                    " From t_order oi\n" +
                    " Inner join t_order_item oit on oi.order_id = oit.order_id and oi.outlet_id = oit.outlet_id\n" +
                    " Where oi.status = 1 \n" +
                    " and oit.pos_type = 3 \n" +
                    " and oit.v_status = 0\n" +
                    " and oi.order_date = ? and oi.outlet_id = ?";


            JSONArray array = new JSONArray();
            Cursor cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(orderDate), String.valueOf(outlet_id)});
            if(cursor != null){
                try{
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row 0 and the loop ends after the last row; array.put without an index
                    // appends.
                    while(cursor.moveToNext()){
                        setData = new JSONObject();
                        setData.put("order_id", cursor.getString(cursor.getColumnIndex("order_id")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("qty", cursor.getString(cursor.getColumnIndex("qty")));
                        setData.put("price_show", cursor.getString(cursor.getColumnIndex("price_show")));
                        setData.put("os_doc_no", cursor.getString(cursor.getColumnIndex("os_doc_no")));
                        array.put(setData);
                    }
                    // Building the wrapper inside the try means the finally closes the cursor even
                    // if a put throws, after which the exception reaches the outer catch and gives
                    // -2.
                    setData = new JSONObject();
                    setData.put("DATA", array);
                }finally {
                    cursor.close();
                }

                // setData is read here after close; it holds the wrapper built just above.
                return ErrorLogic.returnJson(1, "สำเร็จ", setData);
            }
            return ErrorLogic.returnJson(0, "ไม่พบข้อมูล", null);

        }catch (Exception ex){
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        }
    }

    /**
     * Details for one os_doc_no of a status 1 order at the outlet: shop, item, quantity, cost,
     * receiver and customer fields, barcode, delivery date and income. The query filters and
     * groups on OIT.OS_DOC_NO, so it returns at most one row, whose non-aggregated columns come
     * from one of the group's rows. Receiver and customer names default to empty strings when
     * null.
     */
    public JSONObject GetRevenueAddrInfo(String outlet_id, String order_id, String os_doc_no, SQLiteDatabase sqLiteDatabase) {
        try {

            String query = "SELECT OIT.OS_SHOP_ID AS SHOP_ID, OIT.OS_SHOP_NAME AS SHOP_NAME,OIT.OS_DOC_NO AS OS_DOC_NO\n" +
                    ",OIT.ITEM_ID, OIT.ITEM_NAME, OIT.QTY ,IFNULL(OIT.MENU_COST,0) AS SALE_PRICE , (IFNULL(OIT.MENU_COST,0)*OIT.QTY) AS AMOUNT, OIT.REF_DOC_ID AS QO_DOC_ID\n" +
                    ",TOA.RECV_ID, IFNULL(TOA.RECV_FNAME, '') AS FNAME ,IFNULL(TOA.RECV_LNAME, '') AS LNAME, TOA.RECV_ADDR1 AS ADDRESS, TOA.RECV_POSTCODE AS POSTCODE\n" +
                    ",TOA.RECV_MOBILE AS MOBILE\n" +
                    ",TOA.CUST_ID AS CUST_ID, IFNULL(TOA.CUST_FNAME, '') AS CUST_FNAME ,IFNULL(TOA.CUST_LNAME, '') AS CUST_LNAME, TOA.CUST_ADDR1 AS CUST_ADDRESS, TOA.CUST_POSTCODE AS CUST_POSTCODE\n" +
                    ",TOA.CUST_MOBILE AS CUST_MOBILE,oit.barcode, OIT.OS_DV_DATE AS delivery_date, oit.price_show , (oit.price_show - SUM(OIT.MENU_COST*OIT.QTY)) as income_value\n" +
                    "FROM T_ORDER ORD\n" +
                    "LEFT JOIN T_ORDER_ITEM OIT ON ORD.ORDER_ID = OIT.ORDER_ID AND ORD.OUTLET_ID = OIT.OUTLET_ID AND OIT.V_STATUS = 0 \n" +
                    "LEFT JOIN T_ORDER_ADDR TOA ON ORD.ORDER_ID = TOA.ORDER_ID AND ORD.OUTLET_ID = TOA.OUTLET_ID\n" +
                    "WHERE ORD.status = 1 AND ORD.OUTLET_ID = ? AND OIT.POS_TYPE = 3 AND OIT.v_status = 0 AND OIT.OS_DOC_NO = ?\n" +
                    "group by OIT.OS_DOC_NO";


            // Bind order follows the placeholders: outlet_id first, then os_doc_no.
            Cursor cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(outlet_id), String.valueOf(os_doc_no)});
            JSONArray array = new JSONArray();
            if(cursor != null){
                if(cursor.moveToFirst()){
                    for(int i = 0; i < cursor.getCount(); i++){
                        setData = new JSONObject();
                        setData.put("shop_id", cursor.getString(cursor.getColumnIndex("SHOP_ID")));
                        // SHOP_NAME is exposed under the key supplier_name.
                        setData.put("supplier_name", cursor.getString(cursor.getColumnIndex("SHOP_NAME")));
                        setData.put("os_doc_no", cursor.getString(cursor.getColumnIndex("OS_DOC_NO")));

                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("qty", cursor.getString(cursor.getColumnIndex("qty")));
                        setData.put("amount", cursor.getString(cursor.getColumnIndex("AMOUNT")));
                        setData.put("sale_price", cursor.getString(cursor.getColumnIndex("SALE_PRICE")));

                        setData.put("qo_doc_id", cursor.getString(cursor.getColumnIndex("QO_DOC_ID")));

                        //data recv
                        setData.put("CUST_ID", cursor.getString(cursor.getColumnIndex("CUST_ID")));
                        setData.put("FNAME", cursor.getString(cursor.getColumnIndex("FNAME")));
                        setData.put("LNAME", cursor.getString(cursor.getColumnIndex("LNAME")));
                        setData.put("ADDRESS", cursor.getString(cursor.getColumnIndex("ADDRESS")));
                        setData.put("POSTCODE", cursor.getString(cursor.getColumnIndex("POSTCODE")));
                        setData.put("MOBILE", cursor.getString(cursor.getColumnIndex("MOBILE")));

                        setData.put("barcode", cursor.getString(cursor.getColumnIndex("barcode")));

                        setData.put("delivery_date", cursor.getString(cursor.getColumnIndex("delivery_date")));
                        setData.put("price_show", cursor.getString(cursor.getColumnIndex("price_show")));
                        setData.put("income_value", cursor.getString(cursor.getColumnIndex("income_value")));

                        //data cust
                        setData.put("CUST_FNAME", cursor.getString(cursor.getColumnIndex("CUST_FNAME")));
                        setData.put("CUST_LNAME", cursor.getString(cursor.getColumnIndex("CUST_LNAME")));
                        setData.put("CUST_ADDRESS", cursor.getString(cursor.getColumnIndex("CUST_ADDRESS")));
                        setData.put("CUST_POSTCODE", cursor.getString(cursor.getColumnIndex("CUST_POSTCODE")));
                        setData.put("CUST_MOBILE", cursor.getString(cursor.getColumnIndex("CUST_MOBILE")));

                        array.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY",array);
            // With zero rows found is false and the method returns -1 with null; otherwise the
            // wrapper holds the single row.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if(found){
               return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }
            return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
        }catch (Exception ex){
            // In this method a caught exception returns -2, as in the other methods.
            return ErrorLogic.returnJson(-2, ex.getMessage(), null);
        }
    }

}

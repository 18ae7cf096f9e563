/*
 * Reads and restores payment rows of the t_order_findoc_payment table on a SQLite database
 * supplied by the caller. GetOrderFindocPaymentForSync collects every payment of one outlet and
 * document into a JSON array for syncing. Restore_T_Order_Findoc_Payment upserts one payment row
 * keyed by outlet_id, doc_id and seq. It first checks for an existing row through
 * CheckLogic.isDuplicate, then inserts or updates all eighteen columns and closes the database.
 * Results use ErrorLogic.returnJson codes: 1 for success, -1 when nothing was written, and -2 on
 * an exception.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Findoc_Payment;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_PAYMENT;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_Findoc_PaymentLogic {
    /**
     * Table and column name constants; each one is both a SQL column name and the matching
     * ContentValues key in the restore branches.
     */
    private static String TABLE_NAME = "t_order_findoc_payment";
    private static String outlet_id = "outlet_id";
    private static String doc_id = "doc_id";
    private static String seq = "seq";
    private static String order_id = "order_id";
    private static String py_seq = "py_seq";
    private static String py_g_seq = "py_g_seq";
    private static String py_id = "py_id";
    private static String py_code = "py_code";
    private static String py_type = "py_type";
    private static String py_name = "py_name";
    private static String amount = "amount";
    private static String change = "change";
    private static String currency_id = "currency_id";
    private static String base_currency_id = "base_currency_id";
    private static String exchange_rate = "exchange_rate";
    private static String ext_code = "ext_code";
    private static String bank_id = "bank_id";
    private static String bank_name_th = "bank_name_th";

    private static JSONObject setData;


    /**
     * Returns every payment row of one outlet and document as a JSON array under the key
     * t_order_findoc_payment, inside a code 1 envelope. Any exception, including a failed query,
     * gives code -2 with the exception's message.
     */
    public static JSONObject GetOrderFindocPaymentForSync(String outletId, String docId, SQLiteDatabase db) {

        try {
            String query = "SELECT * FROM " + TABLE_NAME + " WHERE outlet_id = ? AND doc_id = ?";

            // A null outletId or docId becomes the literal text "null" through
            // String.valueOf(Object), so it matches no ordinary id instead of throwing.
            JSONArray getData = CheckLogic.GetDataToJSONArray(db.rawQuery(query,
                    new String[]{String.valueOf(outletId), String.valueOf(docId)}));

            JSONObject returnData = new JSONObject();
            returnData.put("t_order_findoc_payment", getData);


            return ErrorLogic.returnJson(1, "ดึงข้อมูลสำเร็จ", returnData);


        } catch (Exception error) {

            return ErrorLogic.returnJson(-2, error.getMessage(), null);

        }

    }

    /**
     * Upserts one payment row. The same eighteen columns are written on both paths, so an update
     * replaces every stored value with the object's values, not just changed ones.
     */
    public static JSONObject Restore_T_Order_Findoc_Payment(DB_T_ORDER_FINDOC_PAYMENT payment,
                                                            SQLiteDatabase db) {

        long rowUpdate = 0;

        try {


            /// Check Duplicate
            boolean dup = CheckLogic.isDuplicate(db,
                    TABLE_NAME,
                    "outlet_id", "doc_id", "seq",
                    payment.getOutlet_id(), payment.getDoc_id(), payment.getSeq());

            // The duplicate check and the write are separate statements, so the branch taken
            // reflects the table as it was at the moment of the check.
            if (!dup)
            {

                ContentValues cv = new ContentValues();
                cv.put(outlet_id, payment.getOutlet_id());
                cv.put(doc_id, payment.getDoc_id());
                cv.put(seq, payment.getSeq());
                cv.put(order_id, payment.getOrder_id());
                cv.put(py_seq, payment.getPy_seq());
                cv.put(py_g_seq, payment.getPy_g_seq());
                cv.put(py_id, payment.getPy_id());
                cv.put(py_type, payment.getPy_type());
                cv.put(py_code, payment.getPy_code());
                cv.put(py_name, payment.getPy_name());
                cv.put(amount, payment.getAmount());
                cv.put(change, payment.getChange());
                cv.put(currency_id, payment.getCurrency_id());
                cv.put(base_currency_id, payment.getBase_currency_id());
                cv.put(exchange_rate, payment.getExchange_rate());
                cv.put(ext_code, payment.getExt_code());
                cv.put(bank_id, payment.getBank_id());
                cv.put(bank_name_th, payment.getBank_name_th());

                rowUpdate = db.insert(TABLE_NAME, null, cv);

                // The caller's database handle is closed here and in the update branch, so it
                // cannot be reused after this method returns normally.
                db.close();

                // A successful insert reports an empty message, while a successful update reports
                // a text message. Both paths return -1 when insert gives -1 or update matches no
                // row.
                if (rowUpdate >= 1)
                    return ErrorLogic.returnJson(1, "", setData);
                else
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
            }
            else
            {


                ContentValues cv = new ContentValues();
                cv.put(outlet_id, payment.getOutlet_id());
                cv.put(doc_id, payment.getDoc_id());
                cv.put(seq, payment.getSeq());
                cv.put(order_id, payment.getOrder_id());
                cv.put(py_seq, payment.getPy_seq());
                cv.put(py_g_seq, payment.getPy_g_seq());
                cv.put(py_id, payment.getPy_id());
                cv.put(py_type, payment.getPy_type());
                cv.put(py_code, payment.getPy_code());
                cv.put(py_name, payment.getPy_name());
                cv.put(amount, payment.getAmount());
                cv.put(change, payment.getChange());
                cv.put(currency_id, payment.getCurrency_id());
                cv.put(base_currency_id, payment.getBase_currency_id());
                cv.put(exchange_rate, payment.getExchange_rate());
                cv.put(ext_code, payment.getExt_code());
                cv.put(bank_id, payment.getBank_id());
                cv.put(bank_name_th, payment.getBank_name_th());

                // The filter repeats the three key columns from the duplicate check, so only the
                // row that check found is overwritten.
                rowUpdate = db.update(TABLE_NAME, cv, " outlet_id = ? AND doc_id = ? AND seq = ?",
                        new String[]{String.valueOf(payment.getOutlet_id()),
                                String.valueOf(payment.getDoc_id()),
                                String.valueOf(payment.getSeq())
                        });

                db.close();

                if (rowUpdate >= 1)
                    return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", setData);
                else
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
            }


        }
        catch (Exception e) {
            // The exception's own message is dropped in favour of a fixed text naming this method.
            // The database stays open on this path because the close calls are skipped.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Restore_T_Order_Findoc_Payment ", null);
        }




    }

}

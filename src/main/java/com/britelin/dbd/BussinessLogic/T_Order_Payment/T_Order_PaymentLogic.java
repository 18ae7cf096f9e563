/*
 * Stores and manages the payment rows of an order in the SQLite table t_order_payment, each keyed
 * by outlet, order and seq. A new payment takes the next seq and copies its payment names from
 * m_payment. A void flags the row, adds a mirror row with negated amounts and writes a void-log
 * entry, all in one transaction. A delete first copies the row to a delete log and removes it only
 * once that log is written. The other static methods read rows into JSON, settle a batch, answer
 * whether an order may be voided or an outlet settled, and upsert rows during restore; results are
 * ErrorLogic.returnJson objects with 1 for success and negative codes for failure, and several
 * writing methods close the SQLiteDatabase they are handed.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Payment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.T_Order_Payment_Delete_Log.T_Order_Payment_Delete_LogLogic;
import com.britelin.dbd.BussinessLogic.T_Order_Payment_Void_Log.T_Order_Payment_Void_LogLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT_DELETE_LOG;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT_VOID_LOG;
import com.britelin.dbd.Utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and are called on the class itself. The only mutable state is the two
 * scratch fields setData and NewSeq, which all callers share.
 */
public class T_Order_PaymentLogic {
  /**
   * Target table for every query and write here, except the m_payment name lookup, the void-log id
   * generation and the t_order check in canSettlement.
   */
  private static String TABLE_NAME = "t_order_payment";
  /**
   * Each constant below holds a column name and is used three ways at once: as the SQL identifier
   * in selections, as the ContentValues key and as the JSON key callers read. Changing one value
   * changes the stored column, the query and the JSON shape together.
   */
  private static String outlet_id = "outlet_id";
  private static String order_id = "order_id";
  private static String seq = "seq";
  private static String g_seq = "g_seq";
  private static String py_type = "py_type";
  private static String py_id = "py_id";
  private static String py_code = "py_code";
  private static String py_name = "py_name";
  private static String py_name1 = "py_name1";
  private static String py_name2 = "py_name2";
  private static String py_name3 = "py_name3";
  private static String py_name4 = "py_name4";
  private static String py_name5 = "py_name5";
  private static String amount = "amount";
  private static String change = "change";
  private static String approval_code = "approval_code";
  private static String card_no = "card_no";
  private static String edc_id = "edc_id";
  private static String bank_id = "bank_id";
  private static String coupon_id = "coupon_id";
  private static String ws_id = "ws_id";
  private static String cashier_id = "cashier_id";
  private static String shift_id = "shift_id";
  private static String pay_time = "pay_time";
  private static String g_print_no = "g_print_no";
  private static String fin_doc_id = "fin_doc_id";
  private static String v_status = "v_status";

  /**
   * is_settle, settle_by and settle_time are written only by submitPaymentSettlement, and
   * is_settle is tested by canVoidOrder. trans_no and batch_no are set on insert and restore and
   * read back by the single-row readers; batch_no also selects the rows a settlement touches.
   */
  private static String trans_no = "trans_no";
  private static String batch_no = "batch_no";
  private static String is_settle = "is_settle";
  private static String settle_by = "settle_by";
  private static String settle_time = "settle_time";

  /**
   * These card and terminal columns and remark are only ever written, by insertTOrderPayment and
   * Restore_T_Order_Payment. None of the JSON readers here copies them out, and the void mirror
   * row leaves them unset.
   */
  private static String merchant_id = "merchant_id";
  private static String terminal_id = "terminal_id";
  private static String card_name = "card_name";
  private static String card_exp = "card_exp";
  private static String remark = "remark";

  /**
   * Scratch JSON object shared by all methods. Each reader reassigns it to a fresh JSONObject per
   * row, and again before wrapping the result.
   */
  private static JSONObject setData;
  /**
   * Result holder for CheckMaxID, kept as a static field, so its value persists between calls.
   */
  private static String NewSeq;


  /**
   * Returns the next seq for an outlet/order pair as a string. It gives "1" when
   * CheckLogic.isDuplicate reports false for the pair; otherwise it gives the stored MAX(seq) plus
   * one, so a highest seq of 4 gives "5". The outlet and order values are pasted into the SQL text
   * unquoted, so they must be numeric strings.
   */
  private static String CheckMaxID(SQLiteDatabase db, String Column01, String Column02, String OutletId, String OrderId) {


    if (!CheckLogic.isDuplicate(db, TABLE_NAME, Column01, Column02, OutletId, OrderId)) {
      // No row exists yet for this pair, so numbering starts at 1.
      NewSeq = String.valueOf(1);
    } else {


      try {

        // An aggregate MAX without GROUP BY returns exactly one row, which holds null when nothing
        // matches.
        Cursor cursor = db.rawQuery("SELECT MAX(seq) AS Maxid FROM " + TABLE_NAME + " where " + outlet_id + " = " + OutletId + " AND " + order_id + " = " + OrderId , null);


        if (cursor != null) {
          if (cursor.moveToFirst()) {
            // The loop runs once for the single aggregate row and leaves its value in the shared
            // setData under "Maxid".
            for (int d = 0; d < cursor.getCount(); d++) {
              setData = new JSONObject();
              setData.put("Maxid",cursor.getString(0));

              cursor.moveToNext();
            }
          }
          // The cursor is closed before parsing, so a parse failure below does not leave it open.
          cursor.close();
          // Integer.parseInt throws on a null or non-integer maximum, and that exception lands in
          // the catch below.
          NewSeq = String.valueOf(Integer.parseInt(setData.getString("Maxid")) + 1);
        }



      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return NewSeq;
  }

  /**
   * Adds one payment row for the POJO's outlet and order. It takes the next seq from CheckMaxID,
   * copies py_code and the six name columns from the m_payment row with the POJO's py_id, fills
   * the rest from the POJO, stamps pay_time and stores the row unvoided. It returns 1 on insert,
   * -1 when SQLite rejects the row, -2 on any exception and -3 when no seq could be computed.
   */
  public static JSONObject insertTOrderPayment(DB_T_ORDER_PAYMENT POJO, SQLiteDatabase db) {
    String d_seq = CheckMaxID(db,outlet_id, order_id, String.valueOf(POJO.getOutlet_id()), String.valueOf(POJO.getOrder_id()));

    if(d_seq != null){
      try {

        // py_id is concatenated into the SQL as a number. The lookups below expect the converted
        // m_payment row to carry the py_code and py_name…py_name5 keys; a missing key throws
        // JSONException and gives -2.
        Cursor cursorPayMaster = db.rawQuery("SELECT * FROM " + "m_payment " + "WHERE py_id = " + POJO.getPy_id() , null);
        JSONObject RS_PayMaster = CheckLogic.GetDataToJSONObject(cursorPayMaster);


        ContentValues values = new ContentValues();
        values.put(outlet_id  , POJO.getOutlet_id());
        values.put(order_id   , POJO.getOrder_id());
        // The seq string from CheckMaxID becomes a long column value, so "5" is stored as 5.
        values.put(seq        , Long.valueOf(d_seq));
        values.put(g_seq      , POJO.getG_seq());
        values.put(py_type    , POJO.getPy_type());
        values.put(py_id      , POJO.getPy_id());
        values.put(py_code    , CheckLogic.chekNull(RS_PayMaster.getString(py_code)));
        values.put(py_name    , CheckLogic.chekNull(RS_PayMaster.getString(py_name)));
        values.put(py_name1   , CheckLogic.chekNull(RS_PayMaster.getString(py_name1)));
        values.put(py_name2   , CheckLogic.chekNull(RS_PayMaster.getString(py_name2)));
        values.put(py_name3   , CheckLogic.chekNull(RS_PayMaster.getString(py_name3)));
        values.put(py_name4   , CheckLogic.chekNull(RS_PayMaster.getString(py_name4)));
        values.put(py_name5   , CheckLogic.chekNull(RS_PayMaster.getString(py_name5)));
        values.put(amount     , POJO.getAmount());
        // A negative change is stored as SQL NULL rather than as a negative number; zero is kept
        // as 0.
        if(POJO.getChange()>=0){
          values.put(change     , POJO.getChange());
        }else {
          values.putNull(change);
        }
        values.put(approval_code    , CheckLogic.chekNull(POJO.getApproval_code()));
        values.put(card_no       , CheckLogic.chekNull(POJO.getCard_no()));
        values.put(edc_id     , POJO.getEdc_id());
        values.put(bank_id    , POJO.getBank_id());
        values.put(coupon_id  , POJO.getCoupon_id());
        values.put(ws_id      , POJO.getWs_id());
        values.put(cashier_id , POJO.getCashier_id());
        values.put(shift_id   , POJO.getShift_id());
        // pay_time is not taken from the POJO. It is the "DateTime" string that
        // Utility.ConvertDateTimeFormat returns at this point.
        values.put(pay_time   , Utility.ConvertDateTimeFormat().getString("DateTime"));
        // A new payment starts with no g_print_no.
        values.putNull(g_print_no);
        values.put(fin_doc_id , POJO.getFin_doc_id());
        // v_status 0 marks the row as not voided. VoidPayment and submitPaymentSettlement only
        // match rows with v_status 0.
        values.put(v_status   , 0);
        values.put(card_name      , POJO.getCard_name());
        values.put(card_exp       , POJO.getCard_expe());
        values.put(terminal_id    , POJO.getTerminal_id());
        values.put(merchant_id    , POJO.getMerchant_id());
        values.put(trans_no       , POJO.getTrans_nod());
        values.put(batch_no       , POJO.getBatch_no());
        values.put(remark         , POJO.getRemark());

        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that is the only
        // outcome checked here.
        long forInserted = db.insert(TABLE_NAME, null, values);
        // The handle is closed right after the insert and before the result is reported, so
        // callers cannot keep using this db object.
        db.close();
        if (forInserted == -1) {
          return ErrorLogic.returnJson(-1, "บันทึกข้อมูลไม่สำเร็จ ", null);
        }
        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ ", null);

      } catch (Exception e) {
        // The exception detail is dropped; only the -2 code and a fixed message reach the caller.
        return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก insertTOrderPayment !!! ", null);
      }
    }else {
      // Reached when CheckMaxID returned null.
      return ErrorLogic.returnJson(-3, "ไม่สามารถบันทึกข้อมูลได้ NewID null !!! ", null);
    }
  }

  /**
   * Voids one payment, identified by the POJO's outlet, order and seq, and records who voided it
   * and why. Inside one transaction it flags the row as voided, reads it back, adds a mirror row
   * with a fresh seq and negated amounts, and writes a void-log entry. The transaction is marked
   * successful only when all three writes succeed, so any -1 or -2 result rolls back every step.
   * The handle is closed on every path.
   */
  public static JSONObject VoidPayment(
          DB_T_ORDER_PAYMENT POJO_TOP,
          String void_user_id,
          String void_reason,
          SQLiteDatabase db
  ) {
    // Everything up to endTransaction is one unit. An early return skips setTransactionSuccessful,
    // so endTransaction undoes any partial writes.
    db.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      values.put(v_status, "1");

      // The v_status = 0 term lets a row be voided only once; voiding it again updates 0 rows and
      // returns -1. The flag is written as the string "1", and the readers fetch it with getInt.
      long rowUpdate = db.update(TABLE_NAME, values, outlet_id + " = ? AND " + order_id + " = ? AND " + seq + " = ? AND " + v_status + " = 0", new String[]{String.valueOf(POJO_TOP.getOutlet_id()), String.valueOf(POJO_TOP.getOrder_id()), String.valueOf(POJO_TOP.getSeq())});
      // Exactly one row must change; 0 means no matching unvoided row exists.
      if (rowUpdate == 1) {
        Log.d("val", "VoidPayment>> Update v_status on T_Order_Payment: success");
        // Holds the re-read row, which already carries v_status 1 because the update above is
        // visible inside the same transaction.
        JSONArray toppData = null;
        try {
          JSONObject resultOrderData = getTOrderPaymentDataInfo(POJO_TOP, db);
          // If this JSON read fails, toppData stays null. insertVoidOrderPayment then throws a
          // NullPointerException that its JSONException handler does not catch, so the outer catch
          // returns -2 and the void rolls back.
          toppData = resultOrderData.getJSONObject("DATA").getJSONArray("ARRAY");
          Log.d("val", "VoidPayment>> getTOrderPaymentDataInfo: success");
        } catch (JSONException e) {
          e.printStackTrace();
        }

        //DB_T_ORDER_PAYMENT_VOID
        long newSeq = CheckLogic.genId(db, TABLE_NAME, seq, new String[]{outlet_id, order_id}, new String[]{String.valueOf(POJO_TOP.getOutlet_id()), String.valueOf(POJO_TOP.getOrder_id())});
        // The mirror row uses the seq that CheckLogic.genId has just generated for the same outlet
        // and order, so it sits beside the original under a new seq.
        int resultInsertVoidOrderPayment = insertVoidOrderPayment(toppData, newSeq, db);
        if (resultInsertVoidOrderPayment == 1) {
          Log.d("val", "VoidPayment>> insertVoidOrderPayment: success");
          // The log receives both the original row's seq, taken from toppData, and the new mirror
          // seq, which links the two rows.
          int resultInsertPaymentVoidLog = insertPaymentVoidLog(toppData, void_user_id, void_reason, newSeq, db);
          if (resultInsertPaymentVoidLog == 1) {
            Log.d("val", "VoidPayment>> insertPaymentVoidLog: success");
            // This mark is what makes endTransaction commit, and it is set only after both inserts
            // report 1.
            db.setTransactionSuccessful();
            return ErrorLogic.returnJson(1, "void ข้อมูลสำเร็จ", null);
          } else {
            return ErrorLogic.returnJson(-1, "VoidPayment: insertPaymentVoidLog ไม่สำเร็จ", null);
          }
        } else {
          return ErrorLogic.returnJson(-1, "VoidPayment: insertVoidOrderPayment ไม่สำเร็จ", null);
        }

      } else {

        return ErrorLogic.returnJson(-1, "VoidPayment: Update v_status on T_Order_Payment ไม่สำเร็จ", null);
      }

    } catch (Exception e) {
      // Also reached for a non-numeric void_user_id, which throws in insertPaymentVoidLog outside
      // its JSONException handler.
      return ErrorLogic.returnJson(-2, "VoidPayment: เกิดการผิดพลาดจาก VoidPayment !!! ", null);
    } finally {
      // Runs on every path: it commits only if setTransactionSuccessful was reached, and then the
      // handle is closed.
      db.endTransaction();
      db.close();
    }
  }

  /**
   * Builds the mirror row of a voided payment from the first element of toppData. It keeps the
   * same outlet, order and payment fields, sets seq to newSeq, points g_seq back at the original
   * seq, negates amount and change through chkDouble and sets v_status 1. It returns 1 when the
   * insert succeeds, and -1 when newSeq is not positive, SQLite rejects the row or a field is
   * missing from the JSON.
   */
  private static int insertVoidOrderPayment(JSONArray toppData, long newSeq, SQLiteDatabase db) {
    try {
      JSONObject p = toppData.getJSONObject(0);
      if (newSeq > 0) {

        ContentValues values = new ContentValues();

        values.put(outlet_id, p.getLong(outlet_id));
        values.put(order_id, p.getLong(order_id));
        values.put(seq, newSeq);
        // The original row's seq goes into g_seq, so the mirror can be traced back to the payment
        // it cancels.
        values.put(g_seq, p.getLong(seq));
        values.put(py_type, p.getLong(py_type));
        values.put(py_id, p.getLong(py_id));
        values.put(py_code, CheckLogic.chekNull(p.getString(py_code)));
        values.put(py_name, CheckLogic.chekNull(p.getString(py_name)));
        values.put(py_name1, CheckLogic.chekNull(p.getString(py_name1)));
        values.put(py_name2, CheckLogic.chekNull(p.getString(py_name2)));
        values.put(py_name3, CheckLogic.chekNull(p.getString(py_name3)));
        values.put(py_name4, CheckLogic.chekNull(p.getString(py_name4)));
        values.put(py_name5, CheckLogic.chekNull(p.getString(py_name5)));
        // An amount of 100.0 is stored as -100.0, while an amount of 0 or a negative amount is
        // stored as 0.
        values.put(amount, chkDouble(p.getDouble(amount)));
        values.put(change, chkDouble(p.getDouble(change)));
        values.put(approval_code, CheckLogic.chekNull(p.getString(approval_code)));
        values.put(card_no, CheckLogic.chekNull(p.getString(card_no)));
        values.put(edc_id, p.getLong(edc_id));
        values.put(bank_id, p.getLong(bank_id));
        values.put(coupon_id, p.getLong(coupon_id));
        values.put(ws_id, p.getLong(ws_id));
        values.put(cashier_id, p.getLong(cashier_id));
        values.put(shift_id, p.getLong(shift_id));
        values.put(pay_time, CheckLogic.chekNull(p.getString(pay_time)));
        values.put(g_print_no, p.getLong(g_print_no));
        values.put(fin_doc_id, p.getLong(fin_doc_id));
        // The mirror row is itself flagged as voided, so VoidPayment never picks it up as a row to
        // void and settlement skips it.
        values.put(v_status, 1);
        // Columns not put above, such as trans_no, batch_no, the card details and remark, are not
        // set on the mirror row.
        long forInserted = db.insert(TABLE_NAME, null, values);
        if (forInserted != -1) {
          return 1;
        } else
          return -1;
      } else {
        return -1;
      }
    } catch (JSONException e) {
      // A missing or mistyped field ends up here, and the method falls through to -1.
      Log.d("val", "try insertVoidOrderPayment error: " + e.getMessage());
      e.printStackTrace();
    }

    return -1;
  }

  /**
   * Writes the void-log record for a voided payment through T_Order_Payment_Void_LogLogic.Insert.
   * The log id comes from CheckLogic.genId over t_order_payment_void_log within the same outlet
   * and order. The record holds the current time formatted as yyyy-MM-dd HH:mm:ss, the user, the
   * reason, the order, the original seq and the mirror seq. A JSONException gives -1.
   */
  private static int insertPaymentVoidLog(JSONArray toppData, String void_user_id, String void_reason, long newSeq,
                                          SQLiteDatabase db) {
    try {
      JSONObject p = toppData.getJSONObject(0);

      // The outlet and order ids for the id lookup are passed as JSON strings, read from the same
      // toppData row.
      long newLogId = CheckLogic.genId(db, "t_order_payment_void_log", "log_id", new String[]{outlet_id, order_id}, new String[]{p.getString(outlet_id), p.getString(order_id)});
      Date currentTime = Calendar.getInstance().getTime();

      // No time zone is set on the formatter, so it uses the device's default zone.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      String folderName = dateFormat.format(currentTime);


      // These two println calls only echo the local timestamp and the Utility timestamp to
      // standard output; neither feeds the record.
      System.out.println("Folder Name = " + folderName);

      System.out.println("Utility Name = " + Utility.ConvertDateTimeFormat().getString("DateTime"));

      // Long.valueOf throws NumberFormatException for a non-numeric user id. That exception is not
      // caught here and propagates to VoidPayment.
      long user_id = Long.valueOf(void_user_id);
      // These locals shadow the static column-name fields, which is why the column names are
      // reached through the class name.
      long outlet_id = p.getLong(T_Order_PaymentLogic.outlet_id);
      long order_id = p.getLong(T_Order_PaymentLogic.order_id);
      long seq = p.getLong(T_Order_PaymentLogic.seq);
      JSONObject resultInsertLog = T_Order_Payment_Void_LogLogic.Insert(new DB_T_ORDER_PAYMENT_VOID_LOG(
              outlet_id,
              newLogId,
              (long) 0,
              user_id,
              folderName,
              void_reason,
              order_id,
              seq,
              newSeq,
              (long) 0
      ), db);
      // Returns 1 only when Insert reports ERRORCODE "1".
      return resultInsertLog.getString("ERRORCODE").equals("1") ? 1 : -1;

    } catch (JSONException e) {
      e.printStackTrace();
      return -1;
    }
  }

  /**
   * Negates a positive value by prefixing "-" to its string form and parsing the result. For
   * example, 25.5 becomes "-25.5" and then -25.5, and 1.0E7 becomes -1.0E7; null, zero and
   * negative inputs all give 0.0.
   */
  private static Double chkDouble(Double d) {

    if (d == null || d <= 0)
      return 0.00;
    else
      return Double.valueOf("-" + d);
  }

    /**
     * Lists every row of one outlet and order whose v_status equals the POJO's; 0 selects unvoided
     * payments, and 1 selects voided ones together with their mirrors. It returns 1 with the rows
     * under "ARRAY", -1 with no data when nothing matches, and -2 on any exception.
     */
    public static JSONObject GetInfoByStatus(DB_T_ORDER_PAYMENT POJO, SQLiteDatabase db) {

    /** ----- Initial Variable ----- **/
    JSONArray array = new JSONArray();
    Cursor cursor = null;

    try {

      // Outlet and order are bound as arguments, while v_status is pasted into the SQL text as a
      // quoted literal.
      cursor = db.query(TABLE_NAME, // table
              new String[]{"*"},    // column
              outlet_id + " = ? AND " + order_id + " = ? " + "AND " + v_status + " = '" + POJO.getV_status() + "'",  // where condition
              new String[]{
                      String.valueOf(POJO.getOutlet_id())
                      , String.valueOf(POJO.getOrder_id())
              },
              null,  // groupby
              null,  // having
              null,  // order
              null); // limit


      if (cursor != null) {
        /** ----- MoveToFirst Cursor ----- **/
        if (cursor.moveToFirst()) {
          // Each row gets its own JSONObject at index d, so the array keeps query order. trans_no,
          // batch_no, the card columns and the settlement columns are not copied.
          for (int d = 0; d < cursor.getCount(); d++) {
            setData = new JSONObject();
            setData.put(outlet_id, cursor.getLong(cursor.getColumnIndex(outlet_id)));
            setData.put(order_id, cursor.getLong(cursor.getColumnIndex(order_id)));
            setData.put(seq, cursor.getLong(cursor.getColumnIndex(seq)));
            setData.put(g_seq, cursor.getLong(cursor.getColumnIndex(g_seq)));
            setData.put(py_type, cursor.getLong(cursor.getColumnIndex(py_type)));
            setData.put(py_id, cursor.getLong(cursor.getColumnIndex(py_id)));
            setData.put(py_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_code))));
            setData.put(py_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name))));
            setData.put(py_name1, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name1))));
            setData.put(py_name2, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name2))));
            setData.put(py_name3, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name3))));
            setData.put(py_name4, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name4))));
            setData.put(py_name5, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name5))));
            setData.put(amount, cursor.getDouble(cursor.getColumnIndex(amount)));
            setData.put(change, cursor.getDouble(cursor.getColumnIndex(change)));
            setData.put(approval_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(approval_code))));
            setData.put(card_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(card_no))));
            setData.put(edc_id, cursor.getLong(cursor.getColumnIndex(edc_id)));
            setData.put(bank_id, cursor.getLong(cursor.getColumnIndex(bank_id)));
            setData.put(coupon_id, cursor.getLong(cursor.getColumnIndex(coupon_id)));
            setData.put(ws_id, cursor.getLong(cursor.getColumnIndex(ws_id)));
            setData.put(cashier_id, cursor.getLong(cursor.getColumnIndex(cashier_id)));
            setData.put(shift_id, cursor.getLong(cursor.getColumnIndex(shift_id)));
            setData.put(pay_time, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(pay_time))));
            setData.put(g_print_no, cursor.getLong(cursor.getColumnIndex(g_print_no)));
            setData.put(fin_doc_id, cursor.getLong(cursor.getColumnIndex(fin_doc_id)));
            setData.put(v_status, cursor.getInt(cursor.getColumnIndex(v_status)));
            array.put(d,setData);
            cursor.moveToNext();
          }
        }
      }


      setData = new JSONObject();
      setData.put("ARRAY", array);
      // The result code depends on whether the cursor has any row, so an empty match returns -1
      // even though an empty ARRAY was built.
      if (cursor != null && cursor.moveToFirst()) {
        return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
      } else {
        return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
      }

    } catch (Exception e) {
      return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetInfo !!!", null);
    } finally {
      // The cursor is closed after the return value is built, on every path including exceptions.
      if (cursor != null) {
        cursor.close();
      }
    }

  }

  /**
   * Fetches the row with the given outlet, order and seq. Unlike the list readers, it returns the
   * row object itself as data rather than wrapped in an ARRAY, and it includes trans_no as text.
   * It returns 1 with the row, -1 when no row matches, and -2 on any exception.
   */
  public static JSONObject GetOrderPayment(long outlet_idTOP, long order_idTOP, long squTOP, SQLiteDatabase db){
    /** ----- Initial Variable ----- **/
    Cursor cursor = null;

    try {
      cursor = db.query(TABLE_NAME, // table
              new String[]{"*"},    // column
              outlet_id + " = ? AND " + order_id + " = ? AND " + seq + " = ?" ,  // where condition
              new String[]{
                      String.valueOf(outlet_idTOP)
                      , String.valueOf(order_idTOP)
                      , String.valueOf(squTOP)
              },
              null,  // groupby
              null,  // having
              null,  // order
              null); // limit


      if (cursor != null) {
        /** ----- MoveToFirst Cursor ----- **/
        if (cursor.moveToFirst()) {
          // Each pass replaces setData, so if several rows matched, only the last one would be
          // returned.
          for (int d = 0; d < cursor.getCount(); d++) {
            setData = new JSONObject();
            setData.put(outlet_id, cursor.getLong(cursor.getColumnIndex(outlet_id)));
            setData.put(order_id, cursor.getLong(cursor.getColumnIndex(order_id)));
            setData.put(seq, cursor.getLong(cursor.getColumnIndex(seq)));
            setData.put(g_seq, cursor.getLong(cursor.getColumnIndex(g_seq)));
            setData.put(py_type, cursor.getLong(cursor.getColumnIndex(py_type)));
            setData.put(py_id, cursor.getLong(cursor.getColumnIndex(py_id)));
            setData.put(py_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_code))));
            setData.put(py_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name))));
            setData.put(py_name1, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name1))));
            setData.put(py_name2, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name2))));
            setData.put(py_name3, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name3))));
            setData.put(py_name4, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name4))));
            setData.put(py_name5, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name5))));
            setData.put(amount, cursor.getDouble(cursor.getColumnIndex(amount)));
            setData.put(change, cursor.getDouble(cursor.getColumnIndex(change)));
            setData.put(approval_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(approval_code))));
            setData.put(card_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(card_no))));
            // trans_no is read here as text, while getTOrderPaymentDataInfo reads the same column
            // with getLong.
            setData.put(trans_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(trans_no))));
            setData.put(edc_id, cursor.getLong(cursor.getColumnIndex(edc_id)));
            setData.put(bank_id, cursor.getLong(cursor.getColumnIndex(bank_id)));
            setData.put(coupon_id, cursor.getLong(cursor.getColumnIndex(coupon_id)));
            setData.put(ws_id, cursor.getLong(cursor.getColumnIndex(ws_id)));
            setData.put(cashier_id, cursor.getLong(cursor.getColumnIndex(cashier_id)));
            setData.put(shift_id, cursor.getLong(cursor.getColumnIndex(shift_id)));
            setData.put(pay_time, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(pay_time))));
            setData.put(g_print_no, cursor.getLong(cursor.getColumnIndex(g_print_no)));
            setData.put(fin_doc_id, cursor.getLong(cursor.getColumnIndex(fin_doc_id)));
            setData.put(v_status, cursor.getInt(cursor.getColumnIndex(v_status)));
            cursor.moveToNext();
          }
        }
      }


      if (cursor != null && cursor.moveToFirst()) {
        return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
      } else {
        return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
      }

    } catch (Exception e) {
      return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetInfo !!!", null);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

  }



  /**
   * Deletes one payment, identified by the POJO's outlet, order and seq, but only after a full
   * copy of it is written to the delete log. It returns -3 when the row cannot be read, -1 when
   * the log insert does not report ERRORCODE "1", -2 on an exception during logging or deleting,
   * and 1 otherwise.
   */
  public static JSONObject deleteOrderPayment(DB_T_ORDER_PAYMENT POJO_TOP, SQLiteDatabase db) {

    JSONObject p;
    try {
      JSONObject resultOrderData = getTOrderPaymentDataInfo(POJO_TOP, db);
      // When no row matches, one of these reads or the index-0 read throws, which lands in the -3
      // branch below.
      JSONArray liP = resultOrderData.getJSONObject("DATA").getJSONArray("ARRAY");
      p = liP.getJSONObject(0);

      Log.d("deleteOrderPayment", "deleteOrderPayment>>> getTOrderPaymentDataInfo> Success ");
    } catch (Exception e) {
      Log.d("deleteOrderPayment", "deleteOrderPayment>>> getTOrderPaymentDataInfo> Error :" + e.getMessage());
      e.printStackTrace();
      return ErrorLogic.returnJson(-3, "เกิดข้อผิดพลาดจาก add delete log", null);
    }

    try {
      // The log is written first, so if logging fails the payment row stays in place.
      JSONObject result_addDeleteLog = addDeleteLog(p, db);

      String ERRORCODE = result_addDeleteLog.getString("ERRORCODE");
      // Success is judged from the ERRORCODE string that T_Order_Payment_Delete_LogLogic.Insert
      // returned through addDeleteLog.
      if (ERRORCODE.equals("1")) {

        // The delete uses the same outlet, order and seq as the lookup, and success is reported
        // once the call returns.
        db.delete(TABLE_NAME, outlet_id + " = ? AND " + order_id + " = ? AND " + seq + " = ? ",
                new String[]{String.valueOf(POJO_TOP.getOutlet_id()), String.valueOf(POJO_TOP.getOrder_id()), String.valueOf(POJO_TOP.getSeq())});
        // The handle is closed after the delete, so callers cannot reuse it.
        db.close();

        Log.d("deleteOrderPayment", "deleteOrderPayment>>> addDeleteLog> Success :ลบข้อมูลสำเร็จ");
        return ErrorLogic.returnJson(1, "ลบข้อมูลสำเร็จ", null);
      } else {
        Log.d("deleteOrderPayment", "deleteOrderPayment>>> addDeleteLog> Error :ลบข้อมูลไม่สำเร็จ");
        return ErrorLogic.returnJson(-1, "ลบข้อมูลไม่สำเร็จ", null);
      }

    } catch (Exception e) {
      Log.d("deleteOrderPayment", "deleteOrderPayment>>> addDeleteLog> Error :" + e.getMessage());
      e.printStackTrace();
      return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดจาก deleteOrderPayment", null);
    }
  }

  /**
   * Copies one payment row, given as JSON from getTOrderPaymentDataInfo, into a
   * DB_T_ORDER_PAYMENT_DELETE_LOG and stores it through T_Order_Payment_Delete_LogLogic.Insert,
   * returning that call's JSON. The moment of the call is recorded as the delete time. Any
   * exception, such as a missing key, is logged and yields a -1 result instead of being thrown,
   * despite the throws clause.
   */
  private static JSONObject addDeleteLog(JSONObject POJO_JSON_TOP, SQLiteDatabase db) throws JSONException {
    try {
      Date currentTime = Calendar.getInstance().getTime();

      long outlet_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.outlet_id);
      long order_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.order_id);;
      long seq = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.seq);;
      long g_seq = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.g_seq);;
      long py_type = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.py_type);;
      long py_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.py_id);;
      String py_code = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_code));;
      String py_name = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_name));;
      String py_name1 = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_name1));;
      String py_name2 = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_name2));;
      String py_name3 = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_name3));;
      String py_name4 = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_name4));;
      String py_name5 = CheckLogic.chekNull(POJO_JSON_TOP.getString(T_Order_PaymentLogic.py_name5));;
      Double amount = POJO_JSON_TOP.getDouble(T_Order_PaymentLogic.amount);;
      Double change = POJO_JSON_TOP.getDouble(T_Order_PaymentLogic.change);;
      String approval_code = POJO_JSON_TOP.getString(T_Order_PaymentLogic.approval_code);;
      String card_no = POJO_JSON_TOP.getString(T_Order_PaymentLogic.card_no);;
      long edc_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.edc_id);;
      long bank_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.bank_id);;
      long coupon_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.coupon_id);;
      long ws_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.ws_id);;
      long cashier_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.cashier_id);;
      long shift_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.shift_id);;
      String pay_time = POJO_JSON_TOP.getString(T_Order_PaymentLogic.pay_time);;
      //time
      final String OLD_FORMAT = "EEE MMM d HH:mm:ss z yyyy";
      // pay_time may be stored in either of two text forms. The Date.toString style is tried first
      // with OLD_FORMAT, and the yyyy-MM-dd HH:mm:ss form written by the restore path is tried
      // second.
      final String NEW_FORMAT = "yyyy-MM-dd HH:mm:ss";

      // Parsing uses the default locale, so the day and month names in an OLD_FORMAT value must
      // match that locale's words.
      SimpleDateFormat format = new SimpleDateFormat(OLD_FORMAT, Locale.getDefault());
      Calendar date = Calendar.getInstance();
      try {
        date.setTime(format.parse(pay_time));
        long time = date.getTimeInMillis();
        Log.d("val", "time = " + time);
      } catch (ParseException e) {
        try {
          // applyPattern reuses the same formatter with the second pattern.
          format.applyPattern(NEW_FORMAT);
          date.setTime(format.parse(pay_time));
          long time = date.getTimeInMillis();
          Log.d("val", "time = " + time);
        } catch (ParseException e1) {
          // If neither pattern fits, date keeps its Calendar.getInstance() value, so the log
          // records the current time as pay_time.
          e.printStackTrace();
          e1.printStackTrace();
        }
      }
      Date pay_time_int = date.getTime();
      long g_print_no = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.g_print_no);;
      long fin_doc_id = POJO_JSON_TOP.getLong(T_Order_PaymentLogic.fin_doc_id);;
      // Any v_status text other than "1" becomes false.
      Boolean v_status = POJO_JSON_TOP.getString(T_Order_PaymentLogic.v_status).equals("1") ? true : false;

      JSONObject resultInsert=T_Order_Payment_Delete_LogLogic.Insert(new DB_T_ORDER_PAYMENT_DELETE_LOG(
              outlet_id,
              (long) 0,
              (long) 0,
              (long) 0,
              currentTime,
              order_id,
              seq,
              g_seq,
              py_type,
              py_id,
              py_code,
              py_name,
              py_name1,
              py_name2,
              py_name3,
              py_name4,
              py_name5,
              amount,
              change,
              approval_code,
              card_no,
              edc_id,
              bank_id,
              coupon_id,
              ws_id,
              cashier_id,
              shift_id,
              pay_time_int,
              g_print_no,
              fin_doc_id,
              v_status
      )
              , db
      );


      // The inserted log's JSON is returned unchanged, so the caller judges success by its
      // ERRORCODE.
      Log.d("addDeleteLog", "Try Insert> Success ");
      return resultInsert;
    } catch (Exception e) {
      Log.d("addDeleteLog", "Try Insert> Error :" + e.getMessage());
    }
    // Reached only after an exception.
    return ErrorLogic.returnJson(-1, "เกิดการผิดพลาดจาก addDeleteLog !!!", null);
  }

  /**
   * Reads the row with the POJO's outlet, order and seq into an "ARRAY" of row objects;
   * VoidPayment and deleteOrderPayment take element 0 from it. The three key values are
   * concatenated into the SQL text. It includes trans_no and batch_no, both read as longs, and
   * returns 1 with data, -1 when nothing matches and -2 on any exception.
   */
  private static JSONObject getTOrderPaymentDataInfo(DB_T_ORDER_PAYMENT POJO_TOP, SQLiteDatabase db) {

    JSONArray array = new JSONArray();
    Cursor cursor = null;

    try {
      /** Initial Query **/
      cursor = db.rawQuery("SELECT * from " + TABLE_NAME + " where " + outlet_id + " = " + POJO_TOP.getOutlet_id() + " AND " + order_id + " = " + POJO_TOP.getOrder_id()+ " AND " + seq + " = " + POJO_TOP.getSeq() , null);


      //Move To First
      if (cursor != null) {
        /** ----- MoveToFirst Cursor ----- **/
        if (cursor.moveToFirst()) {
          for (int d = 0; d < cursor.getCount(); d++) {
            setData = new JSONObject();
            setData.put(outlet_id, cursor.getLong(cursor.getColumnIndex(outlet_id)));
            setData.put(order_id, cursor.getLong(cursor.getColumnIndex(order_id)));
            setData.put(seq, cursor.getLong(cursor.getColumnIndex(seq)));
            setData.put(g_seq, cursor.getLong(cursor.getColumnIndex(g_seq)));
            setData.put(py_type, cursor.getLong(cursor.getColumnIndex(py_type)));
            setData.put(py_id, cursor.getLong(cursor.getColumnIndex(py_id)));
            setData.put(py_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_code))));
            setData.put(py_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name))));
            setData.put(py_name1, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name1))));
            setData.put(py_name2, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name2))));
            setData.put(py_name3, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name3))));
            setData.put(py_name4, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name4))));
            setData.put(py_name5, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(py_name5))));
            setData.put(amount, cursor.getDouble(cursor.getColumnIndex(amount)));
            setData.put(change, cursor.getDouble(cursor.getColumnIndex(change)));
            setData.put(approval_code, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(approval_code))));
            setData.put(card_no, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(card_no))));
            setData.put(edc_id, cursor.getLong(cursor.getColumnIndex(edc_id)));
            setData.put(bank_id, cursor.getLong(cursor.getColumnIndex(bank_id)));
            setData.put(coupon_id, cursor.getLong(cursor.getColumnIndex(coupon_id)));
            setData.put(ws_id, cursor.getLong(cursor.getColumnIndex(ws_id)));
            setData.put(cashier_id, cursor.getLong(cursor.getColumnIndex(cashier_id)));
            setData.put(shift_id, cursor.getLong(cursor.getColumnIndex(shift_id)));
            setData.put(pay_time, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(pay_time))));
            setData.put(trans_no, cursor.getLong(cursor.getColumnIndex(trans_no)));
            setData.put(batch_no, cursor.getLong(cursor.getColumnIndex(batch_no)));
            setData.put(g_print_no, cursor.getLong(cursor.getColumnIndex(g_print_no)));
            setData.put(fin_doc_id, cursor.getLong(cursor.getColumnIndex(fin_doc_id)));
            setData.put(v_status, cursor.getInt(cursor.getColumnIndex(v_status)));
            array.put(d, setData);
            cursor.moveToNext();
          }
        }
      }


      setData = new JSONObject();
      setData.put("ARRAY", array);
      if (cursor != null && cursor.moveToFirst()) {
        return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
      } else {
        return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
      }

    } catch (Exception e) {
      Log.d("getTOrderPayment", "getTOrderPayment>> GetTOrderItems> Error :" + e.getMessage());
      return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetTOrderItems !!!", null);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }


  }


  /**
   * Returns every stored row of one outlet and order, voided or not, converted by
   * CheckLogic.GetDataToJSONArray and wrapped under the key "t_order_payment". On failure, the
   * exception message itself becomes the text of the -2 result.
   */
  public static JSONObject GetOrderPaymentForSync(String outlet_idTOP, String order_idTOP, SQLiteDatabase db){

    try {

      JSONArray data = CheckLogic.GetDataToJSONArray(db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE "+outlet_id+" = ? AND " + order_id + " = ?",
              new String[]{String.valueOf(outlet_idTOP), String.valueOf(order_idTOP)}));

      setData = new JSONObject();
      setData.put("t_order_payment", data);
      return ErrorLogic.returnJson(1, "ดึงข้อมูลสำเร็จ", setData);
    }catch (Exception e) {
      return ErrorLogic.returnJson(-2, e.getMessage(), null);
    }
  }


  /**
   * Settles a batch: every row with the given batch_no that is unvoided and has no settle_by gets
   * is_settle "1", the settling user and the current time. Rows already settled are skipped, so
   * submitting the same batch twice returns -1 the second time. Any exception returns its message
   * with -2.
   */
  public static JSONObject submitPaymentSettlement(String batch_no, String settle_by, SQLiteDatabase db)
  {
    try {
      ContentValues values = new ContentValues();
      values.put(is_settle, "1");
      values.put(T_Order_PaymentLogic.settle_by, settle_by);
      // settle_time is Date.toString() text in the device's default time zone, not the yyyy-MM-dd
      // form that restore uses for pay_time.
      values.put(settle_time, new Date().toString());

      // The filter uses a NULL settle_by, not is_settle, as the marker for a row that is not yet
      // settled.
      long rowUpdate = db.update(T_Order_PaymentLogic.TABLE_NAME, values, " batch_no = ? " + " AND " + T_Order_PaymentLogic.settle_by + " is null " + " AND " + T_Order_PaymentLogic.v_status + " = 0 ", new String[]{String.valueOf(batch_no)});
      // a batch usually holds several payments, so any updated row counts as settled
      if (rowUpdate >= 1) {
        return ErrorLogic.returnJson(1, "Settlement สำเร็จ", null);
      } else {
        return ErrorLogic.returnJson(-1, "Settlement ไม่สำเร็จ", null);
      }
    }  catch (Exception e) {
      return ErrorLogic.returnJson(-2, e.getMessage(), null);
    }
  }


  /**
   * Decides from the non-voided rows of an order. Any row whose is_settle is "1" gives false;
   * otherwise the answer is true.
   */
  public static boolean canVoidOrder(String outlet_idTOP, String order_idTOP, SQLiteDatabase db) throws Exception{
    // Only unvoided rows are checked, so an order with no such rows yields true. Exceptions are
    // rethrown to the caller unchanged.
    try {

      JSONArray data = CheckLogic.GetDataToJSONArray(db.rawQuery("SELECT * FROM "+TABLE_NAME+" WHERE " + T_Order_PaymentLogic.outlet_id + " = ? AND "
              + T_Order_PaymentLogic.order_id + " = ? " +
              " AND " + T_Order_PaymentLogic.v_status + " = 0 ",
              new String[]{String.valueOf(outlet_idTOP), String.valueOf(order_idTOP)}));
      for (int i = 0 ; i < data.length() ; i++){
        JSONObject getData = data.getJSONObject(i);
        // A row whose JSON has no is_settle key is treated as not settled.
        if(getData.has(is_settle)) {
          String is_s = getData.getString(is_settle);
          if (is_s.equals("1")) {
            return false;
          } else {
            continue;
          }
        }

      }


    } catch (Exception e) {
      throw e;
    }

    return true;
  }

  /**
   * Returns true only when t_order holds no row for the outlet with status 0 or 3. It checks
   * orders, not payment rows, and rethrows any exception.
   */
  public static boolean canSettlement(String outlet_idTOP, SQLiteDatabase db) throws Exception{
    try {

      // orders still open (status 0 or 3) block the settlement
      JSONArray data = CheckLogic.GetDataToJSONArray(db.rawQuery("SELECT * FROM t_order WHERE outlet_id = ? AND status in(0,3)",
              new String[]{String.valueOf(outlet_idTOP)}));
      // Two matching orders give a length of 2 and false; none give 0 and true.
      return data.length()<= 0;

    } catch (Exception e) {
      throw e;
    }
  }


  /**
   * Upserts by outlet, order and seq. The row with that seq is updated if it exists, otherwise
   * one row is inserted.
   */
  public static JSONObject Restore_T_Order_Payment(DB_T_ORDER_PAYMENT POJO_TOP,SQLiteDatabase db){
    // Writes the POJO's row exactly as given, including its seq, v_status and pay_time, and never
    // generates ids. It returns 1 when a row was updated or inserted, -1 otherwise and -2 on any
    // exception, and it closes the handle after writing.
    try {

      // pay_time is stored in this text form. getPay_time must not be null, or format throws and
      // the result is -2.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      // This check looks only at outlet and order; the update below makes the per-seq decision.
      if (CheckLogic.isDuplicate(db, TABLE_NAME,
              outlet_id, order_id,
              String.valueOf(POJO_TOP.getOutlet_id())
              , POJO_TOP.getOrder_id())) {// ค้นว่ามีข้อมูลหือป่าว ถ้าว่าง สร้าง ไม่ว่างอ่าง
        //ค้นเจอข้อมูล paymentDetail นี้ในตาราง
        //ทำการ update ข้อมูล

        ContentValues values = new ContentValues();
        values.put(T_Order_PaymentLogic.outlet_id,POJO_TOP.getOutlet_id());
        values.put(T_Order_PaymentLogic.order_id,POJO_TOP.getOrder_id());
        values.put(T_Order_PaymentLogic.seq,POJO_TOP.getSeq());
        values.put(T_Order_PaymentLogic.g_seq,POJO_TOP.getG_seq());
        values.put(T_Order_PaymentLogic.py_type,POJO_TOP.getPy_type());
        values.put(T_Order_PaymentLogic.py_id,POJO_TOP.getPy_id());
        values.put(T_Order_PaymentLogic.py_code,POJO_TOP.getPy_code());
        values.put(T_Order_PaymentLogic.py_name,POJO_TOP.getPy_name());
        values.put(T_Order_PaymentLogic.py_name1,POJO_TOP.getPy_name1());
        values.put(T_Order_PaymentLogic.py_name2,POJO_TOP.getPy_name2());
        values.put(T_Order_PaymentLogic.py_name3,POJO_TOP.getPy_name3());
        values.put(T_Order_PaymentLogic.py_name4,POJO_TOP.getPy_name4());
        values.put(T_Order_PaymentLogic.py_name5,POJO_TOP.getPy_name5());
        values.put(T_Order_PaymentLogic.amount,POJO_TOP.getAmount());
        values.put(T_Order_PaymentLogic.change,POJO_TOP.getChange());
        values.put(T_Order_PaymentLogic.approval_code,POJO_TOP.getApproval_code());
        values.put(T_Order_PaymentLogic.card_no,POJO_TOP.getCard_no());
        values.put(T_Order_PaymentLogic.edc_id,POJO_TOP.getEdc_id());
        values.put(T_Order_PaymentLogic.bank_id,POJO_TOP.getBank_id());
        values.put(T_Order_PaymentLogic.coupon_id,POJO_TOP.getCoupon_id());
        values.put(T_Order_PaymentLogic.ws_id,POJO_TOP.getWs_id());
        values.put(T_Order_PaymentLogic.cashier_id,POJO_TOP.getCashier_id());
        values.put(T_Order_PaymentLogic.shift_id,POJO_TOP.getShift_id());
        values.put(T_Order_PaymentLogic.pay_time,df.format(POJO_TOP.getPay_time()));
        values.put(T_Order_PaymentLogic.g_print_no,POJO_TOP.getG_print_no());
        values.put(T_Order_PaymentLogic.fin_doc_id,POJO_TOP.getFin_doc_id());
        values.put(T_Order_PaymentLogic.v_status,POJO_TOP.getV_status());

        values.put(T_Order_PaymentLogic.card_name,POJO_TOP.getCard_name());
        values.put(T_Order_PaymentLogic.card_exp,POJO_TOP.getCard_expe());
        values.put(T_Order_PaymentLogic.terminal_id,POJO_TOP.getTerminal_id());
        values.put(T_Order_PaymentLogic.merchant_id,POJO_TOP.getMerchant_id());
        values.put(T_Order_PaymentLogic.trans_no,POJO_TOP.getTrans_nod());
        values.put(T_Order_PaymentLogic.batch_no,POJO_TOP.getBatch_no());
        values.put(T_Order_PaymentLogic.remark,POJO_TOP.getRemark());

        // The update matches on seq as well, so only the row being restored changes. If that seq
        // is not stored yet, the row is inserted instead.
        long rowUpdate = db.update(TABLE_NAME, // table
                values,
                " outlet_id = ?" + " AND " + order_id + " = ?" + " AND " + seq + " = ?" ,
                new String[]{
                        String.valueOf(POJO_TOP.getOutlet_id())
                        ,String.valueOf(POJO_TOP.getOrder_id())
                        ,String.valueOf(POJO_TOP.getSeq())
                }); // selection args
        if (rowUpdate < 1) {
          // rowUpdate now holds either the update count or the new row id; a failed insert returns
          // -1, which fails the check below.
          rowUpdate = db.insert(TABLE_NAME, null, values);
        }
        /** ----- Close Database ----- **/
        db.close();

        // One updated row gives 1, as does no match followed by an insert that returns row id 12;
        // a failed insert gives -1.
        if (rowUpdate >= 1) {
          return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", new JSONObject());
        } else {
          return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
        }

      } else {
        //ไม่ค้นเจอข้อมูล paymentDetail นี้ในตาราง
        //เพิ่มข้อมูลใหม่

        ContentValues values = new ContentValues();

        values.put(T_Order_PaymentLogic.outlet_id,POJO_TOP.getOutlet_id());
        values.put(T_Order_PaymentLogic.order_id,POJO_TOP.getOrder_id());
        values.put(T_Order_PaymentLogic.seq,POJO_TOP.getSeq());
        values.put(T_Order_PaymentLogic.g_seq,POJO_TOP.getG_seq());
        values.put(T_Order_PaymentLogic.py_type,POJO_TOP.getPy_type());
        values.put(T_Order_PaymentLogic.py_id,POJO_TOP.getPy_id());
        values.put(T_Order_PaymentLogic.py_code,POJO_TOP.getPy_code());
        values.put(T_Order_PaymentLogic.py_name,POJO_TOP.getPy_name());
        values.put(T_Order_PaymentLogic.py_name1,POJO_TOP.getPy_name1());
        values.put(T_Order_PaymentLogic.py_name2,POJO_TOP.getPy_name2());
        values.put(T_Order_PaymentLogic.py_name3,POJO_TOP.getPy_name3());
        values.put(T_Order_PaymentLogic.py_name4,POJO_TOP.getPy_name4());
        values.put(T_Order_PaymentLogic.py_name5,POJO_TOP.getPy_name5());
        values.put(T_Order_PaymentLogic.amount,POJO_TOP.getAmount());
        values.put(T_Order_PaymentLogic.change,POJO_TOP.getChange());
        values.put(T_Order_PaymentLogic.approval_code,POJO_TOP.getApproval_code());
        values.put(T_Order_PaymentLogic.card_no,POJO_TOP.getCard_no());
        values.put(T_Order_PaymentLogic.edc_id,POJO_TOP.getEdc_id());
        values.put(T_Order_PaymentLogic.bank_id,POJO_TOP.getBank_id());
        values.put(T_Order_PaymentLogic.coupon_id,POJO_TOP.getCoupon_id());
        values.put(T_Order_PaymentLogic.ws_id,POJO_TOP.getWs_id());
        values.put(T_Order_PaymentLogic.cashier_id,POJO_TOP.getCashier_id());
        values.put(T_Order_PaymentLogic.shift_id,POJO_TOP.getShift_id());
        values.put(T_Order_PaymentLogic.pay_time,df.format(POJO_TOP.getPay_time()));
        values.put(T_Order_PaymentLogic.g_print_no,POJO_TOP.getG_print_no());
        values.put(T_Order_PaymentLogic.fin_doc_id,POJO_TOP.getFin_doc_id());
        values.put(T_Order_PaymentLogic.v_status,POJO_TOP.getV_status());

        values.put(T_Order_PaymentLogic.card_name,POJO_TOP.getCard_name());
        values.put(T_Order_PaymentLogic.card_exp,POJO_TOP.getCard_expe());
        values.put(T_Order_PaymentLogic.terminal_id,POJO_TOP.getTerminal_id());
        values.put(T_Order_PaymentLogic.merchant_id,POJO_TOP.getMerchant_id());
        values.put(T_Order_PaymentLogic.trans_no,POJO_TOP.getTrans_nod());
        values.put(T_Order_PaymentLogic.batch_no,POJO_TOP.getBatch_no());
        values.put(T_Order_PaymentLogic.remark,POJO_TOP.getRemark());

        // insert
        long forInserted = db.insert(TABLE_NAME, null, values);
        db.close();
        // A failed insert returns -1 and fails this test.
        if (forInserted >= 1) {
          return ErrorLogic.returnJson(1, "", new JSONObject());
        } else {
          return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
        }


      }
    } catch (Exception e) {
      return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Restore_T_Order_Payment ", null);
    }
  }


}

/*
 * Stock bookkeeping for the m_item_wh table of the local SQLite database, where each row holds
 * warehouse counters for one outlet_item_id/item_id pair. Every public method returns the status
 * JSON built by ErrorLogic.returnJson, whose first argument is a numeric code (1 for success,
 * negatives for failures), rather than throwing. The stock check first resolves an active m_item
 * row, then reads the matching warehouse rows and compares on_hand minus on_pack against the
 * requested quantity. The update methods read on_hand and on_pack, derive new values, and write
 * them together with for_sale through db.update. The backup pair exports the table to JSON and
 * re-inserts rows, and summaryCloseDay folds on_pack into on_hand for one outlet.
 */
package com.britelin.dbd.BussinessLogic.M_Item_Wh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only; the instance fields below are not read by any shown method.
 */
public class M_Item_WhLogic {

    /**
     * Static scratch objects, overwritten by checkStock, Update_Stock_After and
     * GetItem_Wh_ForBackup, so every call that uses them replaces whatever a previous call left
     * there.
     */
    private  static  JSONObject setData,setData1;
    /**
     * Column names of m_item_wh, used both as SQL column names and as JSON keys, so a returned
     * JSON object mirrors the table's column names.
     */
    private  static String TABLE_NAME = "m_item_wh",
                           outlet_id = "outlet_id",
                           wh_id = "wh_id",
                           outlet_item_id = "outlet_item_id",
                           item_id = "item_id",
                           min_qty = "min_qty",
                           max_qty = "max_qty",
                           on_booking = "on_booking",
                           on_request = "on_request",
                           on_issue  = "on_issue",
                           on_received  = "on_received",
                           on_pack  = "on_pack",
                           on_cut  = "on_cut",
                           on_borrow  = "on_borrow",
                           on_count   = "on_count",
                           on_adjust  = "on_adjust",
                           on_transfer  = "on_transfer",
                           on_hand    = "on_hand",
                           on_ex_transfer  = "on_ex_transfer",
                           on_in_transfer  = "on_in_transfer",
                           on_event   = "on_event",
                           for_sale   = "for_sale",
                           edit_date  = "edit_date",
                           barcode    = "barcode";

    private int Qty = 0,Min_Qty = 0;

    /**
     * Looks up an active m_item row by barcode and checks stock through checkStock. Inactive rows
     * are excluded whether the flag is stored as 0 or as the text 'false'.
     */
    public static JSONObject Check_Stock(String Barcode, double QTY, SQLiteDatabase databaseR)
    {

 String QueryByBarcode = "SELECT * FROM m_item" +
                 " WHERE" +
                 " (inactive = 0 OR inactive = 'false')" +
                 " AND" +
                 " barcode = ?";

        // The barcode is trimmed so surrounding whitespace from a scanner or text field still
        // matches.
        return  checkStock(QueryByBarcode,new String[]{Barcode.trim()},QTY,databaseR);

    }

    /**
     * Same check as Check_Stock, but matching m_item on both ids.
     */
    public static JSONObject Check_StockById(String outlet_item_ID, String item_ID, Double Qty, SQLiteDatabase databaseR) {

 String QueryByIds = "SELECT * FROM m_item" +
                 " WHERE" +
                 " (inactive = 0 OR inactive = 'false')" +
                 " AND" +
                 " item_id = ?" +
                 " AND" +
                 " outlet_item_id = ?";

        // Arguments are in placeholder order: item_id first, then outlet_item_id. A null Qty is
        // unboxed to double here, outside checkStock's try, so it throws NullPointerException
        // instead of returning a status JSON.
        return checkStock(QueryByIds,new String[]{String.valueOf(item_ID), String.valueOf(outlet_item_ID)},Qty,databaseR);
    }
    /**
     * Shared stock check: finds m_item rows with Query/Args, takes the first match, reads its
     * m_item_wh rows and decides the status. Codes: 1 found, -10 enough stock but at or below
     * min_qty after the sale, -6 not enough stock, -2 no warehouse row, -3 no m_item row, -4
     * exception.
     */
    private static JSONObject checkStock(String Query,String[] Args,double QTY,SQLiteDatabase database){
        try {
            JSONArray JsonChkQty, JsonArrayChkQty;
            JsonChkQty = new JSONArray();
            JsonArrayChkQty = new JSONArray();

            Cursor cur = null;
 // Every matching m_item row is collected under "ARRAY", but only entry 0 is used below.
 cur=database.rawQuery(Query, Args);
            if (cur != null && cur.moveToFirst()) {
                for (int i = 0; i < cur.getCount(); i++) {

 setData = new JSONObject();

                    setData.put(outlet_item_id,cur.getString(cur.getColumnIndex(outlet_item_id)));
                    setData.put(item_id,cur.getString(cur.getColumnIndex(item_id)));

                    JsonArrayChkQty.put(i, setData);
                    cur.moveToNext();
                }
            }

            // setData is rebuilt to hold the ids array, so index 0 is the first row returned by
            // the m_item query.
            setData = new JSONObject();

            setData.put("ARRAY",JsonArrayChkQty);

            Double Qty = 0.00, Min_Qty = 0.00, On_Hand, On_Pack;
            boolean ChkQty = false;
            // Still positioned on the m_item cursor, so this branch runs when at least one active
            // item matched.
            if (cur.moveToFirst()) {

 String ItemId = setData.getJSONArray("ARRAY").getJSONObject(0).getString("item_id");
 // Left join with m_item_feature on both ids, so chk_qty comes back NULL when the item has no
 // feature row.
 String WhQuery = "SELECT mw.*, mf.chk_qty FROM m_item_wh mw Left Join m_item_feature mf on mw.outlet_item_id = mf.outlet_item_id and mw.item_id = mf.item_id  WHERE mw.outlet_item_id = " + setData.getJSONArray("ARRAY").getJSONObject(0).getString("outlet_item_id") + " and mw.item_id = " + ItemId;
                cur.close();
                cur=database.rawQuery(WhQuery, null);
                if (cur != null && cur.moveToFirst()) {
                    for (int i = 0; i < cur.getCount(); i++) {
 setData1 = new JSONObject();

                        setData1.put(outlet_id,cur.getString(cur.getColumnIndex(outlet_id)));
                        setData1.put(wh_id,cur.getString(cur.getColumnIndex(wh_id)));
                        setData1.put(outlet_item_id,cur.getString(cur.getColumnIndex(outlet_item_id)));
                        setData1.put(item_id,cur.getString(cur.getColumnIndex(item_id)));
                        setData1.put(min_qty,cur.getString(cur.getColumnIndex(min_qty)));
                        setData1.put(max_qty,cur.getString(cur.getColumnIndex(max_qty)));
                        setData1.put(on_booking,cur.getString(cur.getColumnIndex(on_booking)));
                        setData1.put(on_request,cur.getString(cur.getColumnIndex(on_request)));
                        setData1.put(on_issue,cur.getString(cur.getColumnIndex(on_issue)));
                        setData1.put(on_received,cur.getString(cur.getColumnIndex(on_received)));
                        setData1.put(on_pack,cur.getString(cur.getColumnIndex(on_pack)));
                        setData1.put(on_cut,cur.getString(cur.getColumnIndex(on_cut)));
                        setData1.put(on_borrow,cur.getString(cur.getColumnIndex(on_borrow)));
                        setData1.put(on_count,cur.getString(cur.getColumnIndex(on_count)));
                        setData1.put(on_adjust,cur.getString(cur.getColumnIndex(on_adjust)));
                        setData1.put(on_transfer,cur.getString(cur.getColumnIndex(on_transfer)));
                        setData1.put(on_hand,cur.getString(cur.getColumnIndex(on_hand)));
                        setData1.put(on_ex_transfer,cur.getString(cur.getColumnIndex(on_ex_transfer)));
                        setData1.put(on_in_transfer,cur.getString(cur.getColumnIndex(on_in_transfer)));
                        setData1.put(on_event,cur.getString(cur.getColumnIndex(on_event)));
                        setData1.put(edit_date,cur.getString(cur.getColumnIndex(edit_date)));

                        On_Hand = cur.getDouble(cur.getColumnIndex(on_hand));
                        On_Pack = cur.getDouble(cur.getColumnIndex(on_pack));
                        // for_sale is computed here rather than read from the table: on_hand 20
                        // and on_pack 5 give Qty 15. Qty, Min_Qty and ChkQty keep the values of
                        // the last warehouse row read.
                        Qty = On_Hand - On_Pack;                                                //for_sale
                        Min_Qty = cur.getDouble(cur.getColumnIndex(min_qty));

                        setData1.put(for_sale,String.valueOf(Qty));

                        String chk = "false";
                        // Only the text "1" turns quantity checking on; NULL (no feature row) or
                        // any other value leaves it off.
                        if ("1".equals(cur.getString(cur.getColumnIndex("chk_qty")))) {
                            chk = "true";
                        } else {
                            chk = "false";
                        }

                        ChkQty = Boolean.parseBoolean(chk);
                        JsonChkQty.put(i, setData1);
                        cur.moveToNext();
                    }
                }
                // setData1 now wraps every warehouse row under "ITEM", replacing the per-row
                // object.
                setData1 = new JSONObject();
                setData1.put("ITEM",JsonChkQty);          //setdata1 รับอาเรย์
                // Whether any warehouse row exists is captured before closing, since the cursor
                // cannot be queried afterwards.
                boolean hasWh = cur.moveToFirst();
                cur.close();


                // When chk_qty is not "1", the quantity comparison is skipped entirely and the
                // rows are returned with code 1.
                if (ChkQty == true) {
                    if (hasWh) {

                        // Example: Qty 15 and requested QTY 4 pass, leaving 11 for sale.
                        if (Qty >= QTY){

                            // Only the first ITEM entry is rewritten, with for_sale lowered by the
                            // requested amount, and the response then carries just that one entry.
                            JSONObject NewData = Utility.updateJson((JSONObject) setData1.getJSONArray("ITEM").get(0), for_sale, String.valueOf(Qty - QTY));
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(NewData);

                            setData1 = new JSONObject();
                            setData1.put("ITEM",jsonArray);

                            // Continuing the example: remaining 11 with min_qty 12 gives 11 <= 12,
                            // so code -10 is returned, still with the adjusted data. An exact
                            // match at min_qty also counts as low.
                            if ((Qty - QTY) <= Min_Qty){
                                return ErrorLogic.returnJson(-10, "สินค้าเหลือน้อย", setData1);

                            }


                            return ErrorLogic.returnJson(1, "ค้นหาสำเร็จ", setData1);
                        } else {
                            // The unadjusted warehouse rows are returned so the caller can show
                            // what is available.
                            return ErrorLogic.returnJson(-6, "สินค้าไม่พอขายกับจำนวนที่ต้องการ", setData1);

                        }

                    } else {
                        return  ErrorLogic.returnJson(-2, "ไม่พบข้อมูลในคลังสินค้า", null);
                    }
                }

                // Reached when quantity checking is off; ITEM may be an empty array if no
                // warehouse row exists.
                return ErrorLogic.returnJson(1, "ค้นหาสำเร็จ", setData1);

            } else {

                // No active m_item row matched the query.
                cur.close();
                return ErrorLogic.returnJson(-3, "ไม่สามารถค้นหาได้", null);
            }

        } catch (Exception e) {
            // The exception message is appended to the status text.
            return ErrorLogic.returnJson(-4,"เกิดความผิดพลาดจาก Check Stock :(\n" + e.getMessage(),null);

        }
    }

//--------------------------------------------------------------------------------------------------

    public static JSONObject Update_Stock(String OUTLET_ITEM_ID, String ITEM_ID, double QTY, SQLiteDatabase db) {

        try {

            // Update_Stock sets on_hand from QTY and recomputes for_sale; codes 1 updated, -2
            // update count not 1, -3 no row, -4 exception.
            int On_Pack= 0,On_Hand= 0,Pack,Hand,Total;

            String sqlCount = "select * from " + TABLE_NAME + " where outlet_item_id = ? and item_id = ?";
            Cursor cursorCount = db.rawQuery(sqlCount,new String[]{String.valueOf(OUTLET_ITEM_ID), String.valueOf(ITEM_ID)});

            if ((cursorCount != null) && (cursorCount.moveToFirst()))
            {

                for(int a=0; a<cursorCount.getCount();a++)
                {
                    // Columns are read by position, so this relies on SELECT * returning on_pack
                    // at index 10 and on_hand at 16. With several rows, the last row's values are
                    // kept.
                    On_Pack = cursorCount.getInt(10);           //on_pack
                    On_Hand = cursorCount.getInt(16);  //on_hand
                    cursorCount.moveToNext();
                }

            }

            Pack = On_Pack;
            // The expression reduces to QTY + on_pack: on_hand 10, on_pack 3, QTY 8 gives 10 + (8
            // - 7) = 11, so for_sale becomes 11 - 3 = 8, equal to QTY. QTY is truncated toward
            // zero by the int cast.
            Hand = On_Hand + ((int) QTY - (On_Hand - On_Pack));
            Total = Hand - Pack;

            // Existence is checked again after the loop has moved the cursor. When no row exists,
            // the values computed above from zeros are discarded.
            boolean found = cursorCount.moveToFirst();
            cursorCount.close();
            if (found) {

                ContentValues values = new ContentValues();

                values.put(on_hand, Hand);
                values.put(for_sale, Total);

                // Rows are matched by the same id pair that was read, passed as bound arguments.
                long result = db.update(TABLE_NAME, values, " " + outlet_item_id + " = ? and " + item_id + " = ?", new String[]{"" + OUTLET_ITEM_ID + "", "" + ITEM_ID + ""});
                // Closes the caller's database handle, so the caller cannot reuse it after this
                // method returns.
                db.close();

                // db.update returns the number of affected rows, so a duplicated id pair updates
                // both rows but still yields -2.
                if (result == 1) {

                    return ErrorLogic.returnJson(1, "อัพเดตข้อมูลสำเร็จ :)", null);
                } else {
                    return ErrorLogic.returnJson(-2, "อัพเดตข้อมูลไม่สำเร็จ :(", null);
                }

            }
            return ErrorLogic.returnJson(-3, "ไม่พบข้อมูล", null);
        } catch (Exception e) {
            return ErrorLogic.returnJson(-4,"เกิดความผิดพลาดจาก Update Stock :(",null);

        }

    }


    /**
     * Adds QTY to on_pack and recomputes for_sale = on_hand - on_pack. Codes: 1 updated, -1 update
     * count not 1, -2 no row, -3 exception.
     */
    public static JSONObject Update_Inv_Stock(String OUTLET_ITEM_ID, String ITEM_ID, double QTY, SQLiteDatabase db) {

        try {
            int On_Pack= 0,On_Hand= 0,Pack,Hand,Total;


            String sqlCount = "select * from " + TABLE_NAME + " where outlet_item_id = ? and item_id = ?";
            Cursor cursorCount = db.rawQuery(sqlCount,new String[]{String.valueOf(OUTLET_ITEM_ID), String.valueOf(ITEM_ID)});

            if ((cursorCount != null) && (cursorCount.moveToFirst())) {

                for (int a = 0; a < cursorCount.getCount(); a++) {
                    On_Pack = cursorCount.getInt(cursorCount.getColumnIndex(on_pack));
                    On_Hand = cursorCount.getInt(cursorCount.getColumnIndex(on_hand));

                    cursorCount.moveToNext();
                }
            }

            // Example: on_pack 3, on_hand 10, QTY 2.7 truncates to 2, giving on_pack 5 and
            // for_sale 5.
            Pack = (On_Pack + (int) QTY);
            Hand = On_Hand;
            Total = Hand - Pack;

            boolean found = cursorCount.moveToFirst();
            cursorCount.close();
            // on_hand is not written; only on_pack and for_sale change.
            if (found){
                ContentValues values = new ContentValues();

                values.put(on_pack, Pack);
                values.put(for_sale, Total);

                long result = db.update(TABLE_NAME, values, " " + outlet_item_id + " = ? and " + item_id + " = ?", new String[]{"" + OUTLET_ITEM_ID + "", "" + ITEM_ID + ""});
                db.close();

                if (result == 1) {

                    return ErrorLogic.returnJson(1, "อัพเดตข้อมูลสำเร็จ :)", null);
                } else {
                    // This method uses -1 and -2 where its sibling methods use -2 and -3, so
                    // callers must check codes per method.
                    return ErrorLogic.returnJson(-1, "อัพเดตข้อมูลไม่สำเร็จ :(", null);

                }
            }
            return ErrorLogic.returnJson(-2, "ไม่พบข้อมูล", null);

        } catch (Exception e) {
                return ErrorLogic.returnJson(-3,"เกิดความผิดพลาดจาก Update Inv Stock :(",null);
        }

    }

    /**
     * Same computation as Update_Stock, but reads columns by name, so it does not depend on column
     * positions. Codes: 1, -2, -3, -4 as in Update_Stock.
     */
    public static JSONObject Update_Onhand(String OUTLET_ITEM_ID, String ITEM_ID, double QTY, SQLiteDatabase db) {

        try {

            int On_Pack= 0,On_Hand= 0,Pack,Hand,Total;

            String sqlCount = "SELECT * FROM " + TABLE_NAME + " WHERE outlet_item_id = ? AND item_id = ?";
            Cursor cursorCount = db.rawQuery(sqlCount,new String[]{String.valueOf(OUTLET_ITEM_ID), String.valueOf(ITEM_ID)});

            if ((cursorCount != null) && (cursorCount.moveToFirst()))
            {

                for(int a=0; a<cursorCount.getCount();a++) {
                    On_Hand = cursorCount.getInt(cursorCount.getColumnIndex(on_hand));              //on_hand
                    On_Pack = cursorCount.getInt(cursorCount.getColumnIndex(on_pack));          //on_pack

                    cursorCount.moveToNext();
                }

            }

            Pack = On_Pack;
            // Reduces to QTY + on_pack, so for_sale ends equal to (int) QTY; on_hand 10, on_pack
            // 3, QTY 5 gives on_hand 8 and for_sale 5.
            Hand = (On_Hand + ((int) QTY - (On_Hand - On_Pack)));
            Total = Hand - Pack;

            boolean found = cursorCount.moveToFirst();
            cursorCount.close();
            if (found)
            {

                ContentValues values = new ContentValues();

                values.put(on_hand, Hand);
                values.put(for_sale, Total);

                long result = db.update(TABLE_NAME, values, " " + outlet_item_id + " = ? AND " + item_id + " = ?", new String[]{"" + OUTLET_ITEM_ID + "", "" + ITEM_ID + ""});
                db.close();


                if (result == 1) {
                    return ErrorLogic.returnJson(1 ,"อัพเดตข้อมูลสำเร็จ :)", null);
                } else {
                    return ErrorLogic.returnJson(-2, "อัพเดตข้อมูลไม่สำเร็จ :(", null);
                }

            }

            return ErrorLogic.returnJson(-3, "ไม่พบข้อมูล", null);
        } catch (Exception e) {
            return ErrorLogic.returnJson(-4,"เกิดความผิดพลาดจาก Update Stock :(",null);

        }

    }

    /**
     * Takes qty back out of on_pack and recomputes for_sale, the reverse of Update_Inv_Stock.
     */
    public static JSONObject Restore_Stock(String outletItemId, String itemId, double qty, SQLiteDatabase db) {
        try{
            int oh = 0, op = 0;
            double total, left;


            // Selects just the two counters needed, so columns are found by name within this
            // two-column result.
            Cursor mCount = db.rawQuery("SELECT " + on_pack+","+on_hand+ " FROM " + TABLE_NAME + " WHERE outlet_item_id = ? And item_id = ?",new String[]{String.valueOf(outletItemId), String.valueOf(itemId)});

            if (mCount != null) {
                if (mCount.moveToFirst()) {
                    for (int a = 0; a < mCount.getCount(); a++) {

                        oh = mCount.getInt((mCount.getColumnIndex(on_hand)));                //on_hand
                        op = mCount.getInt((mCount.getColumnIndex(on_pack)));                //on_pack

                        mCount.moveToNext();
                    }
                }

                // Uses double arithmetic with no truncation: on_pack 5, on_hand 10, qty 2 gives
                // on_pack 3 and for_sale 7. With no row, the values stay zero and are never
                // written.
                total = op - qty;
                left = oh - total;


                boolean found = mCount.moveToFirst();
                mCount.close();
                if (found) {

                    ContentValues values = new ContentValues();
                    // The doubles are stored as given, so a fractional qty leaves fractional
                    // counters.
                    values.put(on_pack, total);
                    values.put(for_sale, left);

                    // Uses the raw string ids as bind arguments, unlike the String.valueOf
                    // wrapping elsewhere.
                    long result = db.update(TABLE_NAME, values, " " + outlet_item_id + "  = ? And " + item_id + " = ? ", new String[]{outletItemId, itemId});
                    db.close();

                    if (result == 1) {
                        return ErrorLogic.returnJson(1 ,"อัพเดตข้อมูลสำเร็จ :)", null);
                    } else {
                        return ErrorLogic.returnJson(-2, "อัพเดตข้อมูลไม่สำเร็จ :(", null);
                    }

                }

                return ErrorLogic.returnJson(-3, "ไม่พบข้อมูล", null);
            }

            return ErrorLogic.returnJson(-3, "ไม่พบข้อมูล", null);
        } catch (Exception e){
            return ErrorLogic.returnJson(-4, "อัพเดตข้อมูลไม่สำเร็จ :(", null);
        }

    }

    /**
     * Adds QTY to on_pack, then returns the joined m_item/m_item_wh row under "ARRAY". Codes: 1
     * with data, -1 join found nothing, -2 update count not 1, -3 no row, -4 exception.
     */
    public static JSONObject Update_Stock_After(String OUTLET_ITEM_ID, String ITEM_ID, double QTY, SQLiteDatabase db) {

        int On_Pack= 0,On_Hand= 0,Pack,Hand;

        try {

            String sqlCount = "SELECT * FROM " + TABLE_NAME + " WHERE outlet_item_id = ? and item_id = ?";
            Cursor cursorCount = db.rawQuery(sqlCount, new String[]{String.valueOf(OUTLET_ITEM_ID), String.valueOf(ITEM_ID)});
            if ((cursorCount != null) && (cursorCount.moveToFirst())) {
                for (int a = 0; a < cursorCount.getCount(); a++) {
                    On_Pack = cursorCount.getInt(cursorCount.getColumnIndex(on_pack));

                    On_Hand = cursorCount.getInt(cursorCount.getColumnIndex(on_hand));

                    cursorCount.moveToNext();
                }
            }

            // QTY is truncated by the int cast before being added: on_pack 3 and QTY 2.9 give 5.
            Pack = (int) QTY + On_Pack;
            Hand = On_Hand;

            boolean found = cursorCount.moveToFirst();
            cursorCount.close();
            if (found) {
                ContentValues values = new ContentValues();
                values.put(on_pack, Pack);
                values.put(for_sale, Hand - Pack);
                // The database is left open here because it is queried again below.
                long result = db.update(TABLE_NAME, values, "outlet_item_id = ? and item_id = ?", new String[]{String.valueOf(OUTLET_ITEM_ID), String.valueOf(ITEM_ID)});
                if (result == 1) {
                    // Re-reads the updated row joined with its m_item row, so the response shows
                    // the new on_pack and for_sale alongside item details.
                    Cursor mCursor = db.rawQuery("select * from m_item inner join m_item_wh on m_item_wh.item_id = m_item.item_id where m_item_wh.outlet_item_id = ? and m_item_wh.item_id = ?", new String[]{String.valueOf(OUTLET_ITEM_ID), String.valueOf(ITEM_ID)});

                    JSONArray JsonArray = CheckLogic.GetDataToJSONArray(mCursor);
                    setData = new JSONObject();
                    setData.put("ARRAY", JsonArray);

                    // Checked after the JSON conversion, since moveToFirst repositions the cursor
                    // regardless of where GetDataToJSONArray left it.
                    boolean hasRow = mCursor != null && mCursor.moveToFirst();
                    if (mCursor != null) mCursor.close();
                    if (hasRow) {
                        return ErrorLogic.returnJson(1, "อัพเดตสำเร็จ ", setData);
                    }
                    return ErrorLogic.returnJson(-1, "อัพเดตไม่สำเร็จ ", null);

                } else {
                    return ErrorLogic.returnJson(-2, "เกิดปัญหาระหว่างการอัพเดต", null);

                }
            }
            else {
                    return ErrorLogic.returnJson(-3, "ไม่สามารถอัพเดตสต็อกได้", null);
                }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-4, "ไม่สามารถอัพเดตสต็อกได้ :(", null);

        }

    }

    //Backup Data
    public static JSONObject GetItem_Wh_ForBackup(Context mContext , String outletId, SQLiteDatabase db) {
        // Exports every m_item_wh row as JSON under the key "m_item_wh"; code 1 is returned
        // whether or not rows exist, with null data when the table is empty.
        JSONArray JsonArray = new JSONArray();

        try {
            Cursor cursor = null;
            // Selects every row of the table with no WHERE clause, so rows of all outlets are
            // exported.
            cursor=db.rawQuery("SELECT * FROM " + TABLE_NAME , null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    setData = new JSONObject();

                    // Every column is read with getLong, so each value must be an integer or
                    // numeric text for the export to carry it through; edit_date is exported in
                    // the same numeric form.
                    setData.put(outlet_id,cursor.getLong(cursor.getColumnIndex(outlet_id)));
                    setData.put(wh_id,cursor.getLong(cursor.getColumnIndex(wh_id)));
                    setData.put(outlet_item_id,cursor.getLong(cursor.getColumnIndex(outlet_item_id)));
                    setData.put(item_id,cursor.getLong(cursor.getColumnIndex(item_id)));
                    setData.put(min_qty,cursor.getLong(cursor.getColumnIndex(min_qty)));
                    setData.put(max_qty,cursor.getLong(cursor.getColumnIndex(max_qty)));
                    setData.put(on_booking,cursor.getLong(cursor.getColumnIndex(on_booking)));
                    setData.put(on_request,cursor.getLong(cursor.getColumnIndex(on_request)));
                    setData.put(on_issue,cursor.getLong(cursor.getColumnIndex(on_issue)));
                    setData.put(on_received,cursor.getLong(cursor.getColumnIndex(on_received)));
                    setData.put(on_pack,cursor.getLong(cursor.getColumnIndex(on_pack)));
                    setData.put(on_cut,cursor.getLong(cursor.getColumnIndex(on_cut)));
                    setData.put(on_borrow,cursor.getLong(cursor.getColumnIndex(on_borrow)));
                    setData.put(on_count,cursor.getLong(cursor.getColumnIndex(on_count)));
                    setData.put(on_adjust,cursor.getLong(cursor.getColumnIndex(on_adjust)));
                    setData.put(on_transfer,cursor.getLong(cursor.getColumnIndex(on_transfer)));
                    setData.put(on_hand,cursor.getLong(cursor.getColumnIndex(on_hand)));
                    setData.put(on_ex_transfer,cursor.getLong(cursor.getColumnIndex(on_ex_transfer)));
                    setData.put(on_in_transfer,cursor.getLong(cursor.getColumnIndex(on_in_transfer)));
                    setData.put(on_event,cursor.getLong(cursor.getColumnIndex(on_event)));
                    setData.put(for_sale,cursor.getLong(cursor.getColumnIndex(for_sale)));
                    setData.put(edit_date,cursor.getLong(cursor.getColumnIndex(edit_date)));

                    JsonArray.put(i, setData);

                    cursor.moveToNext();

                }
            }

            boolean hasRows = cursor != null && cursor.moveToFirst();
            if (cursor != null) cursor.close();
            // An empty table still reports code 1, with null data and a different message.
            if (hasRows) {
                setData = new JSONObject();
                setData.put("m_item_wh",JsonArray);

                return ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว " , setData);
            } else {
                return ErrorLogic.returnJson(1, "ไม่มีสินค้าในร้านเพื่อสำรองข้อมูล", null);

            }

        } catch (Exception e) {

            // The exception object itself is stored under "Error", and code -2 is returned.
            JSONObject err = new JSONObject();
            try {
                err.put("Error" , e);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetItem_Wh_ForSync" , err);
        }

    }

    /**
     * Inserts one m_item_wh row from a DB_M_ITEM_WH object unless its id pair is already present;
     * both outcomes return code 1, so only the message tells them apart.
     */
    public static JSONObject insertItem_Wh_ForBackup(DB_M_ITEM_WH itemwh, SQLiteDatabase db){
        try {

            ContentValues values = new ContentValues();

            values.put(outlet_id,itemwh.getOutlet_id());
            values.put(wh_id,itemwh.getWh_id());
            values.put(outlet_item_id,itemwh.getOutlet_item_id());
            values.put(item_id,itemwh.getItem_id());
            values.put(min_qty,itemwh.getMin_qty());
            values.put(max_qty,itemwh.getMax_qty());
            values.put(on_booking,itemwh.getOn_booking());
            values.put(on_request,itemwh.getOn_request());
            values.put(on_issue,itemwh.getOn_issue());
            values.put(on_received,itemwh.getOn_received());
            values.put(on_pack,itemwh.getOn_pack());
            values.put(on_cut,itemwh.getOn_cut());
            values.put(on_borrow,itemwh.getOn_borrow());
            values.put(on_count,itemwh.getOn_count());
            values.put(on_adjust,itemwh.getOn_adjust());
            values.put(on_transfer,itemwh.getOn_transfer());
            values.put(on_hand,itemwh.getOn_hand());
            values.put(on_ex_transfer,itemwh.getOn_ex_transfer());
            values.put(on_in_transfer,itemwh.getOn_in_transfer());
            values.put(on_event,itemwh.getOn_event());
            values.put(for_sale,itemwh.getFor_sale());
            values.put(edit_date,itemwh.getEdit_date());


            // Duplicates are judged on the outlet_item_id/item_id pair alone; other columns are
            // not compared. The insert's row id is not checked.
            if (!CheckLogic.isDuplicate(db,TABLE_NAME,outlet_item_id,item_id,itemwh.getOutlet_item_id(),itemwh.getItem_id())){
                db.insert(TABLE_NAME,null,values);
                db.close();

                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                // The database is closed only on the insert path; after a duplicate it stays open.
                return ErrorLogic.returnJson(1, "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก item ซ้ำ :(", null);
            }

        }  catch (Exception e) {
            JSONObject err = new JSONObject();
            try {
                err.put("Error" , e);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก insertItem_Wh_ForSync" , err);
        }
    }

    /**
     * End-of-day stock close for one outlet: moves packed quantity out of on_hand and resets
     * on_pack. Codes: 1 success, -1 exception.
     */
    public static JSONObject summaryCloseDay(SQLiteDatabase dbUpdate, String outlet_id_){

        try {
            // In an SQL UPDATE, every expression sees the row's old values, so both on_hand and
            // for_sale get the same old on_hand - on_pack: 10 and 3 give 7 and 7.
            String sql = "update m_item_wh set on_hand = (on_hand - on_pack), for_sale = ( on_hand - on_pack) where outlet_id = ?";
            dbUpdate.execSQL(sql, new Object[]{outlet_id_});
            // Must run after the first statement; zeroing on_pack first would make the subtraction
            // a no-op. The two statements are not wrapped in a transaction, so a failure here
            // leaves the first update applied.
            String sql2 = "update m_item_wh set on_pack = 0 where outlet_id = ?";
            dbUpdate.execSQL(sql2, new Object[]{outlet_id_});
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);

        } catch (Exception e){
            return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดจากการจัดการ Stock สิ้นวัน :)", null);
        }

    }


}

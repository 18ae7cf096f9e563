/*
 * Reads and updates items in the local SQLite table m_item. NEW_search and NEW_get_itemInfo_edit
 * join m_item with m_item_feature and m_item_wh and copy a fixed, wide set of columns from each
 * row into a JSONObject. updatePrice writes one price value, and every method except InsertPackage
 * reports through ErrorLogic.returnJson. The static setData field is shared scratch space for rows
 * and wrappers. NEW_get_itemInfo_edit closes the SQLiteDatabase it is given on both normal return
 * paths, and updatePrice closes it in a finally block. A caller's handle is therefore closed once
 * either method returns normally.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemSearchLogic {
    /**
     * Holds the row object being built, and in NEW_search also the wrapper. It is overwritten on
     * each use.
     */
    private static JSONObject setData;

    /**
     * Used only by updatePrice. The two query methods write m_item literally.
     */
    private static String TABLE_NAME = "m_item";
    /**
     * Column key for the ContentValues in updatePrice.
     */
    private static String price = "price";
    
    /**
     * Finds active items whose barcode, item_code or item_name contains keyWord, joined with
     * feature and warehouse data. The result code is 1 with rows, -2 when none match, and -3 on an
     * exception.
     */
    public static JSONObject NEW_search(String keyWord,SQLiteDatabase db){
        JSONArray jsonArray = new JSONArray();
        // Names such as ref_item_id, unit_name, reg_outlet_id, cap_amt and wsp_id are read below
        // but reach the cursor only through mi.*. They must exist in m_item, or getColumnIndex
        // returns -1, the read fails, and the call ends with -3.
        String sql = "SELECT  " +
                "mi.*,mif.chk_qty, " +
                "miw.wh_id," +
                "miw.min_qty," +
                "miw.max_qty," +
                "miw.on_booking," +
                "miw.on_request," +
                "miw.on_issue," +
                "miw.on_received," +
                "miw.on_pack," +
                "miw.on_cut, " +
                "miw.on_borrow," +
                "miw.on_count," +
                "miw.on_adjust," +
                "miw.on_transfer," +
                "miw.on_hand," +
                "miw.on_ex_transfer," +
                "miw.on_in_transfer," +
                "miw.on_event," +
                "miw.for_sale " +
                "FROM m_item mi " +
                "LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id AND mi.item_id = mif.item_id " +
                "LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id AND mi.item_id = miw.item_id " +
                "WHERE (mi.inactive = 0 OR mi.inactive = 'false') AND " +
                "(mi.barcode like ? " +
                "OR mi.item_code like ? " +
                "OR mi.item_name like ?) ";
        // the keyword is bound as a parameter instead of being pasted into the SQL
        String likeKeyWord = "%" + keyWord + "%";
        // Prints the SQL text with its placeholders to standard output. The keyword itself is not
        // printed.
        System.out.println(sql);
       try{
           // The keyword is wrapped in % on the Java side: "cola" becomes "%cola%", bound once for
           // each of the three LIKE placeholders. A null keyWord becomes "%null%" through string
           // concatenation.
           Cursor cursor = db.rawQuery(sql, new String[]{likeKeyWord, likeKeyWord, likeKeyWord});
            if (cursor != null){
                if(cursor.moveToFirst()){
                    // getCount is called again on each pass but stays constant. moveToNext at the
                    // end of the body keeps the cursor in step with i.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("ref_item_id", cursor.getString(cursor.getColumnIndex("ref_item_id")));
                        setData.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                        setData.put("ipu_code", cursor.getString(cursor.getColumnIndex("ipu_code")));
                        setData.put("barcode", cursor.getString(cursor.getColumnIndex("barcode")));
                        setData.put("it_type_id", cursor.getString(cursor.getColumnIndex("it_type_id")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("item_name1", cursor.getString(cursor.getColumnIndex("item_name1")));
                        setData.put("item_name2", cursor.getString(cursor.getColumnIndex("item_name2")));
                        setData.put("item_name3", cursor.getString(cursor.getColumnIndex("item_name3")));
                        setData.put("item_name4", cursor.getString(cursor.getColumnIndex("item_name4")));
                        setData.put("item_name5", cursor.getString(cursor.getColumnIndex("item_name5")));
                        setData.put("item_desc", cursor.getString(cursor.getColumnIndex("item_desc")));
                        setData.put("ic_id", cursor.getString(cursor.getColumnIndex("ic_id")));
                        setData.put("ig_id", cursor.getString(cursor.getColumnIndex("ig_id")));
                        setData.put("isg_id", cursor.getString(cursor.getColumnIndex("isg_id")));
                        setData.put("remark", cursor.getString(cursor.getColumnIndex("remark")));
                        // price and cost become BigDecimal by way of the double's string form.
                        setData.put("price", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("price"))));
                        setData.put("cost", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("cost"))));
                        setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                        setData.put("link_name", cursor.getString(cursor.getColumnIndex("link_name")));
                        setData.put("link_path", cursor.getString(cursor.getColumnIndex("link_path")));
                        setData.put("unit_id", cursor.getString(cursor.getColumnIndex("unit_id")));
                        setData.put("unit_name", cursor.getString(cursor.getColumnIndex("unit_name")));
                        setData.put("order_type", cursor.getString(cursor.getColumnIndex("order_type")));
                        setData.put("inclusive", cursor.getString(cursor.getColumnIndex("inclusive")));
                        setData.put("auto_recal", cursor.getString(cursor.getColumnIndex("auto_recal")));
                        setData.put("reg_outlet_id", cursor.getString(cursor.getColumnIndex("reg_outlet_id")));
                        setData.put("reg_member_id", cursor.getString(cursor.getColumnIndex("reg_member_id")));
                        setData.put("reg_owner_id", cursor.getString(cursor.getColumnIndex("reg_owner_id")));
                        setData.put("cap_amt", cursor.getString(cursor.getColumnIndex("cap_amt")));
                        setData.put("cap_unit_id", cursor.getString(cursor.getColumnIndex("cap_unit_id")));
                        setData.put("cap_unit_name", cursor.getString(cursor.getColumnIndex("cap_unit_name")));
                        setData.put("wsp_id", cursor.getString(cursor.getColumnIndex("wsp_id")));
                        setData.put("inactive", cursor.getString(cursor.getColumnIndex("inactive")));
                        setData.put("create_by", cursor.getString(cursor.getColumnIndex("create_by")));
                        setData.put("create_date", cursor.getString(cursor.getColumnIndex("create_date")));
                        setData.put("edit_by", cursor.getString(cursor.getColumnIndex("edit_by")));
                        setData.put("edit_date", cursor.getString(cursor.getColumnIndex("edit_date")));
                        // chk_qty is raw text, and null when the item has no feature row, in which
                        // case org.json's put removes the key.
                        setData.put("chk_qty", cursor.getString(cursor.getColumnIndex("chk_qty")));
                        setData.put("wh_id", cursor.getString(cursor.getColumnIndex("wh_id")));
                        // min_qty, max_qty, on_hand and for_sale are converted to BigDecimal. The
                        // other on_* quantities are copied as strings, so callers see mixed types.
                        setData.put("min_qty", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("min_qty"))));
                        setData.put("max_qty", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("max_qty"))));
                        setData.put("on_booking", cursor.getString(cursor.getColumnIndex("on_booking")));
                        setData.put("on_request", cursor.getString(cursor.getColumnIndex("on_request")));
                        setData.put("on_issue", cursor.getString(cursor.getColumnIndex("on_issue")));
                        setData.put("on_received", cursor.getString(cursor.getColumnIndex("on_received")));
                        setData.put("on_pack", cursor.getString(cursor.getColumnIndex("on_pack")));
                        setData.put("on_cut", cursor.getString(cursor.getColumnIndex("on_cut")));
                        setData.put("on_borrow", cursor.getString(cursor.getColumnIndex("on_borrow")));
                        setData.put("on_count", cursor.getString(cursor.getColumnIndex("on_count")));
                        setData.put("on_adjust", cursor.getString(cursor.getColumnIndex("on_adjust")));
                        setData.put("on_transfer", cursor.getString(cursor.getColumnIndex("on_transfer")));
                        setData.put("on_hand", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("on_hand"))));
                        setData.put("on_ex_transfer", cursor.getString(cursor.getColumnIndex("on_ex_transfer")));
                        setData.put("on_in_transfer", cursor.getString(cursor.getColumnIndex("on_in_transfer")));
                        setData.put("on_event", cursor.getString(cursor.getColumnIndex("on_event")));
                        setData.put("for_sale", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("for_sale"))));
                        jsonArray.put(i,setData);
                        cursor.moveToNext();
                        // Prints every finished row to standard output as it is added.
                        System.out.println(setData);
                    }
                }
            }
            setData = new JSONObject();
            // Wraps the rows under "ARRAY", matching the shape of the other list methods.
            setData.put("ARRAY", jsonArray);

            System.out.println(setData);
            // The code depends on whether the cursor has a first row, not on the array's length.
            if (cursor != null && cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว :)",setData);
            }
            else{
                return ErrorLogic.returnJson(-2,"ไม่พบข้อมูลที่ค้นหา :(",null);
            }

        }catch (Exception e){
            // The exception message is dropped here, unlike in NEW_get_itemInfo_edit, which
            // appends it.
            return ErrorLogic.returnJson(-3,"เกิดการผิดพลาดจาก NEW_search :(",null);
        }
    }

    /**
     * Looks up one active item by outlet_item_id and item_id together with its feature and
     * warehouse data. On success it returns the row object itself as the data, not an "ARRAY"
     * wrapper, with code 1. It returns -1 when nothing matches and -2 on an exception.
     */
    public static JSONObject NEW_get_itemInfo_edit(String outlet_item_id, String item_id,SQLiteDatabase db){

        JSONArray jsonArray = new JSONArray();
        try
        {
            // ifnull turns a missing feature row into chk_qty 0, so getString later yields "0" and
            // the key is always present. Warehouse columns can still be NULL when there is no
            // m_item_wh row.
            String sql = "SELECT  mi.*, ifnull(mif.chk_qty, 0) chk_qty,"
                    + "miw.wh_id,"
                    + "miw.min_qty,"
                    + "miw.max_qty,"
                    + "miw.on_booking,"
                    + "miw.on_request,"
                    + "miw.on_issue,"
                    + "miw.on_received,"
                    + "miw.on_pack,"
                    + "miw.on_cut,"
                    + "miw.on_borrow,"
                    + "miw.on_count,"
                    + "miw.on_adjust,"
                    + "miw.on_transfer,"
                    + "miw.on_hand,"
                    + "miw.on_ex_transfer,"
                    + "miw.on_in_transfer,"
                    + "miw.on_event,"
                    + "miw.for_sale "
                    + "FROM m_item mi "
                    + "LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id AND mi.item_id = mif.item_id "
                    + "LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id AND mi.item_id = miw.item_id "
                    + " WHERE mi.outlet_item_id = ? AND (mi.inactive = 0 OR mi.inactive = 'false')"
                    + " AND mi.item_id = ?" ;

            System.out.println("DATAITEM"+sql);
            // The ids are bound as strings in the order outlet_item_id, then item_id, matching the
            // placeholder order in the WHERE clause.
            Cursor cursor = db.rawQuery(sql, new String[]{outlet_item_id, item_id});
            if (cursor != null){
                if(cursor.moveToFirst()){
                    // Each pass replaces setData and nothing is appended anywhere. If the joins
                    // produce several rows, for instance two m_item_wh rows for the item, only the
                    // last one is returned.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                        setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                        setData.put("ref_item_id", cursor.getString(cursor.getColumnIndex("ref_item_id")));
                        setData.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                        setData.put("ipu_code", cursor.getString(cursor.getColumnIndex("ipu_code")));
                        setData.put("barcode", cursor.getString(cursor.getColumnIndex("barcode")));
                        setData.put("it_type_id", cursor.getString(cursor.getColumnIndex("it_type_id")));
                        setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                        setData.put("item_name1", cursor.getString(cursor.getColumnIndex("item_name1")));
                        setData.put("item_name2", cursor.getString(cursor.getColumnIndex("item_name2")));
                        setData.put("item_name3", cursor.getString(cursor.getColumnIndex("item_name3")));
                        setData.put("item_name4", cursor.getString(cursor.getColumnIndex("item_name4")));
                        setData.put("item_name5", cursor.getString(cursor.getColumnIndex("item_name5")));
                        setData.put("item_desc", cursor.getString(cursor.getColumnIndex("item_desc")));
                        setData.put("ic_id", cursor.getString(cursor.getColumnIndex("ic_id")));
                        setData.put("ig_id", cursor.getString(cursor.getColumnIndex("ig_id")));
                        setData.put("isg_id", cursor.getString(cursor.getColumnIndex("isg_id")));
                        setData.put("remark", cursor.getString(cursor.getColumnIndex("remark")));
                        setData.put("price", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("price"))));
                        setData.put("cost", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("cost"))));
                        setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local")));
                        setData.put("link_name", cursor.getString(cursor.getColumnIndex("link_name")));
                        setData.put("link_path", cursor.getString(cursor.getColumnIndex("link_path")));
                        setData.put("unit_id", cursor.getString(cursor.getColumnIndex("unit_id")));
                        setData.put("unit_name", cursor.getString(cursor.getColumnIndex("unit_name")));
                        setData.put("order_type", cursor.getString(cursor.getColumnIndex("order_type")));
                        setData.put("inclusive", cursor.getString(cursor.getColumnIndex("inclusive")));
                        setData.put("auto_recal", cursor.getString(cursor.getColumnIndex("auto_recal")));
                        setData.put("reg_outlet_id", cursor.getString(cursor.getColumnIndex("reg_outlet_id")));
                        setData.put("reg_member_id", cursor.getString(cursor.getColumnIndex("reg_member_id")));
                        setData.put("reg_owner_id", cursor.getString(cursor.getColumnIndex("reg_owner_id")));
                        setData.put("cap_amt", cursor.getString(cursor.getColumnIndex("cap_amt")));
                        setData.put("cap_unit_id", cursor.getString(cursor.getColumnIndex("cap_unit_id")));
                        setData.put("cap_unit_name", cursor.getString(cursor.getColumnIndex("cap_unit_name")));
                        setData.put("wsp_id", cursor.getString(cursor.getColumnIndex("wsp_id")));
                        setData.put("inactive", cursor.getString(cursor.getColumnIndex("inactive")));
                        setData.put("create_by", cursor.getString(cursor.getColumnIndex("create_by")));
                        setData.put("create_date", cursor.getString(cursor.getColumnIndex("create_date")));
                        setData.put("edit_by", cursor.getString(cursor.getColumnIndex("edit_by")));
                        setData.put("edit_date", cursor.getString(cursor.getColumnIndex("edit_date")));
                        setData.put("chk_qty", cursor.getString(cursor.getColumnIndex("chk_qty")));
                        setData.put("wh_id", cursor.getString(cursor.getColumnIndex("wh_id")));
                        setData.put("min_qty", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("min_qty"))));
                        setData.put("max_qty", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("max_qty"))));
                        setData.put("on_booking", cursor.getString(cursor.getColumnIndex("on_booking")));
                        setData.put("on_request", cursor.getString(cursor.getColumnIndex("on_request")));
                        setData.put("on_issue", cursor.getString(cursor.getColumnIndex("on_issue")));
                        setData.put("on_received", cursor.getString(cursor.getColumnIndex("on_received")));
                        setData.put("on_pack", cursor.getString(cursor.getColumnIndex("on_pack")));
                        setData.put("on_cut", cursor.getString(cursor.getColumnIndex("on_cut")));
                        setData.put("on_borrow", cursor.getString(cursor.getColumnIndex("on_borrow")));
                        setData.put("on_count", cursor.getString(cursor.getColumnIndex("on_count")));
                        setData.put("on_adjust", cursor.getString(cursor.getColumnIndex("on_adjust")));
                        setData.put("on_transfer", cursor.getString(cursor.getColumnIndex("on_transfer")));
                        setData.put("on_hand", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("on_hand"))));
                        setData.put("on_ex_transfer", cursor.getString(cursor.getColumnIndex("on_ex_transfer")));
                        setData.put("on_in_transfer", cursor.getString(cursor.getColumnIndex("on_in_transfer")));
                        setData.put("on_event", cursor.getString(cursor.getColumnIndex("on_event")));
                        setData.put("for_sale", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("for_sale"))));
                        cursor.moveToNext();
                        System.out.println(setData);
                    }
                }
            }
            // Closes the caller's database before returning, and on this path also when nothing
            // was found. The caller must open a new handle before any further query.
            if (cursor != null && cursor.moveToFirst()) {
                db.close();
                cursor.close();
                // The data argument is the single row object, not an array.
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ", setData);
            } else {
                db.close();
                cursor.close();
                return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
            }

        }catch (Exception ex){
            // Includes ex.getMessage in the message text. The database is not closed on this path.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด NEW_get_itemInfo_edit  : " +
                    ex.getMessage(), null);

        }


    }

    /**
     * Sets price on every m_item row matching both ids. The result code is 1 when at least one row
     * changed, -1 when none did, and -2 on an exception. The finally block closes db on every
     * path.
     */
    public  static JSONObject updatePrice(Long outletItemId, Long ItemId, Double priceValue
            ,SQLiteDatabase db){
        try{
        ContentValues values = new ContentValues();
        // priceValue is stored as given. A null Double writes NULL into the column.
        values.put(price,priceValue);

        // The ids are concatenated into the clause rather than bound; 3 and 17 give
        // "outlet_item_id = 3 AND item_id = 17". A null Long becomes the text null, the comparison
        // is never true, and the result is -1.
        String where = "outlet_item_id = "+outletItemId+
                " AND item_id = "+ItemId;
        // update returns the number of rows it changed. The where clause already carries its
        // values, so whereArgs is null.
        long count = db.update(TABLE_NAME,
                values,
                where,
                null);
        // Any count of one or more counts as success. Two rows sharing both ids would still return
        // 1.
        if (count >= 1) {
            return ErrorLogic.returnJson(1, "ปรับปรุงข้อมูลสำเร็จ", null);
        } else {
            return ErrorLogic.returnJson(-1, "ปรับปรุงข้อมูลสำไม่สำเร็จ",
                    null);
        }
        }catch (Exception ex){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก UpdatePrice ", null);
        }finally {
            // Runs after either return or the catch, so the caller's database is closed whatever
            // the result.
            db.close();
        }
    }

    /**
     * Performs no work and returns null rather than a returnJson object, so callers receive no
     * status code.
     */
    public static JSONObject InsertPackage(){
        return null;
    }

}

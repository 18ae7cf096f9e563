/*
 * Reads stock data from the local SQLite tables and wraps it in the result objects built by
 * ErrorLogic.returnJson. NEW_get_item_all joins active rows of m_item with their feature and
 * warehouse rows and returns every joined row as one JSON object inside an "ARRAY" entry.
 * NEW_up_stock reads the m_item_wh rows of one outlet item, takes the last row it read, recomputes
 * on_hand and for_sale from it and the new pack quantity, and writes those values back with
 * min_qty. Both methods build their row objects in the shared static setData field and report
 * failures as negative codes rather than by throwing.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemStockLogic {
    /**
     * Shared by both methods and replaced with a new object for each row read; after the row loop
     * in NEW_up_stock it still holds the last row, and the stock calculation reads from it.
     */
    private static JSONObject setData;
    /**
     * ดึงข้อมูลสินค้าทั้งหมดจากฐานข้อมูล
     * */
    public static JSONObject NEW_get_item_all(SQLiteDatabase db){
        Cursor cursor;
        try {
            JSONArray itemArray = new JSONArray();
            // An item with several m_item_wh rows appears once per warehouse. Warehouse columns
            // join only when the item has no m_item_feature row or its chk_qty is 1; otherwise
            // they come back NULL. The inactive test accepts both the integer 0 and the text
            // 'false'.
            String query = "SELECT  mi.*,mif.chk_qty,miw.wh_id,miw.min_qty,miw.max_qty,miw.on_booking,miw.on_request,miw.on_issue,miw.on_received,miw.on_pack,miw.on_cut,miw.on_borrow,miw.on_count,miw.on_adjust,miw.on_transfer,miw.on_hand,miw.on_ex_transfer,miw.on_in_transfer,miw.on_event,miw.for_sale " +
                    " FROM m_item mi" +
                    " LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id AND mi.item_id = mif.item_id" +
                    " LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id AND mi.item_id = miw.item_id AND IFNULL(mif.chk_qty,1) = 1" +
                    " WHERE (mi.inactive = 0 OR mi.inactive = 'false')";
            System.out.println(query);
            // The cursor is walked with moveToFirst and then moveToNext once per loop pass, so the
            // loop count equals getCount.
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int s = 0; s < cursor.getCount(); s++) {
                    setData = new JSONObject();
                    // A NULL column gives a null string here, and org.json drops a key whose value
                    // is null, so absent columns such as wh_id on an unjoined item are missing
                    // keys rather than null entries.
                    setData.put("outlet_item_id", cursor.getString(cursor.getColumnIndex("outlet_item_id")));
                    setData.put("item_id", cursor.getString(cursor.getColumnIndex("item_id"))) ;
                    setData.put("ref_item_id", cursor.getString(cursor.getColumnIndex("ref_item_id"))) ;
                    setData.put("item_code", cursor.getString(cursor.getColumnIndex("item_code"))) ;
                    setData.put("ipu_code", cursor.getString(cursor.getColumnIndex("ipu_code"))) ;
                    setData.put("barcode", cursor.getString(cursor.getColumnIndex("barcode"))) ;
                    setData.put("it_type_id", cursor.getString(cursor.getColumnIndex("it_type_id"))) ;
                    setData.put("item_name", cursor.getString(cursor.getColumnIndex("item_name"))) ;
                    setData.put("item_name1", cursor.getString(cursor.getColumnIndex("item_name1"))) ;
                    setData.put("item_name2", cursor.getString(cursor.getColumnIndex("item_name2"))) ;
                    setData.put("item_name3", cursor.getString(cursor.getColumnIndex("item_name3"))) ;
                    setData.put("item_name4", cursor.getString(cursor.getColumnIndex("item_name4"))) ;
                    setData.put("item_name5", cursor.getString(cursor.getColumnIndex("item_name5"))) ;
                    setData.put("item_desc", cursor.getString(cursor.getColumnIndex("item_desc"))) ;
                    setData.put("ic_id", cursor.getString(cursor.getColumnIndex("ic_id"))) ;
                    setData.put("ig_id", cursor.getString(cursor.getColumnIndex("ig_id"))) ;
                    setData.put("isg_id", cursor.getString(cursor.getColumnIndex("isg_id"))) ;
                    setData.put("remark", cursor.getString(cursor.getColumnIndex("remark")));
                    // Numeric columns read through getDouble are wrapped with BigDecimal.valueOf,
                    // so the JSON value keeps the double's decimal text, for example 12.5 rather
                    // than a long binary expansion.
                    setData.put("price", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("price"))));
                    setData.put("cost", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("cost"))));
                    setData.put("pic_path", cursor.getString(cursor.getColumnIndex("pic_path"))) ;
                    setData.put("pic_path_local", cursor.getString(cursor.getColumnIndex("pic_path_local"))) ;
                    setData.put("link_name", cursor.getString(cursor.getColumnIndex("link_name"))) ;
                    setData.put("link_path", cursor.getString(cursor.getColumnIndex("link_path"))) ;
                    setData.put("unit_id", cursor.getString(cursor.getColumnIndex("unit_id"))) ;
                    setData.put("unit_name", cursor.getString(cursor.getColumnIndex("unit_name"))) ;
                    setData.put("order_type", cursor.getString(cursor.getColumnIndex("order_type"))) ;
                    setData.put("inclusive", cursor.getString(cursor.getColumnIndex("inclusive"))) ;
                    setData.put("auto_recal", cursor.getString(cursor.getColumnIndex("auto_recal"))) ;
                    setData.put("reg_outlet_id", cursor.getString(cursor.getColumnIndex("reg_outlet_id")));
                    setData.put("reg_member_id", cursor.getString(cursor.getColumnIndex("reg_member_id"))) ;
                    setData.put("reg_owner_id", cursor.getString(cursor.getColumnIndex("reg_owner_id"))) ;
                    setData.put("cap_amt", cursor.getString(cursor.getColumnIndex("cap_amt"))) ;
                    setData.put("cap_unit_id", cursor.getString(cursor.getColumnIndex("cap_unit_id")));
                    setData.put("cap_unit_name", cursor.getString(cursor.getColumnIndex("cap_unit_name")));
                    setData.put("wsp_id", cursor.getString(cursor.getColumnIndex("wsp_id"))) ;
                    setData.put("inactive", cursor.getString(cursor.getColumnIndex("inactive"))) ;
                    setData.put("create_by", cursor.getString(cursor.getColumnIndex("create_by"))) ;
                    setData.put("create_date", cursor.getString(cursor.getColumnIndex("create_date"))) ;
                    setData.put("edit_by", cursor.getString(cursor.getColumnIndex("edit_by"))) ;
                    setData.put("edit_date", cursor.getString(cursor.getColumnIndex("edit_date"))) ;
                    setData.put("chk_qty", cursor.getString(cursor.getColumnIndex("chk_qty"))) ;
                    setData.put("wh_id", cursor.getString(cursor.getColumnIndex("wh_id"))) ;
                    setData.put("min_qty", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("min_qty"))));
                    setData.put("max_qty", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("max_qty"))));
                    setData.put("on_booking", cursor.getString(cursor.getColumnIndex("on_booking"))) ;
                    setData.put("on_request", cursor.getString(cursor.getColumnIndex("on_request"))) ;
                    setData.put("on_issue", cursor.getString(cursor.getColumnIndex("on_issue"))) ;
                    setData.put("on_received", cursor.getString(cursor.getColumnIndex("on_received"))) ;
                    setData.put("on_pack", cursor.getString(cursor.getColumnIndex("on_pack"))) ;
                    setData.put("on_cut", cursor.getString(cursor.getColumnIndex("on_cut"))) ;
                    setData.put("on_borrow", cursor.getString(cursor.getColumnIndex("on_borrow"))) ;
                    setData.put("on_count", cursor.getString(cursor.getColumnIndex("on_count"))) ;
                    setData.put("on_adjust", cursor.getString(cursor.getColumnIndex("on_adjust"))) ;
                    setData.put("on_transfer", cursor.getString(cursor.getColumnIndex("on_transfer"))) ;
                    setData.put("on_hand", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("on_hand"))));
                    setData.put("on_ex_transfer", cursor.getString(cursor.getColumnIndex("on_ex_transfer"))) ;
                    setData.put("on_in_transfer", cursor.getString(cursor.getColumnIndex("on_in_transfer"))) ;
                    setData.put("on_event", cursor.getString(cursor.getColumnIndex("on_event"))) ;
                    setData.put("for_sale", BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("for_sale"))));
                    // The index is the loop counter, so the array keeps the cursor's row order.
                    itemArray.put(s, setData);
                    cursor.moveToNext();
                    System.out.println(setData) ;
                }
            }
            // setData is reused here as the payload wrapper, replacing the last row object.
            setData = new JSONObject();
            setData.put("ARRAY", itemArray);
            // moveToFirst is called again only to tell an empty result from a non-empty one. With
            // no rows, the empty itemArray is dropped and -1 is returned.
            if (cursor != null && cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
            }
        } catch (Exception e) {
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด NEW_get_itemInfo : "+ e, null);
        }
    }
    /**
     * อัพเดทจำนวน item_quantity
     * */
    public static JSONObject NEW_up_stock(long outlet_item_id,long outlet_id, long item_id, double on_pack, double min_qty, SQLiteDatabase db){
        try{
            ContentValues cv = new ContentValues();
            JSONArray finalarray = new JSONArray();
            // The three ids are longs joined straight into the SQL, so only numeric text reaches
            // the query.
            String query = "SELECT * FROM m_item_wh WHERE outlet_id = "+outlet_id+" AND outlet_item_id = "+outlet_item_id+" AND item_id = "+item_id+"";
            System.out.println(query);
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put("wh_id", cursor.getString(cursor.getColumnIndex("wh_id")));
                    setData.put("min_qty", cursor.getString(cursor.getColumnIndex("min_qty"))) ;
                    setData.put("max_qty", cursor.getString(cursor.getColumnIndex("max_qty"))) ;
                    setData.put("on_booking", cursor.getString(cursor.getColumnIndex("on_booking"))) ;
                    setData.put("on_request", cursor.getString(cursor.getColumnIndex("on_request"))) ;
                    setData.put("on_issue", cursor.getString(cursor.getColumnIndex("on_issue"))) ;
                    setData.put("on_received", cursor.getString(cursor.getColumnIndex("on_received"))) ;
                    // on_pack, on_hand and for_sale are stored as doubles. They are read back
                    // below through getString and parsed, which works because org.json turns the
                    // number into its text.
                    setData.put("on_pack", cursor.getDouble(cursor.getColumnIndex("on_pack")));
                    setData.put("on_cut", cursor.getString(cursor.getColumnIndex("on_cut"))) ;
                    setData.put("on_borrow", cursor.getString(cursor.getColumnIndex("on_borrow"))) ;
                    setData.put("on_count", cursor.getString(cursor.getColumnIndex("on_count"))) ;
                    setData.put("on_adjust", cursor.getString(cursor.getColumnIndex("on_adjust"))) ;
                    setData.put("on_transfer", cursor.getString(cursor.getColumnIndex("on_transfer"))) ;
                    setData.put("on_hand", cursor.getDouble(cursor.getColumnIndex("on_hand")));
                    setData.put("on_ex_transfer", cursor.getString(cursor.getColumnIndex("on_ex_transfer"))) ;
                    setData.put("on_in_transfer", cursor.getString(cursor.getColumnIndex("on_in_transfer"))) ;
                    setData.put("on_event", cursor.getString(cursor.getColumnIndex("on_event"))) ;
                    setData.put("for_sale", cursor.getDouble(cursor.getColumnIndex("for_sale")));
                    finalarray.put(i, setData);
                    cursor.moveToNext();
                    System.out.println(setData);
                }
            }

            // New on_hand is stored on_hand plus the new pack quantity minus stored for_sale. For
            // example, stored on_hand 10, for_sale 4 and on_pack argument 6 give 10 + (6 - 4) =
            // 12.
            double on_hand = (Double.parseDouble(setData.getString("on_hand")) + (on_pack - Double.parseDouble(setData.getString("for_sale"))));
            // New for_sale repeats the on_hand formula and then subtracts the stored on_pack. With
            // the numbers above and a stored on_pack of 2, it is 12 - 2 = 10.
            cv.put("for_sale",(Double.parseDouble(setData.getString("on_hand")) + (on_pack - Double.parseDouble(setData.getString("for_sale")))) - Double.parseDouble(setData.getString("on_pack")));
            cv.put("on_hand",on_hand);
            // min_qty is written as given, replacing the stored value on every matched row.
            cv.put("min_qty",min_qty);
            // The update filters only on item_id and outlet_id, and rt is the number of rows it
            // changed.
            int rt = db.update("m_item_wh", cv, "item_id" + " = '" + item_id + "'" + " AND " + "outlet_id" + " = '" +outlet_id+ "'",
                    null);
            if (rt >= 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ ",null);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก NEW_up_stock : "+e,null);
        }
    }
}

/*
 * Reads item master rows from the local SQLite table m_item and turns each cursor row into a
 * JSONObject inside a JSONArray. Some queries add m_item_feature and m_item_wh through left joins.
 * Each public method builds a query, walks the cursor from the first row to the last, and wraps
 * the array under the key "ARRAY". The result goes to ErrorLogic.returnJson with a positive code
 * when the cursor has rows, a negative code when it is empty, and another negative code when
 * anything throws. The static setData field is shared scratch space that every method overwrites,
 * once per row and again for the wrapper. The column-name constants also serve as JSON keys, so
 * each output key equals its SQL column name.
 */
package com.britelin.dbd.BussinessLogic.Item;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemLookupLogic {
    /**
     * Holds the row object while a row is built, then holds the "ARRAY" wrapper. Every method here
     * overwrites it, and no method reads a value left from an earlier call.
     */
    private static JSONObject setData;
    /**
     * Used as the table name and also as the column qualifier in searchAll and
     * searchitem_by_ol_id. getAllItemtem_by_ol_id writes m_item and its alias mi literally, so
     * changing this value does not reach that method.
     */
    private static String TABLE_NAME = "m_item";

    /**
     * Each of these strings is both the column name passed to getColumnIndex and the key written
     * into the JSON row. Renaming one changes the cursor lookup and the output key together.
     */
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String item_code = "item_code";
    private static String ipu_code = "ipu_code";
    private static String barcode = "barcode";
    private static String it_type_id = "it_type_id";
    private static String item_name = "item_name";
    private static String item_name1 = "item_name1";
    private static String item_name2 = "item_name2";
    private static String item_name3 = "item_name3";
    private static String item_name4 = "item_name4";
    private static String item_name5 = "item_name5";
    private static String item_desc = "item_desc";
    private static String ic_id = "ic_id";
    private static String ig_id = "ig_id";
    private static String isg_id = "isg_id";
    private static String remark = "remark";
    private static String price = "price";
    private static String cost = "cost";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String link_name = "link_name";
    private static String link_path = "link_path";
    private static String unit_id = "unit_id";
    private static String order_type = "order_type";
    private static String inclusive = "inclusive";
    private static String auto_recal = "auto_recal";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";


    /**
     * Finds active items whose barcode, item_code or item_name contains searchStr anywhere. Each
     * row also gets chk_qty from m_item_feature and a computed for_sale from m_item_wh. The result
     * code is 1 with rows, -1 when nothing matches, and -2 on any exception.
     */
    public static JSONObject searchAll(String searchStr, SQLiteDatabase db) {
        JSONArray dataArr = new JSONArray();
        Cursor c = null;
        try {
            // The left joins keep items that have no feature or warehouse row; their chk_qty and
            // for_sale come back NULL and are handled below. for_sale is on_hand minus on_pack
            // cast to real, so 10 on hand and 3 packed gives 7.0, and a missing warehouse row
            // gives NULL. inactive is cast to INTEGER before the comparison with 0, so a stored
            // '0' text also passes.
            String query = "select "+TABLE_NAME+".*, ife.chk_qty, cast((iwh.on_hand - iwh.on_pack) as real) for_sale from "+TABLE_NAME+" " +
                    "left join m_item_feature ife on "+TABLE_NAME+"."+outlet_item_id+" = ife."+outlet_item_id+" and "+TABLE_NAME+"."+item_id+" = ife."+item_id+" " +
                    "left join m_item_wh iwh on "+TABLE_NAME+"."+outlet_item_id+" = iwh."+outlet_item_id+" and "+TABLE_NAME+"."+item_id+" = iwh."+item_id+" " +
                    "where ("+TABLE_NAME+"."+barcode+" like '%' || ? || '%' or "+TABLE_NAME+"."+item_code+" like '%' || ? || '%' or "+TABLE_NAME+"."+item_name+" like '%' || ? || '%') " +
                    "and cast("+TABLE_NAME+"."+inactive+" as INTEGER) = 0";
            // String.valueOf turns a null searchStr into the text "null". A null search therefore
            // does not throw; it matches items that contain those four letters.
            String keyword = String.valueOf(searchStr);
            // The same keyword is bound once for each of the three LIKE placeholders. The
            // surrounding '%' is added in SQL, so any % or _ inside the keyword still acts as a
            // wildcard.
            c = db.rawQuery(query, new String[]{keyword, keyword, keyword});
            if (c != null && c.moveToFirst()){
                // The row count is taken once. Each pass reads the current row and then calls
                // moveToNext, so index i always equals the row's position in the result.
                int count = c.getCount();
                for (int i = 0; i < count; i++) {
                    setData = new JSONObject();
                    setData.put(outlet_item_id,c.getString(c.getColumnIndex(outlet_item_id)));
                    setData.put(item_id,c.getString(c.getColumnIndex(item_id)));
                    setData.put(item_code,c.getString(c.getColumnIndex(item_code)));
                    setData.put(ipu_code,c.getString(c.getColumnIndex(ipu_code)));
                    setData.put(barcode,c.getString(c.getColumnIndex(barcode)));
                    setData.put(it_type_id,c.getString(c.getColumnIndex(it_type_id)));
                    setData.put(item_name,c.getString(c.getColumnIndex(item_name)));
                    setData.put(item_name1,c.getString(c.getColumnIndex(item_name1)));
                    setData.put(item_name2,c.getString(c.getColumnIndex(item_name2)));
                    setData.put(item_name3,c.getString(c.getColumnIndex(item_name3)));
                    setData.put(item_name4,c.getString(c.getColumnIndex(item_name4)));
                    setData.put(item_name5,c.getString(c.getColumnIndex(item_name5)));
                    setData.put(item_desc,c.getString(c.getColumnIndex(item_desc)));
                    setData.put(ic_id,c.getString(c.getColumnIndex(ic_id)));
                    setData.put(ig_id,c.getString(c.getColumnIndex(ig_id)));
                    setData.put(isg_id,c.getString(c.getColumnIndex(isg_id)));
                    setData.put(remark,c.getString(c.getColumnIndex(remark)));
                    // price and cost are read as doubles and wrapped with BigDecimal.valueOf,
                    // which goes through the double's string form. A stored 12.5 therefore comes
                    // out as 12.5, not as a long binary expansion.
                    setData.put(price,BigDecimal.valueOf(c.getDouble(c.getColumnIndex(price))));
                    setData.put(cost,BigDecimal.valueOf(c.getDouble(c.getColumnIndex(cost))));
                    setData.put(pic_path,c.getString(c.getColumnIndex(pic_path)));
                    setData.put(pic_path_local,c.getString(c.getColumnIndex(pic_path_local)));
                    setData.put(link_name,c.getString(c.getColumnIndex(link_name)));
                    setData.put(link_path,c.getString(c.getColumnIndex(link_path)));
                    setData.put(unit_id,c.getString(c.getColumnIndex(unit_id)));
                    setData.put(order_type,c.getString(c.getColumnIndex(order_type)));
                    setData.put(inclusive,c.getString(c.getColumnIndex(inclusive)));
                    setData.put(auto_recal,c.getString(c.getColumnIndex(auto_recal)));
                    setData.put(inactive,c.getString(c.getColumnIndex(inactive)));
                    setData.put(create_by,c.getString(c.getColumnIndex(create_by)));
                    setData.put(create_date,c.getString(c.getColumnIndex(create_date)));
                    setData.put(edit_by,c.getString(c.getColumnIndex(edit_by)));
                    setData.put(edit_date,c.getString(c.getColumnIndex(edit_date)));
                    // chk_qty becomes a boolean that is true only when the stored text is exactly
                    // "1". For example, "1" gives true, while "0" or "true" gives false. A NULL
                    // value, which appears when there is no feature row, also gives false.
                    if (!c.isNull(c.getColumnIndex("chk_qty"))) {
                        setData.put("chk_qty", Boolean.parseBoolean(c.getString(c.getColumnIndex("chk_qty")).equals("1") ? "true" : "false"));
                    } else {
                        setData.put("chk_qty", false);
                    }
                    // for_sale stays numeric when present. When it is NULL the put below passes a
                    // null value, and org.json's put removes the key, so the row simply has no
                    // for_sale entry.
                    if (!c.isNull(c.getColumnIndex("for_sale"))) {
                        setData.put("for_sale", BigDecimal.valueOf(c.getDouble(c.getColumnIndex("for_sale"))));
                    } else {
                        setData.put("for_sale", null);
                    }
                    // Putting at index i in ascending order from 0 fills the array the same way an
                    // append would.
                    dataArr.put(i,setData);
                    c.moveToNext();
                }
            }
            // The row objects are finished, so setData is reused for the wrapper that holds them
            // under "ARRAY".
            setData = new JSONObject();
            setData.put("ARRAY",dataArr);
            // The result code depends on whether the cursor can move to its first row again, which
            // means whether the query returned any row. It does not depend on the size of dataArr.
            if (c != null && c.moveToFirst()){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว :)",setData);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่พบข้อมูลที่ค้นหา :(",null);
            }
        }catch (Exception e){
            // Any exception from the query, a column lookup or a JSON put ends here. Rows already
            // read are dropped and no data is returned.
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก searchItem :(",null);
        }
    }

    /**
     * Returns every m_item row, active and inactive alike, with no filter and no join. This method
     * uses its own codes: 2 with rows, -2 for an empty table, and -4 on an exception.
     */
    public static JSONObject selectAll(SQLiteDatabase db){
        JSONArray dataArr = new JSONArray();
        Cursor c = null;
        try {
            // Selects "*" with no selection, grouping, ordering or limit, so row order is whatever
            // SQLite produces.
            c = db.query(TABLE_NAME, new String[] { "*" }, null, null, null,  null, null, null);

            if (c!= null && c.moveToFirst()){
                int count = c.getCount();

                for (int i = 0; i < count; i++) {
                    setData = new JSONObject();
                    // Each column the loop reads must exist in m_item. A missing name makes
                    // getColumnIndex return -1, the read fails, and the call ends with -4.
                    setData.put(outlet_item_id,c.getString(c.getColumnIndex(outlet_item_id)));
                    setData.put(item_id,c.getString(c.getColumnIndex(item_id)));
                    setData.put(item_code,c.getString(c.getColumnIndex(item_code)));
                    setData.put(ipu_code,c.getString(c.getColumnIndex(ipu_code)));
                    setData.put(barcode,c.getString(c.getColumnIndex(barcode)));
                    setData.put(it_type_id,c.getString(c.getColumnIndex(it_type_id)));
                    setData.put(item_name,c.getString(c.getColumnIndex(item_name)));
                    setData.put(item_name1,c.getString(c.getColumnIndex(item_name1)));
                    setData.put(item_name2,c.getString(c.getColumnIndex(item_name2)));
                    setData.put(item_name3,c.getString(c.getColumnIndex(item_name3)));
                    setData.put(item_name4,c.getString(c.getColumnIndex(item_name4)));
                    setData.put(item_name5,c.getString(c.getColumnIndex(item_name5)));
                    setData.put(item_desc,c.getString(c.getColumnIndex(item_desc)));
                    setData.put(ic_id,c.getString(c.getColumnIndex(ic_id)));
                    setData.put(ig_id,c.getString(c.getColumnIndex(ig_id)));
                    setData.put(isg_id,c.getString(c.getColumnIndex(isg_id)));
                    setData.put(remark,c.getString(c.getColumnIndex(remark)));
                    // Unlike searchAll, price and cost stay as strings here, so callers receive
                    // text such as "12.5" rather than a number.
                    setData.put(price,c.getString(c.getColumnIndex(price)));
                    setData.put(cost,c.getString(c.getColumnIndex(cost)));
                    setData.put(pic_path,c.getString(c.getColumnIndex(pic_path)));
                    setData.put(pic_path_local,c.getString(c.getColumnIndex(pic_path_local)));
                    setData.put(link_name,c.getString(c.getColumnIndex(link_name)));
                    setData.put(link_path,c.getString(c.getColumnIndex(link_path)));
                    setData.put(unit_id,c.getString(c.getColumnIndex(unit_id)));
                    setData.put(order_type,c.getString(c.getColumnIndex(order_type)));
                    setData.put(inclusive,c.getString(c.getColumnIndex(inclusive)));
                    setData.put(auto_recal,c.getString(c.getColumnIndex(auto_recal)));
                    setData.put(inactive,c.getString(c.getColumnIndex(inactive)));
                    setData.put(create_by,c.getString(c.getColumnIndex(create_by)));
                    setData.put(create_date,c.getString(c.getColumnIndex(create_date)));
                    setData.put(edit_by,c.getString(c.getColumnIndex(edit_by)));
                    setData.put(edit_date,c.getString(c.getColumnIndex(edit_date)));
                    // Every row holds only m_item columns. This method never adds chk_qty or
                    // for_sale.
                    dataArr.put(i,setData);
                    c.moveToNext();
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY",dataArr);
            if (c != null && c.moveToFirst()){
                // Code 2 marks success here, where the other methods in this class use 1. Callers
                // that test for a specific code must tell them apart.
                return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)",setData);
            }else{
                return ErrorLogic.returnJson(-2,"ไม่พบข้อมูลที่ค้นหา :(",null);
            }

        }catch (Exception e){
            return ErrorLogic.returnJson(-4,"เกิดการผิดพลาดจาก selectAll :(",null);
        }
    }

    /**
     * Fetches active rows matching both outlet_item_id and item_id taken from param, with the raw
     * chk_qty attached. The result code is 1 with rows, -1 when none match, and -2 on an
     * exception.
     */
    public static JSONObject searchitem_by_ol_id(DB_M_ITEM param, SQLiteDatabase db) {
        JSONArray dataArr = new JSONArray();
        Cursor c = null;
        try {
            // The query joins only m_item_feature, with no warehouse table, so rows from this
            // method carry no for_sale.
            String query = "select "+TABLE_NAME+".*, ife.chk_qty from "+TABLE_NAME+" " +
                    "left join m_item_feature ife on "+TABLE_NAME+"."+outlet_item_id+" = ife."+outlet_item_id+" and "+TABLE_NAME+"."+item_id+" = ife."+item_id+" " +
                    "where cast("+TABLE_NAME+"."+inactive+" as INTEGER) = 0" +
                    " and "+TABLE_NAME+"."+outlet_item_id+" = ?" +
                    " and "+TABLE_NAME+"."+item_id+" = ?";
            // Both ids are turned into text with String.valueOf and bound to the two placeholders
            // in the order outlet_item_id, then item_id.
            c = db.rawQuery(query, new String[]{String.valueOf(param.getoutlet_item_id()), String.valueOf(param.getitem_id())});
            if (c != null && c.moveToFirst()){
                int count = c.getCount();
                for (int i = 0; i < count; i++) {
                    setData = new JSONObject();
                    setData.put(outlet_item_id,c.getString(c.getColumnIndex(outlet_item_id)));
                    setData.put(item_id,c.getString(c.getColumnIndex(item_id)));
                    setData.put(item_code,c.getString(c.getColumnIndex(item_code)));
                    setData.put(ipu_code,c.getString(c.getColumnIndex(ipu_code)));
                    setData.put(barcode,c.getString(c.getColumnIndex(barcode)));
                    setData.put(it_type_id,c.getString(c.getColumnIndex(it_type_id)));
                    setData.put(item_name,c.getString(c.getColumnIndex(item_name)));
                    setData.put(item_name1,c.getString(c.getColumnIndex(item_name1)));
                    setData.put(item_name2,c.getString(c.getColumnIndex(item_name2)));
                    setData.put(item_name3,c.getString(c.getColumnIndex(item_name3)));
                    setData.put(item_name4,c.getString(c.getColumnIndex(item_name4)));
                    setData.put(item_name5,c.getString(c.getColumnIndex(item_name5)));
                    setData.put(item_desc,c.getString(c.getColumnIndex(item_desc)));
                    setData.put(ic_id,c.getString(c.getColumnIndex(ic_id)));
                    setData.put(ig_id,c.getString(c.getColumnIndex(ig_id)));
                    setData.put(isg_id,c.getString(c.getColumnIndex(isg_id)));
                    setData.put(remark,c.getString(c.getColumnIndex(remark)));
                    setData.put(price,c.getString(c.getColumnIndex(price)));
                    setData.put(cost,c.getString(c.getColumnIndex(cost)));
                    setData.put(pic_path,c.getString(c.getColumnIndex(pic_path)));
                    setData.put(pic_path_local,c.getString(c.getColumnIndex(pic_path_local)));
                    setData.put(link_name,c.getString(c.getColumnIndex(link_name)));
                    setData.put(link_path,c.getString(c.getColumnIndex(link_path)));
                    setData.put(unit_id,c.getString(c.getColumnIndex(unit_id)));
                    setData.put(order_type,c.getString(c.getColumnIndex(order_type)));
                    setData.put(inclusive,c.getString(c.getColumnIndex(inclusive)));
                    setData.put(auto_recal,c.getString(c.getColumnIndex(auto_recal)));
                    setData.put(inactive,c.getString(c.getColumnIndex(inactive)));
                    setData.put(create_by,c.getString(c.getColumnIndex(create_by)));
                    setData.put(create_date,c.getString(c.getColumnIndex(create_date)));
                    setData.put(edit_by,c.getString(c.getColumnIndex(edit_by)));
                    setData.put(edit_date,c.getString(c.getColumnIndex(edit_date)));
                    // chk_qty is copied as raw text, not as the boolean searchAll produces. When
                    // the item has no feature row the value is null, and the put removes the key.
                    setData.put("chk_qty",c.getString(c.getColumnIndex("chk_qty")));
                    dataArr.put(i,setData);
                    c.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY",dataArr);
            // The result is an array even though the lookup uses both key columns. It has one
            // element per joined row.
            if (c != null && c.moveToFirst()){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว :)",setData);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่พบข้อมูลที่ค้นหา :(",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก searchItem :(",null);
        }
    }


    /**
     * Low-stock list: active items with chk_qty '1' whose for_sale is at or below min_qty. A null
     * searchStr, or a null flagSearch when searchStr is non-empty, throws and comes back as -2.
     */
    public static JSONObject getAllItemtem_by_ol_id(SQLiteDatabase db, int outletId, String searchStr, String flagSearch) {
        // Only the row list is built here. outletId does not appear in any of the three queries.
        JSONArray dataArr = new JSONArray();
        Cursor c = null;
        try {
            String query = "";
            // args stays null in the first branch, which is acceptable because that query has no
            // placeholders.
            String[] args = null;
          // empty search: all low-stock items; empty flag: partial name/barcode match; otherwise exact barcode
          if(searchStr.equals("")){
             // The filters mif.chk_qty = '1' and miw.for_sale <= miw.min_qty are false when there
             // is no feature or warehouse row, so such items drop out even though the joins are
             // LEFT. For example, for_sale 3 with min_qty 5 passes, 5 with 5 passes, and 6 with 5
             // is excluded. for_sale here is the stored column, not the on_hand minus on_pack
             // value that searchAll computes.
             query ="select mi.item_code, mi.item_name, miw.for_sale ,mi.pic_path_local,mi.outlet_item_id,mi.item_id\n" +
                  "from m_item mi \n" +
                  "LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id AND mi.item_id = mif.item_id \n" +
                  "LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id AND mi.item_id = miw.item_id \n" +
                  "WHERE (mi.inactive = 0 OR mi.inactive = 'false') AND mif.chk_qty = '1' AND miw.for_sale <= miw.min_qty";
          }else if(flagSearch.equals("")){
             // searchStr is matched as a substring of item_name or barcode and is bound once for
             // each of the two placeholders.
             query = "select mi.item_code, mi.item_name, miw.for_sale ,mi.pic_path_local,mi.outlet_item_id,mi.item_id\n" +
                  "from m_item mi \n" +
                  "LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id AND mi.item_id = mif.item_id \n" +
                  "LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id AND mi.item_id = miw.item_id \n" +
                  "WHERE (mi.inactive = 0 OR mi.inactive = 'false') AND mif.chk_qty = '1'  AND miw.for_sale <= miw.min_qty AND (mi.item_name like '%' || ? || '%' OR mi.barcode like '%' || ? || '%')";
             args = new String[]{searchStr, searchStr};
          }else{
              // flagSearch only chooses this branch; the value compared with mi.barcode is
              // searchStr.
              query = "select mi.item_code, mi.item_name, miw.for_sale ,mi.pic_path_local,mi.outlet_item_id,mi.item_id\n" +
                      "from m_item mi \n" +
                      "LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id AND mi.item_id = mif.item_id \n" +
                      "LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id AND mi.item_id = miw.item_id \n" +
                      "WHERE (mi.inactive = 0 OR mi.inactive = 'false') AND mif.chk_qty = '1'  AND miw.for_sale <= miw.min_qty AND mi.barcode = ?";
              // This branch is an exact match, so a partial barcode finds nothing.
              args = new String[]{searchStr};
          }

            // rawQuery runs whichever query the branch picked. It receives null args only for the
            // no-placeholder query.
            c = db.rawQuery(query, args);
            if (c != null && c.moveToFirst()){
                // loop row
                int count = c.getCount();
                for (int i = 0; i < count; i++) {
                    setData = new JSONObject();
                    // The SELECT list uses no aliases, so unqualified names such as item_code
                    // resolve to the mi columns.
                    setData.put(item_code,c.getString(c.getColumnIndex(item_code)));
                    setData.put(item_name,c.getString(c.getColumnIndex(item_name)));
                    // for_sale is read by position 2, the third selected column, and returned as
                    // text. Reordering the SELECT list would change which value lands under this
                    // key.
                    setData.put("for_sale",c.getString(2));
                    setData.put(pic_path_local,c.getString(c.getColumnIndex(pic_path_local)));
                    setData.put(outlet_item_id,c.getString(c.getColumnIndex(outlet_item_id)));
                    setData.put(item_id,c.getString(c.getColumnIndex(item_id)));
                    dataArr.put(i,setData);
                    c.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY",dataArr);
            // The code is 1 when any row came back, -1 when the result is empty, and -2 from the
            // catch below.
            if (c != null && c.moveToFirst()){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว :)",setData);
            }else{
                return ErrorLogic.returnJson(-1,"ไม่พบข้อมูลที่ค้นหา :(",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก searchItem :(",null);
        }
    }
}

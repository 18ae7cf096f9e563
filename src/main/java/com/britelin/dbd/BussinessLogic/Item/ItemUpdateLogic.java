/*
 * Static helpers read and write item rows in the local SQLite m_item table and its companion
 * m_item_feature and m_item_wh tables. Each returns a status object built by
 * ErrorLogic.returnJson: 1 for success, -1 when no row was changed or found, -2 for a caught
 * exception, and -3 for a missing outlet item id. The query methods build their payload in the
 * shared static setData, which other methods also hand back. updateItemFromOnline passes each
 * downloaded record through updateItemByBarcode. Both it and updateItemByID close the database
 * they are given before returning normally, so callers must reopen it before using it again.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and setData is the only mutable field, so calls from different threads
 * all share that one object.
 */
public class ItemUpdateLogic {

    /**
     * Every statement here targets this table, except the explicit m_item_feature and m_item_wh
     * writes in updateItemByID and the join in get_wh_item.
     */
    private static String TABLE_NAME = "m_item";

    /**
     * Each constant's value equals its name and is used both as a column name in SQL and as a key
     * in the JSON built from cursor rows, so renaming a column means changing the string, not the
     * field.
     */
    private static String item_id = "item_id";
    private static String item_code = "item_code";
    private static String ipu_code = "ipu_code";
    private static String barcode = "barcode";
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
    private static String wsp_id = "wsp_id";
    private static String it_type_id = "it_type_id";
    private static String outlet_item_id = "outlet_item_id";

    /**
     * getItemIt_Type_Id and get_wh_item rebuild this for every row and again for the final
     * wrapper. DeleteAllItem and updateItemByBarcode return it as their payload, so that payload
     * is whatever the last of those queries left, or null if none has run since the class loaded.
     */
    private static JSONObject setData = null;

    public static JSONObject DeleteAllItem(SQLiteDatabase db){

        try {
            // Passing null for both the where clause and its arguments removes every row of
            // m_item; m_item_feature and m_item_wh are left untouched.
            db.delete(TABLE_NAME, null, null);
            return ErrorLogic.returnJson(1,"ลบข้อมูลสำเร็จ ",setData);
        }
        catch (Exception i) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก DeleteAllItem", null);
        }
    }

    /**
     * Overwrites the m_item row matched by both item_id and outlet_item_id, then syncs
     * m_item_feature, plus m_item_wh when chk_qty is not "0", for the same pair. No transaction
     * wraps these steps, so an exception after the m_item update, such as from a null chk_qty,
     * yields -2 while the m_item change stays written.
     */
    public static JSONObject updateItemByID(DB_M_ITEM m_item_Info, boolean change_outlet, SQLiteDatabase db){

        try {

            ContentValues val = new ContentValues();
            val.put(item_code, m_item_Info.getitem_code());
            val.put(ipu_code, m_item_Info.getipu_code());
            val.put(barcode, m_item_Info.getbarcode());
            val.put(item_name, m_item_Info.getitem_name());
            val.put(item_name1, m_item_Info.getitem_name1());
            val.put(item_name2, m_item_Info.getitem_name2());
            val.put(item_name3, m_item_Info.getitem_name3());
            val.put(item_name4, m_item_Info.getitem_name4());
            val.put(item_name5, m_item_Info.getitem_name5());
            val.put(item_desc, m_item_Info.getitem_desc());
            val.put(ic_id, m_item_Info.getic_id());
            val.put(ig_id, m_item_Info.getig_id());
            val.put(isg_id, m_item_Info.getisg_id());
            val.put(remark, m_item_Info.getremark());
            val.put(price, m_item_Info.getprice());
            val.put(cost, m_item_Info.getcost());
            val.put(pic_path, m_item_Info.getpic_path());
            val.put(pic_path_local, m_item_Info.getpic_path_local());
            val.put(link_name, m_item_Info.getlink_name());
            val.put(link_path, m_item_Info.getlink_path());
            val.put(unit_id, m_item_Info.getUnit_id());
            val.put(order_type, m_item_Info.getorder_type());
            val.put(inclusive, m_item_Info.getinclusive());
            val.put(auto_recal, m_item_Info.getauto_recal());
            // wsp_id comes from CenterParam at call time rather than from m_item_Info, so the row
            // takes whatever value CenterParam holds then.
            val.put(wsp_id, CenterParam.getWSP_ID());
            val.put(inactive, m_item_Info.getinactive());
            val.put(create_by, m_item_Info.getcreate_by());
            val.put(create_date, m_item_Info.getcreate_date());
            val.put(edit_by, m_item_Info.getedit_by());
            val.put(edit_date, m_item_Info.getedit_date());

            Log.d("UpdateVal", ""+val);

            // The same where clause and arguments are reused for m_item_feature and m_item_wh
            // below, so those tables must also have item_id and outlet_item_id columns for the
            // matches to work.
            String where = item_id+" = ?" + " AND "+outlet_item_id+" = ?";
            String[] whereArgs = new String[] { String.valueOf(m_item_Info.getitem_id()), String.valueOf(m_item_Info.getoutlet_item_id()) };
            // update returns the number of rows changed, and this count alone decides the status
            // returned at the end.
            long upd = db.update(TABLE_NAME, val, where, whereArgs);


            // Both branches write m_item_feature the same way. They differ only in m_item_wh: this
            // branch updates the existing warehouse row, and the other branch updates it or inserts
            // one when none exists.
            if (change_outlet){
                // equals is called on the getter's result, so a null chk_qty throws here and ends
                // in the -2 result.
                if(m_item_Info.getChk_qty().equals("0")) {
                    ContentValues m_item_feature = new ContentValues();

                    // outlet_item_id and item_id are written back with the same values the where
                    // clause matches, so the key stays the same and only chk_qty really changes.
                    m_item_feature.put(outlet_item_id,m_item_Info.getoutlet_item_id());
                    m_item_feature.put(item_id,m_item_Info.getitem_id());
                    m_item_feature.put("chk_qty", "0");

                    db.update("m_item_feature", m_item_feature, where, whereArgs);


                } else {
                    ContentValues m_item_feature = new ContentValues();
                    ContentValues m_item_wh = new ContentValues();

                    m_item_feature.put(outlet_item_id, m_item_Info.getoutlet_item_id());
                    m_item_feature.put(item_id, m_item_Info.getitem_id());
                    m_item_feature.put("chk_qty", "1");

                    // outlet_id is filled from the outlet item id as well. get_wh_item binds that
                    // same getter to wh.outlet_id, so it finds this row only when given the same
                    // outlet item id.
                    m_item_wh.put("outlet_id", m_item_Info.getoutlet_item_id());
                    m_item_wh.put(outlet_item_id,m_item_Info.getoutlet_item_id());
                    m_item_wh.put(item_id,m_item_Info.getitem_id());
                    m_item_wh.put("min_qty", m_item_Info.getMin_qty());
                    // On every sync, all counters except min_qty, on_pack, on_hand and for_sale
                    // are set to NULL, and on_pack is reset to 0, so values stored earlier in
                    // those columns are lost.
                    m_item_wh.putNull("max_qty");
                    m_item_wh.putNull("on_booking");
                    m_item_wh.putNull("on_request");
                    m_item_wh.putNull("on_issue");
                    m_item_wh.putNull("on_received");
                    m_item_wh.put("on_pack", 0);
                    m_item_wh.putNull("on_cut");
                    m_item_wh.putNull("on_borrow");
                    m_item_wh.putNull("on_count");
                    m_item_wh.putNull("on_adjust");
                    m_item_wh.putNull("on_transfer");
                    m_item_wh.put("on_hand", m_item_Info.getOn_hand());
                    // for_sale is copied from on_hand; for example, an on_hand of 12 makes
                    // for_sale 12, which get_wh_item later reports as FOR_SALE.
                    m_item_wh.put("for_sale", m_item_Info.getOn_hand());
                    m_item_wh.putNull("on_ex_transfer");
                    m_item_wh.putNull("on_in_transfer");
                    m_item_wh.putNull("on_event");
                    m_item_wh.putNull("edit_date");

                    db.update("m_item_feature", m_item_feature, where, whereArgs);
                    // In this branch m_item_wh is only updated; if no warehouse row matches,
                    // nothing is written and no error is reported.
                    db.update("m_item_wh", m_item_wh, where, whereArgs);

                }
            }


            else {

                String outlet = m_item_Info.getoutlet_item_id();


                m_item_Info.getitem_id();



                if (m_item_Info.getoutlet_item_id().equals(outlet)) {
                    ItemLogic.CheckMaxID(db, "outlet_item_id", m_item_Info.getoutlet_item_id());


                }
                Log.d("getChk_qty",""+m_item_Info.getChk_qty());
                if (m_item_Info.getChk_qty().equals("0")) {
                    ContentValues m_item_feature = new ContentValues();

                    m_item_feature.put(outlet_item_id, m_item_Info.getoutlet_item_id());
                    m_item_feature.put(item_id, m_item_Info.getitem_id());
                    m_item_feature.put("chk_qty", "0");

                    db.update("m_item_feature", m_item_feature, where, whereArgs);



                } else {
                    ContentValues m_item_feature = new ContentValues();
                    ContentValues m_item_wh = new ContentValues();

                    m_item_feature.put(outlet_item_id, m_item_Info.getoutlet_item_id());
                    m_item_feature.put(item_id, m_item_Info.getitem_id());
                    m_item_feature.put("chk_qty", "1");

                    m_item_wh.put("outlet_id", m_item_Info.getoutlet_item_id());
                    // The empty wh_id stays only in the insert copy, so a newly inserted warehouse
                    // row has wh_id set to the empty string.
                    m_item_wh.put("wh_id", "");
                    m_item_wh.put(outlet_item_id,m_item_Info.getoutlet_item_id());
                    m_item_wh.put(item_id,m_item_Info.getitem_id());
                    m_item_wh.put("min_qty", m_item_Info.getMin_qty());
                    m_item_wh.putNull("max_qty");
                    m_item_wh.putNull("on_booking");
                    m_item_wh.putNull("on_request");
                    m_item_wh.putNull("on_issue");
                    m_item_wh.putNull("on_received");
                    m_item_wh.put("on_pack", 0);
                    m_item_wh.putNull("on_cut");
                    m_item_wh.putNull("on_borrow");
                    m_item_wh.putNull("on_count");
                    m_item_wh.putNull("on_adjust");
                    m_item_wh.putNull("on_transfer");
                    m_item_wh.put("on_hand", m_item_Info.getOn_hand());
                    m_item_wh.put("for_sale", m_item_Info.getOn_hand());
                    m_item_wh.putNull("on_ex_transfer");
                    m_item_wh.putNull("on_in_transfer");
                    m_item_wh.putNull("on_event");
                    m_item_wh.putNull("edit_date");

                    db.update("m_item_feature", m_item_feature, where, whereArgs);
                    // An existing m_item_wh row is updated and keeps its wh_id; a row is inserted
                    // only when none exists for the item.
                    ContentValues m_item_wh_upd = new ContentValues(m_item_wh);
                    m_item_wh_upd.remove("wh_id");
                    if (db.update("m_item_wh", m_item_wh_upd, where, whereArgs) < 1) {
                        // The insert carries the same outlet_id, outlet_item_id and item_id that
                        // the where clause matches, so the next call for this item updates that
                        // row instead of inserting another.
                        db.insert("m_item_wh", null, m_item_wh);
                    }

                }

            }

            // After this close, the caller's db handle cannot be used again; any path that throws
            // before this point skips the close.
            db.close();

            // upd was captured before the companion writes, so a status of 1 confirms only the
            // m_item row, and -1 can be returned even when the feature or warehouse rows changed.
            if(upd >= 1){
                return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ ",null);
            }

            return ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ ",null);
        }
        catch (Exception i) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก updateItemByID ", null);
        }
    }

    /**
     * Updates every m_item row whose barcode matches, item_id included, so several rows sharing
     * one barcode all end up with the same item_id. Only the thirteen columns put below change;
     * alternate names, description, group ids and the rest keep their values. The database is not
     * closed here, which lets updateItemFromOnline loop over many records with one handle.
     */
    public static JSONObject updateItemByBarcode(DB_M_ITEM m_item_Info, SQLiteDatabase db){

        try {

            ContentValues val = new ContentValues();
            val.put(item_code, m_item_Info.getitem_code());
            val.put(item_name, m_item_Info.getitem_name());
            val.put(price, m_item_Info.getprice());
            val.put(it_type_id, m_item_Info.getIt_type_id());
            val.put(cost, m_item_Info.getcost());
            val.put(pic_path, m_item_Info.getpic_path());
            val.put(inclusive, m_item_Info.getinclusive());
            val.put(auto_recal, m_item_Info.getauto_recal());
            val.put(wsp_id, CenterParam.getWSP_ID());
            val.put(inactive, m_item_Info.getinactive());
            val.put(create_date, m_item_Info.getcreate_date());
            val.put(edit_date, m_item_Info.getedit_date());
            val.put(item_id, m_item_Info.getitem_id());

            // The barcode itself is not in val, so it stays as the match key, and a barcode with
            // no row gives 0 and the -1 result.
            long res = db.update(TABLE_NAME, val, " barcode = ?", new String[] { String.valueOf(m_item_Info.getbarcode()) });


            if(res >= 1){
                return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ ",setData);
            }

            return ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ ",null);
        }

        catch (Exception i) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก updateItemByBarcode ", null);
        }
    }

    /**
     * Lists active m_item rows for one outlet item id whose it_type_id is 3. A null or empty
     * outlet item id returns -3 straight away, without touching the database. Active means
     * inactive is stored as 0 or as the text 'false'.
     */
    public static JSONObject getItemIt_Type_Id(DB_M_ITEM item, SQLiteDatabase db) {
        JSONArray jsonArray = new JSONArray();
        if (item.getoutlet_item_id() != null && !item.getoutlet_item_id().equals("")) {
            try {

                String sql = "SELECT * FROM " + TABLE_NAME + " where " + outlet_item_id + " = ?" +
                        " AND " + it_type_id + " = 3"  +
                        " AND (" + inactive + " = 0 OR " + inactive + " = 'false')" ;
                Cursor c = db.rawQuery(sql, new String[] { item.getoutlet_item_id() });

                if (c != null && c.moveToFirst()) {
                    // The loop starts at the first row and moves forward after each one, so row i
                    // lands at array index i.
                    for (int i = 0; i < c.getCount(); i++) {
                        // A fresh object is needed for each row because JSONArray.put stores the
                        // reference; reusing one object would make every entry show the last row.
                        setData = new JSONObject();
                        setData.put(outlet_item_id, c.getString(c.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, c.getString(c.getColumnIndex(item_id)));
                        setData.put(item_code, c.getString(c.getColumnIndex(item_code)));
                        setData.put(ipu_code, c.getString(c.getColumnIndex(ipu_code)));
                        setData.put(barcode, c.getString(c.getColumnIndex(barcode)));
                        setData.put(it_type_id, c.getString(c.getColumnIndex(it_type_id)));
                        setData.put(item_name, c.getString(c.getColumnIndex(item_name)));
                        setData.put(item_name1, c.getString(c.getColumnIndex(item_name1)));
                        setData.put(item_name2, c.getString(c.getColumnIndex(item_name2)));
                        setData.put(item_name3, c.getString(c.getColumnIndex(item_name3)));
                        setData.put(item_name4, c.getString(c.getColumnIndex(item_name4)));
                        setData.put(item_name5, c.getString(c.getColumnIndex(item_name5)));
                        setData.put(item_desc, c.getString(c.getColumnIndex(item_desc)));
                        setData.put(ic_id, c.getString(c.getColumnIndex(ic_id)));
                        setData.put(ig_id, c.getString(c.getColumnIndex(ig_id)));
                        setData.put(isg_id, c.getString(c.getColumnIndex(isg_id)));
                        setData.put(remark, c.getString(c.getColumnIndex(remark)));
                        setData.put(price, c.getString(c.getColumnIndex(price)));
                        setData.put(cost, c.getString(c.getColumnIndex(cost)));
                        setData.put(pic_path, c.getString(c.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, c.getString(c.getColumnIndex(pic_path_local)));
                        setData.put(link_name, c.getString(c.getColumnIndex(link_name)));
                        setData.put(link_path, c.getString(c.getColumnIndex(link_path)));
                        setData.put(unit_id, c.getString(c.getColumnIndex(unit_id)));
                        setData.put(order_type, c.getString(c.getColumnIndex(order_type)));
                        setData.put(inclusive, c.getString(c.getColumnIndex(inclusive)));
                        setData.put(auto_recal, c.getString(c.getColumnIndex(auto_recal)));
                        setData.put(inactive, c.getString(c.getColumnIndex(inactive)));
                        setData.put(create_by, c.getString(c.getColumnIndex(create_by)));
                        setData.put(create_date, c.getString(c.getColumnIndex(create_date)));
                        setData.put(edit_by, c.getString(c.getColumnIndex(edit_by)));
                        setData.put(edit_date, c.getString(c.getColumnIndex(edit_date)));
                        setData.put(wsp_id, c.getString(c.getColumnIndex(wsp_id)));

                        jsonArray.put(i, setData);
                        c.moveToNext();
                    }
                }

                // setData is then replaced by the wrapper {"ARRAY": [...]}, which is what the
                // caller receives on success.
                setData = new JSONObject();
                setData.put("ARRAY", jsonArray);

                // The status is chosen by repositioning the cursor. At least one row gives 1 with
                // the wrapper; an empty result gives -1 with no payload, even though an empty
                // wrapper was built.
                if (c != null && c.moveToFirst()) {
                    return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
                } else {
                    return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่ค้นหา", null);
                }
            } catch (Exception i) {
                return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getItemByCGSG ", null);
            }
        } else {
            return ErrorLogic.returnJson(-3, "เกิดการผิดพลาดจาก it_type_id = null ", null);
        }
    }

    /**
     * Applies an array of downloaded item records to m_item by barcode, with one
     * updateItemByBarcode call per element. Returns {"result": [...]}, where entry i is that
     * call's status object with the record's barcode added. Each record must carry all twelve
     * short keys read below; a missing key throws JSONException out of this method before the
     * database is closed.
     */
    public static JSONObject updateItemFromOnline(JSONArray jsonArray, SQLiteDatabase db) throws JSONException {
        JSONArray list = new JSONArray();

        for (int i = 0; i < jsonArray.length(); i++) {
            String res_barcode = jsonArray.getJSONObject(i).getString("bc");
            String res_item_id = jsonArray.getJSONObject(i).getString("it_id");
            String res_item_code = jsonArray.getJSONObject(i).getString("it_code");
            String res_item_name = jsonArray.getJSONObject(i).getString("it_n");
            String res_it_typeid = jsonArray.getJSONObject(i).getString("it_type_id");
            String res_price = jsonArray.getJSONObject(i).getString("price");
            String res_cost = jsonArray.getJSONObject(i).getString("cost");
            String res_img = jsonArray.getJSONObject(i).getString("pic_path");
            String res_inc = jsonArray.getJSONObject(i).getString("inclusive");
            String res_arc = jsonArray.getJSONObject(i).getString("auto_recal");
            String res_ia = jsonArray.getJSONObject(i).getString("inactive");
            String res_ed = jsonArray.getJSONObject(i).getString("edate");

            // All values are passed by position, so their order must follow the DB_M_ITEM
            // constructor's parameters, which here put edate before inactive and the item id last;
            // two values swapped would fill the wrong fields without any error.
            JSONObject responseUpdate = ItemUpdateLogic.updateItemByBarcode(new DB_M_ITEM(res_item_code, res_barcode, res_it_typeid, res_item_name,
                    res_price,res_cost,res_img,res_inc,res_arc,res_ed,res_ia,res_item_id),db);
            // The barcode is added so a caller can tell which record each status belongs to. With
            // an empty input array the result list is empty, and the database is still closed.
            responseUpdate.put("barcode",res_barcode);
            list.put(i, responseUpdate);
        }
        JSONObject res_fin = new JSONObject();
        res_fin.put("result",list);

        db.close();



        return res_fin;

    }

    /**
     * Looks up for_sale and min_qty in m_item_wh for one active item at the outlet given by
     * item_info's outlet item id. The search key is chosen by which of barcode and item_code are
     * non-empty. Ordering by item_id descending with limit 1 means at most one row comes back: the
     * matching one with the highest item_id.
     */
    public static JSONObject get_wh_item(SQLiteDatabase db, DB_M_ITEM item_info, String out_id) {

        try {
            JSONArray jsonArray = new JSONArray();

            String sql_left_join ;
            String[] sql_args;
            // Barcode only: for example, barcode "A1" with item_code "" matches on it.barcode
            // alone. A null barcode or item_code throws here and gives the -2 result.
            if (!item_info.getbarcode().equals("") && item_info.getitem_code().equals("")) {
                // Casting inactive to TEXT lets both an integer 0 and a text '0' pass, and the
                // 'false' test covers rows stored as text booleans.
                sql_left_join = "SELECT wh." + "for_sale" + ", wh." + "min_qty" + " FROM " + TABLE_NAME + " AS it INNER JOIN m_item_wh AS wh ON it.item_id = wh.item_id " +
                        "WHERE wh.outlet_id = ?" + " AND " +
                        "(CAST(it." + inactive + " as TEXT) = '0' OR " + "it." + inactive + " = 'false')" +
                        " AND it.barcode = ? order by it.item_id desc limit 1";
                sql_args = new String[] { String.valueOf(item_info.getoutlet_item_id()), item_info.getbarcode() };
            } else if (item_info.getbarcode().equals("") && !item_info.getitem_code().equals("")) {
                sql_left_join = "SELECT wh." + "for_sale" + ", wh." + "min_qty" + " FROM " + TABLE_NAME + " AS it INNER JOIN m_item_wh AS wh ON it.item_id = wh.item_id " +
                        "WHERE wh.outlet_id = ?" + " AND " +
                        "(CAST(it." + inactive + " as TEXT) = '0' OR " + "it." + inactive + " = 'false')" +
                        " AND it.item_code = ? order by it.item_id desc limit 1";
                sql_args = new String[] { String.valueOf(item_info.getoutlet_item_id()), item_info.getitem_code() };
            } else {
                // Reached when both keys are set or both are empty. With both empty, the query
                // matches only rows whose barcode and item_code are both empty strings.
                sql_left_join = "SELECT wh." + "for_sale" + ", wh." + "min_qty" + " FROM " + TABLE_NAME + " AS it INNER JOIN m_item_wh AS wh ON it.item_id = wh.item_id " +
                        "WHERE wh.outlet_id = ?" + " AND " +
                        "(CAST(it." + inactive + " as TEXT) = '0' OR " + "it." + inactive + " = 'false')" +
                        " AND it.barcode = ? AND it.item_code = ? order by it.item_id desc limit 1";
                sql_args = new String[] { String.valueOf(item_info.getoutlet_item_id()), item_info.getbarcode(), item_info.getitem_code() };
            }
            System.out.println(sql_left_join);

            Cursor c_left_join = db.rawQuery(sql_left_join, sql_args);
            if (c_left_join != null && c_left_join.moveToFirst()) {
                // Because of limit 1, this loop runs at most once, so ARRAY holds zero or one
                // entry.
                for(int i = 0; i < c_left_join.getCount(); i++){

                    setData = new JSONObject();
                    setData.put("FOR_SALE", c_left_join.getString(c_left_join.getColumnIndex("for_sale")));
                    setData.put("MIN_QTY", c_left_join.getString(c_left_join.getColumnIndex("min_qty")));

                    jsonArray.put(i, setData);

                    c_left_join.moveToNext();
                    System.out.println(setData);
                }

            }

            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            System.out.println(setData);

            // Unlike getItemIt_Type_Id, the -1 case here still returns the wrapper, so callers get
            // {"ARRAY": []} rather than null when nothing matches.
            if (c_left_join != null && c_left_join.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ :)", setData);
            }
            else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล GET_WH_ITEM :(", setData);
            }

        } catch (Exception i) {
            // Any exception from building or running the query, such as a null key getter above,
            // returns -2 with no payload.
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด GET_WH_ITEM :(", null);
        }
    }

}

/*
 * Saves one item into three SQLite tables, m_item, m_item_feature and m_item_wh, and reports every
 * outcome as a JSON object built by ErrorLogic.returnJson. NEW_InsertItem first fills in missing
 * ids on the three DB_M_* objects passed to it. It then calls the three table writers in a fixed
 * order and stops at the first one whose ERRORCODE is not ErrorCode.SUCCESS. Each writer chooses
 * between insert and update based on a duplicate check, and turns its own exceptions into a
 * negative code. The static String fields hold the column names that all the writers share.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.Utility;
import org.json.JSONObject;

public class ItemInsertLogic {
    /**
     * Target table for the m_item writes, and the table passed to both CheckLogic.isDuplicate
     * barcode checks.
     */
    private static String TABLE_NAME = "m_item";

    /**
     * Column name used as a ContentValues key and inside WHERE clauses by all three writers;
     * NEW_InsertItem declares a local int of the same name that shadows it inside that method
     * only.
     */
    private static String outlet_item_id = "outlet_item_id";
    private static String it_type_id = "it_type_id";
    private static String item_code = "item_code";
    private static String ipu_code = "ipu_code";
    private static String barcode = "barcode";
    private static String isg_id = "isg_id";
    private static String item_desc = "item_desc";
    private static String item_name = "item_name";
    private static String item_name1 = "item_name1";
    private static String item_name2 = "item_name2";
    private static String item_name3 = "item_name3";
    private static String item_name4 = "item_name4";
    private static String item_name5 = "item_name5";
    private static String ic_id = "ic_id";
    private static String ig_id = "ig_id";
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
    private static String remark = "remark";
    private static String wsp_id = "wsp_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    /**
     * Written only in the two barcode branches of NEW_Insert_m_item, taking its value from the
     * warehouse object's outlet id; the empty-barcode insert leaves this column out.
     */
    private static String reg_outlet_id = "reg_outlet_id";

    /**
     * Runs the writers strictly in the order m_item, then m_item_feature, then m_item_wh, each
     * with the same item_id, so a failure partway leaves the earlier tables already written. The
     * three JSON results are not merged: the caller gets either a single success object or the
     * code of the first failing step (-100, -200 or -300), or -2 if an exception escapes here.
     */
    public static JSONObject NEW_InsertItem(DB_M_ITEM DB_item, DB_M_ITEM_WH DB_item_wh, DB_M_ITEM_FEATURE DB_item_feature, SQLiteDatabase mDb, CenterParam mCenterParam) {
        try {
            String item_id = "";
            int outlet_item_id = 0;

            // An outlet id is generated only when the item object has none, and the same string is
            // then copied onto the item, warehouse and feature objects so that all three rows
            // share one key.
            if(DB_item.getoutlet_item_id() == null){
                // Worked case: if the outlet info JSON has outlet_id 5, the value becomes 6 and
                // "6" is set on all three objects. getInt throws when the key is missing, and the
                // catch then turns that into code -2.
                outlet_item_id = mCenterParam.getOutletInfo().getInt("outlet_id") + 1;

                DB_item.setoutlet_item_id(String.valueOf(outlet_item_id));
                DB_item_wh.setoutlet_item_id(String.valueOf(outlet_item_id));
                DB_item_feature.setoutlet_item_id(String.valueOf(outlet_item_id));
            }

            // item_id is derived after outlet_item_id is filled in above, so CheckMaxID gets the
            // final outlet_item_id.
            if(DB_item.getitem_id() == null){
                // Asks ItemLogic.CheckMaxID for an id scoped by the outlet_item_id column and
                // value. A caller-supplied item_id skips this call and is used as given.
                item_id = ItemLogic.CheckMaxID(mDb, "outlet_item_id", DB_item.getoutlet_item_id());
            }else
                item_id = DB_item.getitem_id();

            // Any non-success from NEW_Insert_m_item is reported as -100 with the
            // duplicate-barcode message, including a failed insert (-1), an unmatched inactive
            // duplicate (-2) and a caught exception (-20).
            if(NEW_Insert_m_item(item_id, DB_item, DB_item_wh,  mDb).getInt("ERRORCODE") == ErrorCode.SUCCESS){
                if(NEW_Insert_m_item_feature(item_id, DB_item_feature, mDb).getInt("ERRORCODE") == ErrorCode.SUCCESS){
                    if(NEW_Insert_m_item_wh(item_id, DB_item_wh, DB_item_feature, mDb).getInt("ERRORCODE") == ErrorCode.SUCCESS){
                        // The database is closed only on this full-success path; the failure
                        // returns and the catch leave mDb open.
                        mDb.close();
                        return ErrorLogic.returnJson(1,"เพิ่มสินค้าสำเร็จ", null);
                    }else
                        return ErrorLogic.returnJson(-300,"เกิดการผิดพลาดจาก NEW_Insert_m_item_wh ", null);
                }else
                    return ErrorLogic.returnJson(-200,"เกิดการผิดพลาดจาก NEW_Insert_m_item_feature ", null);
            }else
                return ErrorLogic.returnJson(-100,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก บาร์โค้ดซ้ำ :(", null);
        }catch (Exception e){
            // Catches failures raised here directly, such as a missing outlet_id key or an
            // exception from CheckMaxID; the sub-writers catch their own exceptions and return
            // negative codes instead.
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก NEW_InsertItem : "+e, null);
        }
    }

    /**
     * Has three outcomes, driven by the barcode: an empty barcode inserts with no barcode check, a
     * barcode not yet present inserts a new row, and a barcode already present updates matching
     * rows only when the second isDuplicate check passes. The item_id column always takes
     * item_idapp, not DB_item's own id.
     */
    public static JSONObject NEW_Insert_m_item(String item_idapp, DB_M_ITEM DB_item, DB_M_ITEM_WH DB_item_wh, SQLiteDatabase mDb) {
        try{
            ContentValues values = null;

            // Calling equals on the result means a null barcode throws a NullPointerException
            // here, which ends in the -20 catch result rather than in the empty-barcode branch.
            if (!DB_item.getbarcode().equals("")) {
                if (!CheckLogic.isDuplicate(mDb, TABLE_NAME, barcode, DB_item.getbarcode())) {
                    // Insert branch for a barcode not yet found in m_item.
                    values = new ContentValues();
                    values.put(outlet_item_id, DB_item.getoutlet_item_id());
                    values.put("item_id", item_idapp);
                    values.put(it_type_id, DB_item.getIt_type_id());
                    values.put(item_code, DB_item.getitem_code());
                    values.put(ipu_code, DB_item.getipu_code());
                    values.put(barcode, DB_item.getbarcode());
                    values.put(isg_id, DB_item.getisg_id());
                    values.put(item_desc, DB_item.getitem_desc());
                    values.put(item_name, DB_item.getitem_name());
                    values.put(item_name1, DB_item.getitem_name1());
                    values.put(item_name2, DB_item.getitem_name2());
                    values.put(item_name3, DB_item.getitem_name3());
                    values.put(item_name4, DB_item.getitem_name4());
                    values.put(item_name5, DB_item.getitem_name5());
                    values.put(ic_id, DB_item.getic_id());
                    values.put(ig_id, DB_item.getig_id());
                    // isg_id was already put above; ContentValues keeps one value per key, so this
                    // second put just writes the same getter's value again.
                    values.put(isg_id, DB_item.getisg_id());
                    values.put(price, DB_item.getprice());
                    values.put(cost, DB_item.getcost());
                    values.put(pic_path, DB_item.getpic_path());
                    values.put(pic_path_local, DB_item.getpic_path_local());
                    values.put(link_name, DB_item.getlink_name());
                    values.put(link_path, DB_item.getlink_path());
                    values.put(unit_id, DB_item.getUnit_id());
                    values.put(order_type, DB_item.getorder_type());
                    values.put(inclusive, Utility.CheckBool(DB_item.getinclusive()));
                    values.put(auto_recal, Utility.CheckBool(DB_item.getauto_recal()));
                    values.put(remark, DB_item.getremark());
                    // wsp_id comes from the static CenterParam.getWSP_ID(), not from DB_item, so
                    // every row written here carries the current workspace id.
                    values.put(wsp_id, CenterParam.getWSP_ID());
                    values.put(inactive, Utility.CheckBool(DB_item.getinactive()));
                    values.put(create_by, DB_item.getcreate_by());
                    values.put(create_date, DB_item.getcreate_date());
                    values.put(edit_by, DB_item.getedit_by());
                    values.put(edit_date, DB_item.getedit_date());
                    values.put(reg_outlet_id, DB_item_wh.getOutlet_id());
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a
                    // positive id counts as success.
                    if (mDb.insert(TABLE_NAME, null, values) > 0) {
                        return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ", null);
                    } else
                        return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ", null);
                } else if (CheckLogic.isDuplicate(mDb, TABLE_NAME, barcode, inactive, DB_item.getbarcode(), "1")) {//ถ้า barcode ซ้ำ ให้ update ข้อมูลทับลง
                    values = new ContentValues();
                    values.put(outlet_item_id, DB_item.getoutlet_item_id());
                    values.put("item_id", item_idapp);
                    values.put(it_type_id, DB_item.getIt_type_id());
                    values.put(item_code, DB_item.getitem_code());
                    values.put(ipu_code, DB_item.getipu_code());
                    values.put(barcode, DB_item.getbarcode());
                    values.put(isg_id, DB_item.getisg_id());
                    values.put(item_desc, DB_item.getitem_desc());
                    values.put(item_name, DB_item.getitem_name());
                    values.put(item_name1, DB_item.getitem_name1());
                    values.put(item_name2, DB_item.getitem_name2());
                    values.put(item_name3, DB_item.getitem_name3());
                    values.put(item_name4, DB_item.getitem_name4());
                    values.put(item_name5, DB_item.getitem_name5());
                    values.put(ic_id, DB_item.getic_id());
                    values.put(ig_id, DB_item.getig_id());
                    values.put(isg_id, DB_item.getisg_id());
                    values.put(price, DB_item.getprice());
                    values.put(cost, DB_item.getcost());
                    values.put(pic_path, DB_item.getpic_path());
                    values.put(pic_path_local, DB_item.getpic_path_local());
                    values.put(link_name, DB_item.getlink_name());
                    values.put(link_path, DB_item.getlink_path());
                    values.put(unit_id, DB_item.getUnit_id());
                    values.put(order_type, DB_item.getorder_type());
                    values.put(inclusive, Utility.CheckBool(DB_item.getinclusive()));
                    values.put(auto_recal, Utility.CheckBool(DB_item.getauto_recal()));
                    values.put(remark, DB_item.getremark());
                    values.put(wsp_id, CenterParam.getWSP_ID());
                    // Hard-coded to "0" in this branch instead of using DB_item's inactive flag,
                    // so matching rows get the new data and have inactive set to "0".
                    values.put(inactive, "0");
                    values.put(create_by, DB_item.getcreate_by());
                    values.put(create_date, DB_item.getcreate_date());
                    values.put(edit_by, DB_item.getedit_by());
                    values.put(edit_date, DB_item.getedit_date());
                    values.put(reg_outlet_id, DB_item_wh.getOutlet_id());
                    // The update matches on barcode alone, so every m_item row with this barcode
                    // is overwritten, including its outlet_item_id and item_id.
                    String Where_clause = barcode +" = ?";
                    // update returns the number of rows changed; zero matching rows gives -1.
                    if (mDb.update(TABLE_NAME, values, Where_clause, new String[]{String.valueOf(DB_item.getbarcode())}) >= 1) {
                        return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ ", null);
                    } else
                        return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ ", null);
                }else
                    return ErrorLogic.returnJson(-2,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก บาร์โค้ดซ้ำ :(", null);
            }else{
                // Empty-barcode branch: no duplicate check is done, and both the barcode and
                // reg_outlet_id columns are left out of the insert.
                values = new ContentValues();
                values.put(outlet_item_id, DB_item.getoutlet_item_id());
                values.put("item_id", item_idapp);
                values.put(it_type_id, DB_item.getIt_type_id());
                values.put(item_code, DB_item.getitem_code());
                values.put(ipu_code, DB_item.getipu_code());
                values.put(isg_id, DB_item.getisg_id());
                values.put(item_desc, DB_item.getitem_desc());
                values.put(item_name, DB_item.getitem_name());
                values.put(item_name1, DB_item.getitem_name1());
                values.put(item_name2, DB_item.getitem_name2());
                values.put(item_name3, DB_item.getitem_name3());
                values.put(item_name4, DB_item.getitem_name4());
                values.put(item_name5, DB_item.getitem_name5());
                values.put(ic_id, DB_item.getic_id());
                values.put(ig_id, DB_item.getig_id());
                values.put(isg_id, DB_item.getisg_id());
                values.put(price, DB_item.getprice());
                values.put(cost, DB_item.getcost());
                values.put(pic_path, DB_item.getpic_path());
                values.put(pic_path_local, DB_item.getpic_path_local());
                values.put(link_name, DB_item.getlink_name());
                values.put(link_path, DB_item.getlink_path());
                values.put(unit_id, DB_item.getUnit_id());
                values.put(order_type, DB_item.getorder_type());
                values.put(inclusive, Utility.CheckBool(DB_item.getinclusive()));
                values.put(auto_recal, Utility.CheckBool(DB_item.getauto_recal()));
                values.put(remark, DB_item.getremark());
                values.put(wsp_id, CenterParam.getWSP_ID());
                values.put(inactive, Utility.CheckBool(DB_item.getinactive()));
                values.put(create_by, DB_item.getcreate_by());
                values.put(create_date, DB_item.getcreate_date());
                values.put(edit_by, DB_item.getedit_by());
                values.put(edit_date, DB_item.getedit_date());
                if (mDb.insert(TABLE_NAME, null, values) > 0){
                    return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ", null);
                }else
                    return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ", null);
            }
        }catch (Exception e){
            // Returned to NEW_InsertItem, which reports it as -100 like every other non-success
            // from this method.
            return ErrorLogic.returnJson(-20,"เกิดการผิดพลาดจาก NEW_Insert_m_item : "+e, null);
        }
    }

    /**
     * Writes one m_item_feature row holding outlet_item_id, item_id and chk_qty. It updates when
     * Utility.New_isDuplicate reports a row for the feature object's item_id and outlet_item_id,
     * and inserts otherwise.
     */
    public static JSONObject NEW_Insert_m_item_feature(String item_idapp, DB_M_ITEM_FEATURE DB_item_feature, SQLiteDatabase mDb) {
        try{
            ContentValues values_m_item_feature = null;
            long result = 0;
            // The lookup and the WHERE clause below use DB_item_feature.getItem_id(), while the
            // item_id written into the row is item_idapp. When the two differ, the update also
            // changes the row's item_id.
            if(Utility.New_isDuplicate(mDb, "item_id", "m_item_feature", "item_id", DB_item_feature.getItem_id(), outlet_item_id, DB_item_feature.getOutlet_item_id())) { //is duplicate
                values_m_item_feature = new ContentValues();
                values_m_item_feature.put(outlet_item_id, DB_item_feature.getOutlet_item_id());
                values_m_item_feature.put("item_id", item_idapp);
                values_m_item_feature.put("chk_qty", Utility.CheckBool(DB_item_feature.getChk_qty()));
                result = mDb.update("m_item_feature", values_m_item_feature, "item_id = ? AND " + outlet_item_id + " = ?",
                        new String[]{String.valueOf(DB_item_feature.getItem_id()), String.valueOf(DB_item_feature.getOutlet_item_id())});
            }else {
                values_m_item_feature = new ContentValues();
                values_m_item_feature.put(outlet_item_id, DB_item_feature.getOutlet_item_id());
                values_m_item_feature.put("item_id", item_idapp);
                values_m_item_feature.put("chk_qty", Utility.CheckBool(DB_item_feature.getChk_qty()));
                // insert yields a row id while update yields a row count, and the single result >=
                // 1 test below treats either one as success.
                result = mDb.insert("m_item_feature", null, values_m_item_feature);
            }
            // A failed insert (-1) and an update that changes zero rows (0) both fall to the -1
            // result.
            if (result >= 1)
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ ", null);
            else
                return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ ", null);
        }catch (Exception e){
            // Returned to NEW_InsertItem, which reports it as -300.
            return ErrorLogic.returnJson(-30,"เกิดการผิดพลาดจาก NEW_Insert_m_item_feature : "+e, null);
        }
    }

    /**
     * Writes stock quantities for the item into m_item_wh, but only when the feature's chk_qty
     * passes CheckBool as "1" or "true". It updates when a row with the warehouse object's item_id
     * and outlet_item_id exists, and inserts otherwise.
     */
    public static JSONObject NEW_Insert_m_item_wh(String item_idapp, DB_M_ITEM_WH DB_item_wh, DB_M_ITEM_FEATURE DB_item_feature, SQLiteDatabase mDb) {
        try{
            ContentValues values_m_item_wh = null;

            // wh_id is worked out from Utility.new_getMaxID over m_item_wh rows for this
            // outlet_id, and is computed before the chk_qty test, so this lookup runs even when
            // the method then skips the table.
            String wh_id =  Utility.new_getMaxID(mDb, "wh_id", "m_item_wh", "outlet_id", DB_item_wh.getOutlet_id(), "null", "null");
            // CheckBool runs up to twice on the same chk_qty value, once for each comparison.
            if(Utility.CheckBool(DB_item_feature.getChk_qty()).equals("1") || Utility.CheckBool(DB_item_feature.getChk_qty()).equals("true")) {
                // As in the feature writer, the row is found by the warehouse object's item_id,
                // but item_idapp is what gets written into item_id.
                if(Utility.New_isDuplicate(mDb, "item_id", "m_item_wh", "item_id", DB_item_wh.getItem_id(), outlet_item_id, DB_item_wh.getOutlet_item_id())) { //is duplicate
                    values_m_item_wh = new ContentValues();
                    values_m_item_wh.put("outlet_id", DB_item_wh.getOutlet_id());
                    values_m_item_wh.put("wh_id", wh_id);
                    values_m_item_wh.put(outlet_item_id, DB_item_wh.getOutlet_item_id());
                    values_m_item_wh.put("item_id", item_idapp);
                    values_m_item_wh.put("min_qty", DB_item_wh.getMin_qty());
                    values_m_item_wh.put("max_qty", DB_item_wh.getMax_qty());
                    values_m_item_wh.put("on_booking", DB_item_wh.getOn_booking());
                    values_m_item_wh.put("on_request", DB_item_wh.getOn_request());
                    values_m_item_wh.put("on_issue", DB_item_wh.getOn_issue());
                    values_m_item_wh.put("on_received", DB_item_wh.getOn_received());
                    // on_pack is always written as 0 and is never taken from DB_item_wh.
                    values_m_item_wh.put("on_pack", 0);
                    values_m_item_wh.put("on_cut", DB_item_wh.getOn_cut());
                    values_m_item_wh.put("on_borrow", DB_item_wh.getOn_borrow());
                    values_m_item_wh.put("on_count", DB_item_wh.getOn_count());
                    values_m_item_wh.put("on_adjust", DB_item_wh.getOn_adjust());
                    values_m_item_wh.put("on_transfer", DB_item_wh.getOn_transfer());
                    values_m_item_wh.put("on_hand", DB_item_wh.getOn_hand());
                    // for_sale is filled from on_hand, so a new or updated row starts with
                    // for_sale equal to on_hand.
                    values_m_item_wh.put("for_sale", DB_item_wh.getOn_hand());
                    values_m_item_wh.put("on_ex_transfer", DB_item_wh.getOn_ex_transfer());
                    values_m_item_wh.put("on_in_transfer", DB_item_wh.getOn_in_transfer());
                    values_m_item_wh.put("on_event", DB_item_wh.getOn_event());
                    values_m_item_wh.put("edit_date", DB_item_wh.getEdit_date());
                    String Where_clause = "item_id = ? AND "+ outlet_item_id +" = ?";
                    // The update also rewrites wh_id with the value just looked up, and it
                    // succeeds only if at least one row changes.
                    if (mDb.update("m_item_wh", values_m_item_wh, Where_clause,
                            new String[]{String.valueOf(DB_item_wh.getItem_id()), String.valueOf(DB_item_wh.getOutlet_item_id())}) > 0) {
                        return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ", null);
                    } else
                        return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ", null);
                }else {
                    values_m_item_wh = new ContentValues();
                    values_m_item_wh.put("outlet_id", DB_item_wh.getOutlet_id());
                    values_m_item_wh.put("wh_id", wh_id);
                    values_m_item_wh.put(outlet_item_id, DB_item_wh.getOutlet_item_id());
                    values_m_item_wh.put("item_id", item_idapp);
                    values_m_item_wh.put("min_qty", DB_item_wh.getMin_qty());
                    values_m_item_wh.put("max_qty", DB_item_wh.getMax_qty());
                    values_m_item_wh.put("on_booking", DB_item_wh.getOn_booking());
                    values_m_item_wh.put("on_request", DB_item_wh.getOn_request());
                    values_m_item_wh.put("on_issue", DB_item_wh.getOn_issue());
                    values_m_item_wh.put("on_received", DB_item_wh.getOn_received());
                    values_m_item_wh.put("on_pack", 0);
                    values_m_item_wh.put("on_cut", DB_item_wh.getOn_cut());
                    values_m_item_wh.put("on_borrow", DB_item_wh.getOn_borrow());
                    values_m_item_wh.put("on_count", DB_item_wh.getOn_count());
                    values_m_item_wh.put("on_adjust", DB_item_wh.getOn_adjust());
                    values_m_item_wh.put("on_transfer", DB_item_wh.getOn_transfer());
                    values_m_item_wh.put("on_hand", DB_item_wh.getOn_hand());
                    values_m_item_wh.put("for_sale", DB_item_wh.getOn_hand());
                    values_m_item_wh.put("on_ex_transfer", DB_item_wh.getOn_ex_transfer());
                    values_m_item_wh.put("on_in_transfer", DB_item_wh.getOn_in_transfer());
                    values_m_item_wh.put("on_event", DB_item_wh.getOn_event());
                    values_m_item_wh.put("edit_date", DB_item_wh.getEdit_date());
                    // Insert path for an item with no m_item_wh row yet, with the same columns as
                    // the update.
                    if (mDb.insert("m_item_wh", null, values_m_item_wh) > 0) {
                        return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ", null);
                    } else
                        return ErrorLogic.returnJson(-1,"บันทึกข้อมูลไม่สำเร็จ", null);
                }
            }
            else
                return ErrorLogic.returnJson(1,"ไม่มีไม่ใช้งาน m_item_wh", null);
        }catch (Exception e){
            // Returned to NEW_InsertItem, which reports any non-success from this writer as -300.
            return ErrorLogic.returnJson(-40,"เกิดการผิดพลาดจาก NEW_Insert_m_item_wh : "+e, null);
        }
    }

}

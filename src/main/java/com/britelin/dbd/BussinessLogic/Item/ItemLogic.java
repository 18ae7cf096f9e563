/*
 * Stores and looks up shop items in the local SQLite tables m_item, m_item_feature and m_item_wh,
 * and answers every call with a JSON result from ErrorLogic.returnJson. New item_id values come
 * from CheckMaxID, which finds the highest item_id under one outlet_item_id and adds one.
 * InsertItem writes the item row, a feature row and, when chk_qty is not "0", a stock row, all in
 * one transaction. InsertItem885 writes only the item row with fresh timestamps, and
 * InsertItemPackage pairs it with a package detail row. searchItem returns active items matched by
 * barcode, name or code substring, or all active items when no term is given.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.M_Item_Package_Detail.M_Item_Package_DetailLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE_DETAIL;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.Utility;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;
import org.json.JSONArray;

/**
 * Every member is static, so the class keeps no per-instance state; its only state is the shared
 * scratch fields below.
 */
public class ItemLogic {

    /**
     * Table and column names used to build SQL text and ContentValues keys; searchItem also uses
     * the column constants as the keys of each JSON row it returns.
     */
    private static String TABLE_NAME = "m_item";
    /**
     * Feature table that searchItem left-joins to add chk_qty, and that InsertItem fills with one
     * row per new item.
     */
    private static String TABLE_FEAT_NAME = "m_item_feature";
    /**
     * Together with outlet_item_id this column forms the pair used in the feature join and in the
     * stock row; CheckMaxID numbers item_id separately within each outlet_item_id.
     */
    private static String item_id = "item_id";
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
    private static String cap_amt = "cap_amt";
    private static String cap_unit_id = "cap_unit_id";
    private static String order_type = "order_type";
    private static String inclusive = "inclusive";
    private static String auto_recal = "auto_recal";
    private static String remark = "remark";
    private static String wsp_id = "wsp_id";
    private static String outlet_item_id = "outlet_item_id";
    private static String ref_item_id = "ref_item_id";
    private static String reg_owner_id = "reg_owner_id";
    private static String reg_outlet_id = "reg_outlet_id";
    private static String reg_member_id = "reg_member_id";
    /**
     * Compared after a cast to INTEGER in searchItem, so rows storing the text '0' or the number 0
     * both count as active.
     */
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    /**
     * Scratch state for CheckMaxID, held in static fields and so shared by every call.
     *
     * Static and reassigned for every row and again for the result wrapper. searchItem always
     * creates a new object before writing to it.
     */
    private static JSONObject setData;
    /**
     * Holds the string that CheckMaxID returns.
     */
    private static String NewSeq;
    /**
     * Integer form of the next id that CheckMaxID computes before converting it to NewSeq.
     */
    private static int NewData;

    // Returns the next item_id for the given outlet_item_id, or "1" when none exists yet
    static String CheckMaxID(SQLiteDatabase db, String colume_check, String pk) {

        // When CheckLogic finds no row whose outlet_item_id equals pk, numbering for that
        // outlet_item_id starts at 1 and no query is run.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, colume_check, pk)) {
            NewData = 1;
            NewSeq = String.valueOf(NewData);
        } else {
            try {

                // MAX is an aggregate, so the query yields exactly one row, and the loop below
                // sets setData once; pk is bound as a parameter, not concatenated.
                String sql = "SELECT MAX(" + item_id + ") AS Maxid FROM " + TABLE_NAME + " where " + outlet_item_id + " = ?";
                Cursor cursor = db.rawQuery(sql, new String[]{pk});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The loop reads column 0 of each row into a fresh setData; with the
                        // single aggregate row it runs once.
                        for (int i = 0; i < cursor.getCount(); i++) {
                            setData = new JSONObject();
                            setData.put("Maxid", cursor.getString(0));
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                    // Worked example: existing item_ids 3, 5 and 41 under one outlet_item_id give
                    // Maxid "41", so NewData is 42 and NewSeq is "42". A Maxid that is not a
                    // decimal integer makes parseInt throw, which the catch below turns into null.
                    NewData = Integer.parseInt(setData.getString("Maxid")) + 1;
                    NewSeq = String.valueOf(NewData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null result reaches InsertItem as New_Item_ID, which then returns code -2
                // without inserting anything.
                NewSeq = null;
            }
        }
        return NewSeq;
    }

    /**
     * Inserts one m_item row with a generated item_id, inactive fixed at "0" and create and edit
     * dates taken from the current time; on success it closes db and returns code 1, and on a
     * duplicate barcode it returns code -1 before inserting.
     */
    public static JSONObject InsertItem885(DB_M_ITEM dbmitem, SQLiteDatabase db) {
        // The id is computed before the barcode check, so a rejected insert still runs the MAX
        // query but writes nothing.
        String New_Item_ID = CheckMaxID(db, outlet_item_id, dbmitem.getoutlet_item_id());
        ContentValues contentValues = new ContentValues();
        contentValues.put(outlet_item_id, dbmitem.getoutlet_item_id());
        contentValues.put(item_id, New_Item_ID);
        contentValues.put(it_type_id, dbmitem.getIt_type_id());
        contentValues.put(item_code, dbmitem.getitem_code());
        contentValues.put(ipu_code, dbmitem.getipu_code());
        contentValues.put(barcode, dbmitem.getbarcode());
        contentValues.put(isg_id, dbmitem.getisg_id());
        contentValues.put(item_desc, dbmitem.getitem_desc());
        contentValues.put(item_name, dbmitem.getitem_name());
        contentValues.put(item_name1, dbmitem.getitem_name1());
        contentValues.put(item_name2, dbmitem.getitem_name2());
        contentValues.put(item_name3, dbmitem.getitem_name3());
        contentValues.put(item_name4, dbmitem.getitem_name4());
        contentValues.put(item_name5, dbmitem.getitem_name5());
        contentValues.put(ic_id, dbmitem.getic_id());
        contentValues.put(ig_id, dbmitem.getig_id());
        contentValues.put(isg_id, dbmitem.getisg_id());
        contentValues.put(price, dbmitem.getprice());
        contentValues.put(cost, dbmitem.getcost());
        contentValues.put(pic_path, dbmitem.getpic_path());
        contentValues.put(pic_path_local, dbmitem.getpic_path_local());
        contentValues.put(link_name, dbmitem.getlink_name());
        contentValues.put(link_path, dbmitem.getlink_path());
        contentValues.put(unit_id, dbmitem.getUnit_id());
        contentValues.put(order_type, dbmitem.getorder_type());
        contentValues.put(inclusive, dbmitem.getinclusive());
        contentValues.put(auto_recal, dbmitem.getauto_recal());
        contentValues.put(remark, dbmitem.getremark());
        // wsp_id comes from CenterParam rather than from dbmitem; Integer.valueOf makes the stored
        // value an integer.
        contentValues.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
        // Unlike InsertItem, the inactive flag from dbmitem is ignored here and every row is
        // written as active.
        contentValues.put(inactive, "0");
        contentValues.put(create_by, dbmitem.getcreate_by());
        try {
            // If ConvertDateTimeFormat's result has no "DateTime" entry the JSONException is only
            // printed and create_date is left out of the row; edit_date below is read from a
            // second call in the same way.
            contentValues.put(create_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contentValues.put(edit_by, dbmitem.getedit_by());
        try {
            contentValues.put(edit_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This four-argument check passes no inactive column, unlike the check in InsertItem, and
        // it runs even when the barcode is null or empty.
        if (CheckLogic.isDuplicate(db, TABLE_NAME, barcode, dbmitem.getbarcode())) {

            String msg = "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก บาร์โค้ดซ้ำ :(";
            return ErrorLogic.returnJson(-1, msg, null);
        }

        db.insert(TABLE_NAME, null, contentValues);
        // The handle is closed here, so the caller cannot run further statements on it;
        // InsertItemPackage closes it again afterwards.
        db.close();
        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
    }

    /**
     * Inserts an item plus its feature row, and a stock row when chk_qty is not "0", inside one
     * transaction on db; db is always closed before the method returns. Codes: 1 on success, -1
     * for a duplicate barcode or any exception, -2 when no item_id is available.
     */
    public static JSONObject InsertItem(DB_M_ITEM dbmitem, String outlet_ID, SQLiteDatabase db) {
        try {
            // The id lookup and all inserts run inside this transaction; any return before
            // setTransactionSuccessful rolls back whatever was inserted, and the finally block
            // ends the transaction and closes db in every case.
            db.beginTransaction();

            String old_Item_ID = dbmitem.getoutlet_item_id();
            String New_Item_ID = dbmitem.getitem_id();

            // A new item_id is generated only when outlet_ID matches the item's own
            // outlet_item_id. Otherwise the caller's item_id is kept.
            if(outlet_ID.equals(old_Item_ID))
                New_Item_ID = CheckMaxID(db, outlet_item_id, dbmitem.getoutlet_item_id());

            // New_Item_ID is null either when CheckMaxID failed or when the caller's item_id was
            // null and no new id was generated.
            if(New_Item_ID != null){
                ContentValues contentValues = new ContentValues();
                contentValues.put(outlet_item_id, dbmitem.getoutlet_item_id());
                contentValues.put(item_id, New_Item_ID);
                contentValues.put(it_type_id, dbmitem.getIt_type_id());
                contentValues.put(item_code, dbmitem.getitem_code());
                contentValues.put(ipu_code, dbmitem.getipu_code());
                contentValues.put(barcode, dbmitem.getbarcode());
                contentValues.put(isg_id, dbmitem.getisg_id());
                contentValues.put(item_desc, dbmitem.getitem_desc());
                contentValues.put(item_name, dbmitem.getitem_name());
                contentValues.put(item_name1, dbmitem.getitem_name1());
                contentValues.put(item_name2, dbmitem.getitem_name2());
                contentValues.put(item_name3, dbmitem.getitem_name3());
                contentValues.put(item_name4, dbmitem.getitem_name4());
                contentValues.put(item_name5, dbmitem.getitem_name5());
                contentValues.put(ic_id, dbmitem.getic_id());
                contentValues.put(ig_id, dbmitem.getig_id());
                contentValues.put(isg_id, dbmitem.getisg_id());
                contentValues.put(price, dbmitem.getprice());
                contentValues.put(cost, dbmitem.getcost());
                contentValues.put(pic_path, dbmitem.getpic_path());
                contentValues.put(pic_path_local, dbmitem.getpic_path_local());
                contentValues.put(link_name, dbmitem.getlink_name());
                contentValues.put(link_path, dbmitem.getlink_path());
                contentValues.put(unit_id, dbmitem.getUnit_id());
                contentValues.put(order_type, dbmitem.getorder_type());
                contentValues.put(inclusive, dbmitem.getinclusive());
                contentValues.put(auto_recal, dbmitem.getauto_recal());
                contentValues.put(remark, dbmitem.getremark());
                contentValues.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
                // Unlike InsertItem885, the flag and the create and edit fields come from the
                // caller, with inactive passed through Utility.CheckBool first.
                contentValues.put(inactive, Utility.CheckBool(dbmitem.getinactive()));
                contentValues.put(create_by, dbmitem.getcreate_by());
                contentValues.put(create_date, dbmitem.getcreate_date());
                contentValues.put(edit_by, dbmitem.getedit_by());
                contentValues.put(edit_date, dbmitem.getedit_date());

                // A null or empty barcode skips the uniqueness check entirely, so any number of
                // items may be inserted without a barcode.
                if(dbmitem.getbarcode() != null && !dbmitem.getbarcode().equals("")){
                    // Barcode must be unique among active items
                    if (CheckLogic.isDuplicate(db, TABLE_NAME, barcode, inactive, dbmitem.getbarcode(), 0)) {
                        // Nothing has been inserted yet on this path, and the transaction is never
                        // marked successful, so the finally block simply ends it and closes db.
                        String msg = "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก บาร์โค้ดซ้ำ ";
                        return ErrorLogic.returnJson(-1, msg, null);
                    }else{
                        // The item row goes in first, and its feature and stock rows reuse the
                        // same outlet_item_id and New_Item_ID pair so searchItem's join can find
                        // them.
                        db.insert(TABLE_NAME, null, contentValues);

                        // A null chk_qty throws here; the catch returns -1 and the already
                        // inserted item row is rolled back. Only the exact string "0" takes the
                        // feature-only path; any other value also creates a stock row.
                        if(dbmitem.getChk_qty().equals("0")){
                            ContentValues values = new ContentValues();
                            values.put("outlet_item_id", dbmitem.getoutlet_item_id());
                            values.put("item_id", New_Item_ID);
                            values.put("chk_qty", dbmitem.getChk_qty());
                            db.insert("m_item_feature", null, values);
                        }else{
                            ContentValues values = new ContentValues();
                            ContentValues values_wh = new ContentValues();

                            values.put("outlet_item_id", dbmitem.getoutlet_item_id());
                            values.put("item_id", New_Item_ID);
                            values.put("chk_qty", dbmitem.getChk_qty());

                            // The outlet id is written as both outlet_id and wh_id, so the stock
                            // row sits in the warehouse whose id equals the outlet id.
                            values_wh.put("outlet_id", outlet_ID);
                            values_wh.put("wh_id", outlet_ID);
                            values_wh.put("outlet_item_id", dbmitem.getoutlet_item_id());
                            values_wh.put("item_id", New_Item_ID);
                            values_wh.put("min_qty", dbmitem.getMin_qty());
                            // Only min_qty, on_pack, on_hand and for_sale get values; every other
                            // counter starts as NULL.
                            values_wh.putNull("max_qty");
                            values_wh.putNull("on_booking");
                            values_wh.putNull("on_request");
                            values_wh.putNull("on_issue");
                            values_wh.putNull("on_received");
                            values_wh.put("on_pack", 0);
                            values_wh.putNull("on_cut");
                            values_wh.putNull("on_borrow");
                            values_wh.putNull("on_count");
                            values_wh.putNull("on_adjust");
                            values_wh.putNull("on_transfer");
                            values_wh.put("on_hand", dbmitem.getOn_hand());
                            // for_sale is seeded from on_hand, so an item created with on_hand 10
                            // starts with 10 for sale.
                            values_wh.put("for_sale", dbmitem.getOn_hand());
                            values_wh.putNull("on_ex_transfer");
                            values_wh.putNull("on_in_transfer");
                            values_wh.putNull("on_event");
                            values_wh.putNull("edit_date");
                            // Feature row first, then stock row; an exception in either is caught
                            // below and rolls back both along with the item row.
                            db.insert("m_item_feature", null, values);
                            db.insert("m_item_wh", null, values_wh);
                        }
                        // Marking success before the return lets the finally block commit all rows
                        // written in this branch.
                        db.setTransactionSuccessful();
                        return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ ", null);
                    }
                }else{
                    // Same writes as the barcode branch, minus the uniqueness check.
                    db.insert(TABLE_NAME, null, contentValues);

                    if(dbmitem.getChk_qty().equals("0")){
                        ContentValues values = new ContentValues();
                        values.put("outlet_item_id", dbmitem.getoutlet_item_id());
                        values.put("item_id", New_Item_ID);
                        values.put("chk_qty", dbmitem.getChk_qty());
                        db.insert("m_item_feature", null, values);
                    }else{
                        ContentValues values = new ContentValues();
                        ContentValues values_wh = new ContentValues();

                        values.put("outlet_item_id", dbmitem.getoutlet_item_id());
                        values.put("item_id", New_Item_ID);
                        values.put("chk_qty", dbmitem.getChk_qty());

                        values_wh.put("outlet_id", outlet_ID);
                        values_wh.put("wh_id", outlet_ID);
                        values_wh.put("outlet_item_id", dbmitem.getoutlet_item_id());
                        values_wh.put("item_id", New_Item_ID);
                        values_wh.put("min_qty", dbmitem.getMin_qty());
                        values_wh.putNull("max_qty");
                        values_wh.putNull("on_booking");
                        values_wh.putNull("on_request");
                        values_wh.putNull("on_issue");
                        values_wh.putNull("on_received");
                        values_wh.put("on_pack", 0);
                        values_wh.putNull("on_cut");
                        values_wh.putNull("on_borrow");
                        values_wh.putNull("on_count");
                        values_wh.putNull("on_adjust");
                        values_wh.putNull("on_transfer");
                        values_wh.put("on_hand", dbmitem.getOn_hand());
                        values_wh.put("for_sale", dbmitem.getOn_hand());
                        values_wh.putNull("on_ex_transfer");
                        values_wh.putNull("on_in_transfer");
                        values_wh.putNull("on_event");
                        values_wh.putNull("edit_date");
                        db.insert("m_item_feature", null, values);
                        db.insert("m_item_wh", null, values_wh);
                    }
                    // Commit point for the no-barcode path, reached only after all three inserts
                    // ran without throwing.
                    db.setTransactionSuccessful();
                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ ", null);
                }
            }else {
                // Reached when no item_id could be obtained; nothing was inserted, so ending the
                // transaction discards nothing.
                String msg = "เกิดข้อผิดพลาดจาก NewID (InsertItem) !!!";
                return ErrorLogic.returnJson(-2, msg, null);
            }
        } catch (Exception e) {
            // The message carries the exception text and the full stack trace as one string; the
            // transaction is not marked successful, so every row written so far is rolled back.
            return ErrorLogic.returnJson(-1, "Error Message: " + e.getMessage() + "\n\nStack Trace: " + Arrays.toString(e.getStackTrace()), null);
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran on this path, then db is
            // closed, so the caller's handle is unusable afterwards.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Writes a package detail row linking pkg_id to the item, then the item itself through
     * InsertItem885, and closes db_SQLite on every path. Either step failing gives -3 and an
     * exception gives -2; the two writes share no transaction, so a detail row written first stays
     * if the item insert then fails.
     */
    public static JSONObject InsertItemPackage(DB_M_ITEM dbmitem, DB_M_ITEM_PACKAGE dbmitempackage, SQLiteDatabase db_SQLite) {

        try {

            // The detail row uses the item_id already set on dbmitem, while InsertItem885 computes
            // the item_id it stores through CheckMaxID.
            DB_M_ITEM_PACKAGE_DETAIL dbmitempackagedetail =
                    new DB_M_ITEM_PACKAGE_DETAIL(dbmitempackage.getPkg_id(), dbmitem.getitem_id());
            JSONObject json_m_item_package_detail = M_Item_Package_DetailLogic.Insert_M_Item_Package_Detail(dbmitempackagedetail, db_SQLite);
            // Reads the ERRORCODE entry of the sub-call's JSON and compares it to
            // ErrorCode.SUCCESS; a missing entry throws JSONException, which the catch turns into
            // -2.
            if (json_m_item_package_detail.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                db_SQLite.close();
                return ErrorLogic.returnJson(-3, "Error Insert_M_Item_Package_Detail ", null);
            }

            // InsertItem885 returns -1 for a duplicate barcode; that detail is replaced here by
            // the generic -3 result.
            JSONObject json_m_item = InsertItem885(dbmitem, db_SQLite);
            if (json_m_item.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                db_SQLite.close();
                return ErrorLogic.returnJson(-3, "Error InsertItem885 ", null);
            }

            // InsertItem885 already closed the handle on its success path, so this is a second
            // close of the same handle.
            db_SQLite.close();
            return ErrorLogic.returnJson(1, "Insert InsertItemPackage successful ", null);

        } catch (Exception e) {
            e.printStackTrace();
            db_SQLite.close();
            return ErrorLogic.returnJson(-2, "Error InsertItemPackage method", null);

        }
    }

    // Item search routine: queries the item tables by barcode, name or code
    // and packs the matching rows into a JSON result.
    public static JSONObject searchItem(DB_M_ITEM item, SQLiteDatabase db){

        // The array is filled by whichever single branch runs below, and is returned wrapped under
        // the key "ARRAY".
        JSONArray array = new JSONArray();

        // Search terms are tried in a fixed order: barcode, then item_name, then item_code; the
        // first non-null, non-empty one decides the query and the others are ignored.
        if ((item.getbarcode() != null) && !(item.getbarcode().equals(""))){

            try {

                // Selects every m_item column plus chk_qty from the left-joined feature row,
                // keeping only rows whose inactive value casts to 0; items without a feature row
                // still appear, with chk_qty NULL.
                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0 and "
                        + TABLE_NAME + ".barcode like ?";

                // The term is wrapped in % wildcards, so it matches anywhere in the barcode: "885"
                // finds both "8851234" and "1288500". A % or _ inside the term also acts as a LIKE
                // wildcard.
                Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + item.getbarcode() + "%"});


                // moveToFirst returns false for an empty result, which skips the loop and leaves
                // array empty.
                if (cursor != null && cursor.moveToFirst()) {

                    // Walks the rows in cursor order, with moveToNext at the end of each pass; i
                    // doubles as the array index.
                    for (int i = 0 ; i < cursor.getCount() ; i++){

                        // Each row gets a fresh JSONObject so earlier array entries are not
                        // overwritten. This branch writes no wsp_id key.
                        setData = new JSONObject();
                        setData.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        setData.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        setData.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        setData.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        setData.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        setData.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        setData.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        setData.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        setData.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        setData.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        setData.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        setData.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        setData.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        setData.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        setData.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        setData.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        setData.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                        setData.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        setData.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        setData.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        // org.json removes a key when put is given null, so an item with no
                        // feature row has no chk_qty key at all in this branch.
                        setData.put("chk_qty", cursor.getString(cursor.getColumnIndex("chk_qty")));

                        // Because i runs 0, 1, 2 and so on, put(i, ...) behaves like an append.
                        array.put(i, setData);
                        cursor.moveToNext();

                    }
                }

                // setData is reassigned to the result wrapper, replacing the last row object that
                // the loop left in it.
                setData = new JSONObject();
                setData.put("ARRAY", array);

                // Calling moveToFirst again serves as an emptiness test: non-empty results return
                // code 1 with the wrapper, empty ones return -1 and no data.
                if (cursor != null && cursor.moveToFirst()) {

                    cursor.close();
                    return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว", setData);

                } else {

                    // The cursor is closed on both the found and the not-found path, but not if an
                    // exception is thrown before this point.
                    if (cursor != null) cursor.close();
                    return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา",null);
                }



            } catch (Exception ex){

                // The barcode branch prints the stack trace before returning -3; the other
                // branches return without printing.
                ex.printStackTrace();
                return ErrorLogic.returnJson(-3,"เกิดการผิดพลาดจาก searchItem",null);

            }

        } else if ((item.getitem_name() != null) && !(item.getitem_name().equals(""))){

            try {

                // Same query shape as the barcode branch, matching item_name instead.
                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0 and "
                        + TABLE_NAME + ".item_name like ?";

                // Writes the SQL text to the debug log under the tag "sqlsql"; the search term is
                // bound separately, so it does not appear in the log.
                Log.d("sqlsql", "" + selectQuery);

                // Substring match on item_name, for example "tea" finds "Green tea" and "Teapot"
                // when the database's LIKE ignores letter case.
                Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + item.getitem_name() + "%"});


                if (cursor != null && cursor.moveToFirst()) {

                    for (int i = 0 ; i < cursor.getCount() ; i++){

                        setData = new JSONObject();
                        setData.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        setData.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        setData.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        setData.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        setData.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        setData.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        setData.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        setData.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        setData.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        setData.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        setData.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        setData.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        setData.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        setData.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        setData.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        setData.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        setData.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                        setData.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        setData.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        setData.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        setData.put("chk_qty", cursor.getString(cursor.getColumnIndex("chk_qty")));

                        array.put(i, setData);
                        cursor.moveToNext();

                    }
                }

                setData = new JSONObject();
                setData.put("ARRAY", array);

                if (cursor != null && cursor.moveToFirst()) {

                    cursor.close();
                    // This branch reports success as 2 and not-found as -2, while the barcode
                    // branch uses 1 and -1, so a caller can tell a barcode hit from a name or code
                    // hit by the code alone.
                    return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)", setData);

                } else {

                    if (cursor != null) cursor.close();
                    return ErrorLogic.returnJson(-2,"ไม่เจอข้อมูลที่ค้นหา :(",null);
                }



            } catch (Exception ex){
                // Errors in this branch return -4 without printing the exception.
                return ErrorLogic.returnJson(-4,"เกิดการผิดพลาดจาก searchItem :(",null);
            }



        }else if ((item.getitem_code() != null) && !(item.getitem_code().equals(""))){

            try {

                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0 and "
                        + TABLE_NAME + ".item_code like ?";

                // Substring match on item_code, wrapped in % like the other terms.
                Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + item.getitem_code() + "%"});


                if (cursor != null && cursor.moveToFirst()) {

                    for (int i = 0 ; i < cursor.getCount() ; i++){

                        setData = new JSONObject();
                        setData.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        setData.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        setData.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        setData.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        setData.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        setData.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        setData.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        setData.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        setData.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        setData.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        setData.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        setData.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        setData.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        setData.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        setData.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        setData.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        setData.put(unit_id, cursor.getString(cursor.getColumnIndex(unit_id)));
                        setData.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        setData.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        setData.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        // The code branch and the list-all branch also put wsp_id into each row,
                        // which the barcode and name branches leave out.
                        setData.put(wsp_id, cursor.getString(cursor.getColumnIndex(wsp_id)));
                        setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        setData.put("chk_qty", cursor.getString(cursor.getColumnIndex("chk_qty")));

                        array.put(i, setData);
                        cursor.moveToNext();

                    }
                }

                setData = new JSONObject();
                setData.put("ARRAY", array);

                if (cursor != null && cursor.moveToFirst()) {

                    cursor.close();
                    return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)", setData);

                } else {

                    if (cursor != null) cursor.close();
                    return ErrorLogic.returnJson(-2,"ไม่พบข้อมูลที่ค้นหา :(",null);
                }



            } catch (Exception ex){

                // Same -4 error code as the name branch, so callers cannot tell from the code
                // which of the two failed.
                return ErrorLogic.returnJson(-4,"เกิดการผิดพลาดจาก searchItem :(",null);
            }


        } else{



            try {

                // With no search term, the only filter is the active check, so every active item
                // is returned.
                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0";

                // The query has no placeholders, so no argument array is passed.
                Cursor cursor = db.rawQuery(selectQuery, null);


                if (cursor != null && cursor.moveToFirst()) {

                    for (int i = 0 ; i < cursor.getCount() ; i++){

                        setData = new JSONObject();
                        setData.put(outlet_item_id, cursor.getString(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getString(cursor.getColumnIndex(item_id)));
                        setData.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        setData.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        setData.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        setData.put(it_type_id, cursor.getString(cursor.getColumnIndex(it_type_id)));
                        setData.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        setData.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        setData.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        setData.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        setData.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        setData.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        setData.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        setData.put(ic_id, cursor.getString(cursor.getColumnIndex(ic_id)));
                        setData.put(ig_id, cursor.getString(cursor.getColumnIndex(ig_id)));
                        setData.put(isg_id, cursor.getString(cursor.getColumnIndex(isg_id)));
                        setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        setData.put(price, cursor.getString(cursor.getColumnIndex(price)));
                        setData.put(cost, cursor.getString(cursor.getColumnIndex(cost)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        // This branch writes no unit_id key, unlike the three search branches.
                        setData.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        setData.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        setData.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        setData.put(wsp_id, cursor.getString(cursor.getColumnIndex(wsp_id)));
                        setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        // Items with no feature row report "0".
                        setData.put("chk_qty", cursor.isNull(cursor.getColumnIndex("chk_qty")) ? "0" : cursor.getString(cursor.getColumnIndex("chk_qty")));

                        array.put(i, setData);
                        cursor.moveToNext();

                    }
                }

                setData = new JSONObject();
                setData.put("ARRAY", array);

                // Not-found here means there are no active items at all; the result is -2 with no
                // data, the same as a name or code search with no match.
                if (cursor != null && cursor.moveToFirst()) {

                    cursor.close();
                    return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)", setData);

                } else {

                    if (cursor != null) cursor.close();
                    return ErrorLogic.returnJson(-2,"ไม่พบข้อมูลที่ค้นหา :(",null);
                }



            } catch (Exception ex){
                // Errors while listing all items also return -4, with a message naming selectAll.
                return ErrorLogic.returnJson(-4,"เกิดการผิดพลาดจาก selectAll :(",null);
            }
        }


    }

}

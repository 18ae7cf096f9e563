/*
 * Reads rows of the local m_item table into JSON for backup, and writes one restored item back
 * into it. GetItemForBackup returns one page of full rows, GetAllItemForBackup returns only the
 * local picture path of every row, and InsertItemForBackup adds a single DB_M_ITEM after a
 * duplicate check on item_id. The column-name constants double as JSON keys, so the exported keys
 * and the inserted columns share one set of names. Each method reports through
 * ErrorLogic.returnJson: status 1 for data or a finished insert attempt, -1 when no row was read,
 * and -2 when an exception was caught.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemBackupLogic {
    /**
     * These names are used both in SQL and as JSON keys, so renaming one changes the column read
     * or written and also the key seen by whoever consumes the backup JSON.
     */
    private static String TABLE_NAME = "m_item";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String ref_item_id = "ref_item_id";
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
    private static String reg_outlet_id = "reg_outlet_id";
    private static String reg_member_id = "reg_member_id";
    private static String reg_owner_id = "reg_owner_id";
    private static String cap_amt = "cap_amt";
    private static String cap_unit_id = "cap_unit_id";
    private static String wsp_id = "wsp_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    /**
     * Scratch object shared by all the static methods of the class. Each row, and each final
     * wrapper, starts with a new JSONObject here, so no method reads a value left by an earlier
     * call.
     */
    private static JSONObject setData;


    /**
     * Returns page iPageIndex (zero-based) of m_item, at most iPageSize rows long, as the array
     * under key "m_item". The context argument is not read.
     */
    public static JSONObject GetItemForBackup(Context context , int iPageSize, int iPageIndex, SQLiteDatabase db) {
        JSONArray dataJsonArr = new JSONArray();
        try {
            // With iPageSize 50 and iPageIndex 2 the offset is 100, so the query returns rows 101
            // to 150. An index past the last row gives an empty cursor and the -1 result below.
            int offset = iPageIndex * iPageSize;
            String queryString = "select * from " + TABLE_NAME +
            " LIMIT " + iPageSize + " OFFSET " + offset;
            Cursor cursor = db.rawQuery(queryString, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getCount is at most iPageSize here. The loop starts from the row moveToFirst
                    // selected and advances the cursor itself after each row.
                    int iCount = cursor.getCount();
                    for (int i = 0; i < iCount; i++) {
                        setData = new JSONObject();
                        // Id columns are read as long, codes and names as String, and money
                        // columns as double. The JSON types therefore follow the getter chosen
                        // here, not the type SQLite stored.
                        setData.put(outlet_item_id, cursor.getLong(cursor.getColumnIndex(outlet_item_id)));
                        setData.put(item_id, cursor.getLong(cursor.getColumnIndex(item_id)));
                        setData.put(ref_item_id, cursor.getLong(cursor.getColumnIndex(ref_item_id)));
                        setData.put(item_code, cursor.getString(cursor.getColumnIndex(item_code)));
                        setData.put(ipu_code, cursor.getString(cursor.getColumnIndex(ipu_code)));
                        setData.put(barcode, cursor.getString(cursor.getColumnIndex(barcode)));
                        setData.put(it_type_id, cursor.getLong(cursor.getColumnIndex(it_type_id)));
                        setData.put(item_name, cursor.getString(cursor.getColumnIndex(item_name)));
                        setData.put(item_name1, cursor.getString(cursor.getColumnIndex(item_name1)));
                        setData.put(item_name2, cursor.getString(cursor.getColumnIndex(item_name2)));
                        setData.put(item_name3, cursor.getString(cursor.getColumnIndex(item_name3)));
                        setData.put(item_name4, cursor.getString(cursor.getColumnIndex(item_name4)));
                        setData.put(item_name5, cursor.getString(cursor.getColumnIndex(item_name5)));
                        setData.put(item_desc, cursor.getString(cursor.getColumnIndex(item_desc)));
                        setData.put(ic_id, cursor.getLong(cursor.getColumnIndex(ic_id)));
                        setData.put(ig_id, cursor.getLong(cursor.getColumnIndex(ig_id)));
                        setData.put(isg_id, cursor.getLong(cursor.getColumnIndex(isg_id)));
                        setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        setData.put(price, cursor.getDouble(cursor.getColumnIndex(price)));
                        setData.put(cost, cursor.getDouble(cursor.getColumnIndex(cost)));

                        // Both picture path columns pass through Utility.CheckPICnull before
                        // export, while link_name and link_path are copied as read.
                        setData.put(pic_path, Utility.CheckPICnull(cursor.getString(cursor.getColumnIndex(pic_path))));
                        setData.put(pic_path_local, Utility.CheckPICnull(cursor.getString(cursor.getColumnIndex(pic_path_local))));
                        setData.put(link_name, cursor.getString(cursor.getColumnIndex(link_name)));
                        setData.put(link_path, cursor.getString(cursor.getColumnIndex(link_path)));
                        setData.put(unit_id, cursor.getLong(cursor.getColumnIndex(unit_id)));
                        setData.put(order_type, cursor.getLong(cursor.getColumnIndex(order_type)));
                        // The three flag columns inclusive, auto_recal and inactive are read as
                        // text and handed to Utility.CheckBool. InsertItemForBackup applies the
                        // same conversion when writing them back.
                        setData.put(inclusive, Utility.CheckBool(cursor.getString(cursor.getColumnIndex(inclusive))));
                        setData.put(auto_recal,  Utility.CheckBool(cursor.getString(cursor.getColumnIndex(auto_recal))));
                        setData.put(reg_outlet_id, cursor.getLong(cursor.getColumnIndex(reg_outlet_id)));
                        setData.put(reg_member_id, cursor.getLong(cursor.getColumnIndex(reg_member_id)));
                        setData.put(reg_owner_id, cursor.getLong(cursor.getColumnIndex(reg_owner_id)));
                        setData.put(cap_amt, cursor.getDouble(cursor.getColumnIndex(cap_amt)));
                        setData.put(cap_unit_id, cursor.getLong(cursor.getColumnIndex(cap_unit_id)));
                        setData.put(inactive, Utility.CheckBool(cursor.getString(cursor.getColumnIndex(inactive))));
                        setData.put(create_by, cursor.getLong(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getLong(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        // Row i of the page goes to index i of the array, so array order is cursor
                        // order.
                        dataJsonArr.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            // The outcome is decided by moving to the first row again. Any row in the page gives
            // status 1 with the array wrapped under "m_item"; an empty page gives -1 with null
            // data, not an empty array.
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    setData = new JSONObject();
                    setData.put("m_item", dataJsonArr);
                    return ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว ", setData);
                }
            }
            return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา ", null);
        } catch (Exception e){
            // Any exception thrown in the try block ends here: the exception object is stored
            // under "Error" and status -2 is returned. A failure while building that object is
            // only printed, and -2 is still returned.
            JSONObject jsonObjectException = new JSONObject();
            try {
                jsonObjectException.put("Error", e);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetItemForSync", jsonObjectException);
        }
    }



    /**
     * Lists the local picture path of every m_item row with no paging, in the same envelope shape
     * as GetItemForBackup: an array of objects under "m_item". The context argument is not read.
     */
    public static JSONObject GetAllItemForBackup(Context context , SQLiteDatabase db) {
        JSONArray dataJsonArr = new JSONArray();
        try {

            // Only pic_path_local is selected, so each array element holds that single key.
            String queryString = "select "+pic_path_local+" from " + TABLE_NAME ;
            Cursor cursor = db.rawQuery(queryString, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int iCount = cursor.getCount();
                    for (int i = 0; i < iCount; i++) {
                        setData = new JSONObject();
                        setData.put(pic_path_local, Utility.CheckPICnull(cursor.getString(cursor.getColumnIndex(pic_path_local))));
                        dataJsonArr.put(i, setData);
                        cursor.moveToNext();
                    }
                }
            }
            if (cursor != null) {
                // As in GetItemForBackup, an empty table gives -1 with null data rather than an
                // empty array.
                if (cursor.moveToFirst()) {

                    setData = new JSONObject();
                    setData.put("m_item", dataJsonArr);
                    return ErrorLogic.returnJson(1, "ได้ข้อมูลแล้ว ", setData);
                }
            }
            return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา ", null);
        } catch (Exception e){
            // Same -2 handling as GetItemForBackup, with the exception object under "Error".
            JSONObject jsonObjectException = new JSONObject();
            try {
                jsonObjectException.put("Error", e);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetItemForSync", jsonObjectException);
        }
    }


    /**
     * Inserts one item unless its item_id already exists. The outletId argument is not read.
     */
    public static JSONObject InsertItemForBackup(DB_M_ITEM m_item,
                                                 String outletId,
                                                 SQLiteDatabase db) {
        try {
            // All columns are gathered before the duplicate check, so this work is done even when
            // the row is then skipped.
            ContentValues contentValues = new ContentValues();
            contentValues.put(outlet_item_id, m_item.getoutlet_item_id());
            contentValues.put(item_id, m_item.getitem_id());
            contentValues.put(it_type_id, m_item.getIt_type_id());
            contentValues.put(item_code, m_item.getitem_code());
            contentValues.put(ipu_code, m_item.getipu_code());
            contentValues.put(barcode, m_item.getbarcode());
            contentValues.put(isg_id, m_item.getisg_id());
            contentValues.put(item_desc, m_item.getitem_desc());
            contentValues.put(item_name, m_item.getitem_name());
            contentValues.put(item_name1, m_item.getitem_name1());
            contentValues.put(item_name2, m_item.getitem_name2());
            contentValues.put(item_name3, m_item.getitem_name3());
            contentValues.put(item_name4, m_item.getitem_name4());
            contentValues.put(item_name5, m_item.getitem_name5());
            contentValues.put(ic_id, m_item.getic_id());
            contentValues.put(ig_id, m_item.getig_id());
            contentValues.put(isg_id, m_item.getisg_id());
            contentValues.put(price, m_item.getprice());
            contentValues.put(cost, m_item.getcost());
            contentValues.put(pic_path, m_item.getpic_path());
            contentValues.put(pic_path_local, m_item.getpic_path_local());
            contentValues.put(link_name, m_item.getlink_name());
            contentValues.put(link_path, m_item.getlink_path());
            contentValues.put(unit_id, m_item.getUnit_id());
            contentValues.put(order_type, m_item.getorder_type());
            // The flag fields go through Utility.CheckBool, matching the conversion
            // GetItemForBackup applies when exporting them.
            contentValues.put(inclusive, Utility.CheckBool(m_item.getinclusive()));
            contentValues.put(auto_recal, Utility.CheckBool(m_item.getauto_recal()));
            contentValues.put(remark, m_item.getremark());
            // wsp_id is not taken from the item; the restored row gets whatever
            // CenterParam.getWSP_ID returns at restore time.
            contentValues.put(wsp_id, CenterParam.getWSP_ID());
            contentValues.put(inactive, Utility.CheckBool(m_item.getinactive()));
            contentValues.put(create_by, m_item.getcreate_by());
            contentValues.put(create_date, m_item.getcreate_date());
            contentValues.put(edit_by, m_item.getedit_by());
            contentValues.put(edit_date, m_item.getedit_date());

            // The row is inserted only when CheckLogic.isDuplicate reports no m_item row with this
            // item_id. outlet_item_id takes no part in the check.
            if (!CheckLogic.isDuplicate(db, TABLE_NAME , item_id
                    , m_item.getitem_id()) ){
                db.insert(TABLE_NAME, null, contentValues);
                // The insert branch closes the db handle it was given, while the duplicate branch
                // leaves it open. A caller restoring several items should not assume the handle is
                // still usable after an insert.
                db.close();
                return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
            } else {
                // A duplicate also returns status 1. Only the message differs from a successful
                // insert, so a caller that checks just the status sees both as success.
                return ErrorLogic.returnJson(1, "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก item_id ซ้ำ :(", null);
            }
        } catch (Exception e) {
            // Same -2 handling as the two readers, with the exception object under "Error".
            JSONObject jsonObjectException = new JSONObject();
            try {
                jsonObjectException.put("Error", e);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก InsertItemForSync",
                    jsonObjectException);
        }
    }

}

/*
 * Stores and reads outlet rows in the SQLite table m_outlet and hands every result back through
 * ErrorLogic.returnJson as an integer code, a message and an optional payload. On success that
 * payload is an object whose "ARRAY" key holds one JSON object per row. insert and EditOutlet copy
 * a DB_M_OUTLET into ContentValues column by column, while GetOutletInfo and GetAllOutletInfo walk
 * a cursor and copy each column back as a string. Every method uses the static column-name
 * strings, and most reuse the static setData as a scratch object. insert and EditOutlet call
 * db.close() on the database they are given, so a caller must open it again before any further
 * use; the query methods leave it open.
 */
package com.britelin.dbd.BussinessLogic.Outlet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so no state is held per instance and each method takes the
 * SQLiteDatabase it works on as a parameter.
 */
public class OutletLogic {

    /**
     * Each string is used three ways: as the ContentValues key when writing, as the name for
     * cursor.getColumnIndex when reading, and as the JSON key in the output. Changing one value
     * therefore renames the SQL column the code expects and the JSON key callers read, both at
     * once.
     */
    private static String
            TABLE_NAME = "m_outlet",
            outlet_id = "outlet_id",
            outlet_code = "outlet_code",
            outlet_name = "outlet_name",
            outlet_name1 = "outlet_name1",
            outlet_name2 = "outlet_name2",
            outlet_name3 = "outlet_name3",
            outlet_name4 = "outlet_name4",
            outlet_name5 = "outlet_name5",
            outlet_type = "outlet_type",
            type_group = "type_group",
            pic_path = "pic_path",
            pic_path_local = "pic_path_local",
            remark = "remark",
            branch_tax = "branch_tax",
            branch_no = "branch_no",
            merchant_id = "merchant_id",
            tax_id = "tax_id",
            calc_tax = "calc_tax",
            tax_inclusive = "tax_inclusive",
            f_name = "f_name",
            l_name = "l_name",
            id_card = "id_card",
            laser_id = "laser_id",
            date_of_birth = "date_of_birth",
            member_type = "member_type",
            mobile = "mobile",
            tel = "tel",
            email = "email",
            addr_no = "addr_no",
            room_no = "room_no",
            floor = "floor",
            building = "building",
            village = "village",
            moo = "moo",
            soi = "soi",
            road = "road",
            district_id = "district_id",
            border_id = "border_id",
            province_id = "province_id",
            postcode = "postcode",
            recv_news = "recv_news",
            latitude = "latitude",
            longitude = "longitude",
            inventory = "inventory",
            wh_id = "wh_id",
            wsp_id = "wsp_id",
            content_id = "content_id",
            content_path = "content_path",
            inactive = "inactive",
            create_by = "create_by",
            create_date = "create_date",
            edit_by = "edit_by",
            edit_date = "edit_date",
            bank_id = "bank_id",
            bank_name = "bank_name",
            book_bank_code = "book_bank_code",
            book_bank_name = "book_bank_name";
    /**
     * Shared scratch object. During the read loops it holds the row being built, and afterwards it
     * is replaced by the wrapper that carries "ARRAY". get_wh_id also overwrites it, so its
     * contents between calls depend on which method ran last.
     */
    private static JSONObject setData;

    /**
     * Builds a full row from obj, then refuses it with code -1 if outlet_id already exists.
     * Otherwise it inserts the row and reads the whole table back into "ARRAY". The result is code
     * 1 when the insert produced a row id and the table has rows, -3 when db.insert reported
     * failure, and -2 on any exception after the duplicate check.
     */
    public static JSONObject insert(DB_M_OUTLET obj, SQLiteDatabase db){

        ContentValues cv = new ContentValues();
        cv.put(outlet_id, obj.getoutlet_id());
        cv.put(outlet_code, obj.getoutlet_code());
        cv.put(outlet_name, obj.getoutlet_name());
        cv.put(outlet_name1, obj.getoutlet_name1());
        cv.put(outlet_name2, obj.getoutlet_name2());
        cv.put(outlet_name3, obj.getoutlet_name3());
        cv.put(outlet_name4, obj.getoutlet_name4());
        cv.put(outlet_name5, obj.getoutlet_name5());
        cv.put(outlet_type, obj.getoutlet_type());
        cv.put(type_group, obj.gettype_group());
        cv.put(pic_path, obj.getpic_path());
        cv.put(pic_path_local, obj.getpic_path_local());
        cv.put(remark, obj.getremark());
        cv.put(branch_tax, obj.getbranch_tax());
        cv.put(branch_no, obj.getbranch_no());
        cv.put(merchant_id, obj.getMerchant_id());
        cv.put(tax_id, obj.gettax_id());
        cv.put(calc_tax, obj.getcalc_tax());
        cv.put(tax_inclusive, obj.gettax_inclusive());
        cv.put(f_name, obj.getf_name());
        cv.put(l_name, obj.getl_name());
        cv.put(id_card, obj.getId_card());
        cv.put(laser_id, obj.getLaser_id());
        cv.put(date_of_birth, obj.getDate_of_birth());
        cv.put(member_type, obj.getMember_type());
        cv.put(mobile, obj.getMobile());
        cv.put(tel, obj.gettel());
        cv.put(tel, obj.gettel());
        cv.put(email, obj.getemail());
        cv.put(addr_no, obj.getaddr_no());
        cv.put(room_no, obj.getroom_no());
        cv.put(floor, obj.getfloor());
        cv.put(building, obj.getbuilding());
        cv.put(village, obj.getvillage());
        cv.put(moo, obj.getmoo());
        cv.put(soi, obj.getsoi());
        cv.put(road, obj.getroad());
        cv.put(district_id, obj.getdistrict_id());
        cv.put(border_id, obj.getborder_id());
        cv.put(province_id, obj.getprovince_id());
        cv.put(postcode, obj.getpostcode());
        cv.put(recv_news, obj.getrecv_news());
        cv.put(latitude, obj.getlatitude());
        cv.put(longitude, obj.getlongitude());
        cv.put(inventory, obj.getinventory());
        cv.put(wh_id, obj.getwh_id());
        // wsp_id is never taken from obj. It is always the current CenterParam.getWSP_ID() value,
        // passed through Integer.valueOf, so whatever obj carries for that column is ignored.
        cv.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
        cv.put(content_id, obj.getContent_id());
        cv.put(content_path, obj.getContent_path());
        cv.put(inactive, obj.getinactive());
        cv.put(create_by, obj.getcreate_by());

        try {
            // create_date also comes from Utility rather than obj, from the "DateTime" entry of
            // ConvertDateTimeFormat(). If getString throws, the exception is only printed and the
            // column is left out of cv, so the insert gets the table default or NULL for it.
            cv.put(create_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cv.put(edit_by, obj.getedit_by());

        try {
            // edit_date is filled the same way through a second, separate call, so a new row gets
            // its own creation stamp and edit stamp from two lookups.
            cv.put(edit_date, Utility.ConvertDateTimeFormat().getString("DateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cv.put(bank_id, obj.getBank_id());
        cv.put(bank_name, obj.getBank_name());
        cv.put(book_bank_code, obj.getBook_bank_code());
        cv.put(book_bank_name, obj.getBook_bank_name());

        // The duplicate check runs only after cv is fully built. When it finds an existing
        // outlet_id, the method returns -1 at the bottom without writing anything and without
        // closing db.
        if (!CheckLogic.isDuplicate(db, TABLE_NAME, outlet_id, obj.getoutlet_id())){
            // db.insert returns the new row id, or -1 when SQLite rejects the row. The value is
            // kept and only tested after the read-back, so the table is re-read even when the
            // insert failed.
            long insertId = db.insert(TABLE_NAME, null, cv);

            int i = 0;
            JSONArray jsonArray = new JSONArray();
            Cursor cursor = null;
            try {
                // No selection is given, so this reads every row of m_outlet, not just the one
                // inserted. For example, with two outlets already stored, a successful insert
                // returns an "ARRAY" of three objects in cursor order.
                cursor = db.query(TABLE_NAME, new String[]{"*"}, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // moveToFirst positioned the cursor on row 0. Each pass reads the current row
                    // and then calls moveToNext, and i serves as both loop counter and array
                    // index, so jsonArray.put(i, ...) fills slots 0 to getCount() - 1 in order.
                    for (i = 0; i < cursor.getCount(); i++) {

                        setData = new JSONObject();

                        // getColumnIndex returns -1 for a column the cursor lacks, and
                        // getString(-1) then throws, which ends in code -2. So every name listed
                        // here must exist in the table. A NULL column gives getString null, and
                        // org.json's put with a null value leaves the key out, so a NULL column is
                        // simply absent from the row's JSON.
                        setData.put(outlet_id, cursor.getString(cursor.getColumnIndex(outlet_id)));
                        setData.put(outlet_code, cursor.getString(cursor.getColumnIndex(outlet_code)));
                        setData.put(outlet_name, cursor.getString(cursor.getColumnIndex(outlet_name)));
                        setData.put(outlet_name1, cursor.getString(cursor.getColumnIndex(outlet_name1)));
                        setData.put(outlet_name2, cursor.getString(cursor.getColumnIndex(outlet_name2)));
                        setData.put(outlet_name3, cursor.getString(cursor.getColumnIndex(outlet_name3)));
                        setData.put(outlet_name4, cursor.getString(cursor.getColumnIndex(outlet_name4)));
                        setData.put(outlet_name5, cursor.getString(cursor.getColumnIndex(outlet_name5)));
                        setData.put(outlet_type, cursor.getString(cursor.getColumnIndex(outlet_type)));
                        setData.put(type_group, cursor.getString(cursor.getColumnIndex(type_group)));
                        setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                        setData.put(branch_tax, cursor.getString(cursor.getColumnIndex(branch_tax)));
                        setData.put(branch_no, cursor.getString(cursor.getColumnIndex(branch_no)));
                        setData.put(merchant_id, cursor.getString(cursor.getColumnIndex(merchant_id)));
                        setData.put(tax_id, cursor.getString(cursor.getColumnIndex(tax_id)));
                        setData.put(calc_tax, cursor.getString(cursor.getColumnIndex(calc_tax)));
                        setData.put(tax_inclusive, cursor.getString(cursor.getColumnIndex(tax_inclusive)));
                        setData.put(f_name, cursor.getString(cursor.getColumnIndex(f_name)));
                        setData.put(l_name, cursor.getString(cursor.getColumnIndex(l_name)));
                        setData.put(id_card, cursor.getString(cursor.getColumnIndex(id_card)));
                        setData.put(laser_id, cursor.getString(cursor.getColumnIndex(laser_id)));
                        setData.put(date_of_birth, cursor.getString(cursor.getColumnIndex(date_of_birth)));
                        setData.put(member_type, cursor.getString(cursor.getColumnIndex(member_type)));
                        setData.put(mobile, cursor.getString(cursor.getColumnIndex(mobile)));
                        setData.put(tel, cursor.getString(cursor.getColumnIndex(tel)));
                        setData.put(email, cursor.getString(cursor.getColumnIndex(email)));
                        setData.put(addr_no, cursor.getString(cursor.getColumnIndex(addr_no)));
                        setData.put(room_no, cursor.getString(cursor.getColumnIndex(room_no)));
                        setData.put(floor, cursor.getString(cursor.getColumnIndex(floor)));
                        setData.put(building, cursor.getString(cursor.getColumnIndex(building)));
                        setData.put(village, cursor.getString(cursor.getColumnIndex(village)));
                        setData.put(moo, cursor.getString(cursor.getColumnIndex(moo)));
                        setData.put(soi, cursor.getString(cursor.getColumnIndex(soi)));
                        setData.put(road, cursor.getString(cursor.getColumnIndex(road)));
                        setData.put(district_id, cursor.getString(cursor.getColumnIndex(district_id)));
                        setData.put(border_id, cursor.getString(cursor.getColumnIndex(border_id)));
                        setData.put(province_id, cursor.getString(cursor.getColumnIndex(province_id)));
                        setData.put(postcode, cursor.getString(cursor.getColumnIndex(postcode)));
                        setData.put(recv_news, cursor.getString(cursor.getColumnIndex(recv_news)));
                        setData.put(latitude, cursor.getString(cursor.getColumnIndex(latitude)));
                        setData.put(longitude, cursor.getString(cursor.getColumnIndex(longitude)));
                        setData.put(inventory, cursor.getString(cursor.getColumnIndex(inventory)));
                        setData.put(wh_id, cursor.getString(cursor.getColumnIndex(wh_id)));
                        setData.put(wsp_id, cursor.getString(cursor.getColumnIndex(wsp_id)));
                        setData.put(content_id, cursor.getString(cursor.getColumnIndex(content_id)));
                        setData.put(content_path, cursor.getString(cursor.getColumnIndex(content_path)));
                        setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        setData.put(bank_id, cursor.getString(cursor.getColumnIndex(bank_id)));
                        setData.put(bank_name, cursor.getString(cursor.getColumnIndex(bank_name)));
                        setData.put(book_bank_code, cursor.getString(cursor.getColumnIndex(book_bank_code)));
                        setData.put(book_bank_name, cursor.getString(cursor.getColumnIndex(book_bank_name)));

                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }
                }
                // Logs the complete array at debug level, so every outlet's personal and bank
                // fields for the whole table reach the log on each insert.
                Log.d("jsonArray", "" + jsonArray);
                // Replaces the last row object with the wrapper. Both return codes are chosen
                // after this point, but only code 1 carries this payload.
                setData = new JSONObject();
                setData.put("ARRAY", jsonArray);
                // Closing happens before the result is chosen and only on this normal path. An
                // exception thrown earlier in the try jumps to the catch without reaching this
                // line.
                db.close();
                // The success test is whether db.insert returned a row id and the table holds at
                // least one row.
                if (insertId != -1 && cursor != null && cursor.moveToFirst() ) {
                    return ErrorLogic.returnJson(1, "บันทึกสำเร็จ", setData);
                } else {
                    // Reached when db.insert returned -1, even if older rows made the table
                    // non-empty, or when the table is empty. The read-back array is discarded
                    // here.
                    return ErrorLogic.returnJson(-3, "ไม่สามารถบันทึกได้", null);
                }
            }catch (Exception e){
                // Any exception during the insert, the query or the JSON building gives -2, and
                // any rows already gathered are dropped.
                return ErrorLogic.returnJson(-2, "insert M_outlet :(", null);
            }finally {
                // Runs on every exit from the try, including the returns inside it, so the cursor
                // is closed after the success test has used it.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            // Duplicate outlet_id: nothing is inserted, no query runs and db stays open.
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ outlet_id ซ้ำ", null);
        }
    }

    /**
     * Looks up rows whose outlet_id equals obj's and returns them in "ARRAY" with code 1, or code
     * -1 when there are none and -2 on any exception. Because insert refuses a duplicate
     * outlet_id, rows added through insert match at most once here.
     */
    public static JSONObject GetOutletInfo(DB_M_OUTLET obj, SQLiteDatabase db){
        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        int i = 0;
        try {
            // The id goes in as a bound selection argument through String.valueOf, not spliced
            // into the SQL, so its text cannot change the statement.
            cursor = db.query(TABLE_NAME, new String[]{"*"}, outlet_id + " = ?",
                    new String[]{String.valueOf(obj.getoutlet_id())}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Same cursor walk as in insert: one JSON object per row, indexed by i, advanced
                // by moveToNext.
                for (i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();

                    // The same column rules apply here: a column missing from the table throws and
                    // gives -2, and a NULL column's key is absent from that row's object.
                    setData.put(outlet_id, cursor.getString(cursor.getColumnIndex(outlet_id)));
                    setData.put(outlet_code, cursor.getString(cursor.getColumnIndex(outlet_code)));
                    setData.put(outlet_name, cursor.getString(cursor.getColumnIndex(outlet_name)));
                    setData.put(outlet_name1, cursor.getString(cursor.getColumnIndex(outlet_name1)));
                    setData.put(outlet_name2, cursor.getString(cursor.getColumnIndex(outlet_name2)));
                    setData.put(outlet_name3, cursor.getString(cursor.getColumnIndex(outlet_name3)));
                    setData.put(outlet_name4, cursor.getString(cursor.getColumnIndex(outlet_name4)));
                    setData.put(outlet_name5, cursor.getString(cursor.getColumnIndex(outlet_name5)));
                    setData.put(outlet_type, cursor.getString(cursor.getColumnIndex(outlet_type)));
                    setData.put(type_group, cursor.getString(cursor.getColumnIndex(type_group)));
                    setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                    setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                    setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                    setData.put(branch_tax, cursor.getString(cursor.getColumnIndex(branch_tax)));
                    setData.put(branch_no, cursor.getString(cursor.getColumnIndex(branch_no)));
                    setData.put(merchant_id, cursor.getString(cursor.getColumnIndex(merchant_id)));
                    setData.put(tax_id, cursor.getString(cursor.getColumnIndex(tax_id)));
                    setData.put(calc_tax, cursor.getString(cursor.getColumnIndex(calc_tax)));
                    setData.put(tax_inclusive, cursor.getString(cursor.getColumnIndex(tax_inclusive)));
                    setData.put(f_name, cursor.getString(cursor.getColumnIndex(f_name)));
                    setData.put(l_name, cursor.getString(cursor.getColumnIndex(l_name)));
                    setData.put(id_card, cursor.getString(cursor.getColumnIndex(id_card)));
                    setData.put(laser_id, cursor.getString(cursor.getColumnIndex(laser_id)));
                    setData.put(date_of_birth, cursor.getString(cursor.getColumnIndex(date_of_birth)));
                    setData.put(member_type, cursor.getString(cursor.getColumnIndex(member_type)));
                    setData.put(mobile, cursor.getString(cursor.getColumnIndex(mobile)));
                    setData.put(tel, cursor.getString(cursor.getColumnIndex(tel)));
                    setData.put(email, cursor.getString(cursor.getColumnIndex(email)));
                    setData.put(addr_no, cursor.getString(cursor.getColumnIndex(addr_no)));
                    setData.put(room_no, cursor.getString(cursor.getColumnIndex(room_no)));
                    setData.put(floor, cursor.getString(cursor.getColumnIndex(floor)));
                    setData.put(building, cursor.getString(cursor.getColumnIndex(building)));
                    setData.put(village, cursor.getString(cursor.getColumnIndex(village)));
                    setData.put(moo, cursor.getString(cursor.getColumnIndex(moo)));
                    setData.put(soi, cursor.getString(cursor.getColumnIndex(soi)));
                    setData.put(road, cursor.getString(cursor.getColumnIndex(road)));
                    setData.put(district_id, cursor.getString(cursor.getColumnIndex(district_id)));
                    setData.put(border_id, cursor.getString(cursor.getColumnIndex(border_id)));
                    setData.put(province_id, cursor.getString(cursor.getColumnIndex(province_id)));
                    setData.put(postcode, cursor.getString(cursor.getColumnIndex(postcode)));
                    setData.put(recv_news, cursor.getString(cursor.getColumnIndex(recv_news)));
                    setData.put(latitude, cursor.getString(cursor.getColumnIndex(latitude)));
                    setData.put(longitude, cursor.getString(cursor.getColumnIndex(longitude)));
                    setData.put(inventory, cursor.getString(cursor.getColumnIndex(inventory)));
                    setData.put(wh_id, cursor.getString(cursor.getColumnIndex(wh_id)));
                    setData.put(wsp_id, cursor.getString(cursor.getColumnIndex(wsp_id)));
                    setData.put(content_id, cursor.getString(cursor.getColumnIndex(content_id)));
                    setData.put(content_path, cursor.getString(cursor.getColumnIndex(content_path)));
                    setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    setData.put(bank_id, cursor.getString(cursor.getColumnIndex(bank_id)));
                    setData.put(bank_name, cursor.getString(cursor.getColumnIndex(bank_name)));
                    setData.put(book_bank_code, cursor.getString(cursor.getColumnIndex(book_bank_code)));
                    setData.put(book_bank_name, cursor.getString(cursor.getColumnIndex(book_bank_name)));

                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }
            // The per-row object in setData is replaced by the wrapper before the found or
            // not-found branch is chosen.
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            // The cursor is positioned again only to tell "rows found" (code 1) from "no rows"
            // (code -1). The array was already built in the loop above. This method leaves db
            // open and closes the cursor before it returns.
            if (cursor!=null && cursor.moveToFirst()){
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }else{
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch (Exception e){
            // Any exception, including a missing column, ends here with -2. The finally block
            // below still closes the cursor.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetUser", null);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists the outlets linked to a user. It uses the same row-to-JSON copy, return codes and
     * cursor handling as GetOutletInfo, and leaves db open.
     */
    public static JSONObject GetAllOutletInfo(String user_id, SQLiteDatabase db) {
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        int i = 0;
        try {
            // user_id is bound to z_user_outlet.user_id, so the result is the set of outlets
            // linked to that user.
            cursor = db.rawQuery("SELECT " +
                    "mo.*" +
                    " FROM z_user_outlet zuo " +
                    "LEFT JOIN " + TABLE_NAME + " mo ON zuo.outlet_id = mo.outlet_id " +
                    "WHERE zuo.user_id = ?", new String[]{String.valueOf(user_id)});
            if (cursor != null && cursor.moveToFirst()) {
                // One JSON object per joined row, in the order SQLite returns them, since the
                // query has no ORDER BY.
                for (i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();

                    // Columns are read by name from mo.*, so the cursor columns are m_outlet's own
                    // names and the same missing-column and NULL rules apply as in the other
                    // readers.
                    setData.put(outlet_id, cursor.getString(cursor.getColumnIndex(outlet_id)));
                    setData.put(outlet_code, cursor.getString(cursor.getColumnIndex(outlet_code)));
                    setData.put(outlet_name, cursor.getString(cursor.getColumnIndex(outlet_name)));
                    setData.put(outlet_name1, cursor.getString(cursor.getColumnIndex(outlet_name1)));
                    setData.put(outlet_name2, cursor.getString(cursor.getColumnIndex(outlet_name2)));
                    setData.put(outlet_name3, cursor.getString(cursor.getColumnIndex(outlet_name3)));
                    setData.put(outlet_name4, cursor.getString(cursor.getColumnIndex(outlet_name4)));
                    setData.put(outlet_name5, cursor.getString(cursor.getColumnIndex(outlet_name5)));
                    setData.put(outlet_type, cursor.getString(cursor.getColumnIndex(outlet_type)));
                    setData.put(type_group, cursor.getString(cursor.getColumnIndex(type_group)));
                    setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                    setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                    setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                    setData.put(branch_tax, cursor.getString(cursor.getColumnIndex(branch_tax)));
                    setData.put(branch_no, cursor.getString(cursor.getColumnIndex(branch_no)));
                    setData.put(merchant_id, cursor.getString(cursor.getColumnIndex(merchant_id)));
                    setData.put(tax_id, cursor.getString(cursor.getColumnIndex(tax_id)));
                    setData.put(calc_tax, cursor.getString(cursor.getColumnIndex(calc_tax)));
                    setData.put(tax_inclusive, cursor.getString(cursor.getColumnIndex(tax_inclusive)));
                    setData.put(f_name, cursor.getString(cursor.getColumnIndex(f_name)));
                    setData.put(l_name, cursor.getString(cursor.getColumnIndex(l_name)));
                    setData.put(id_card, cursor.getString(cursor.getColumnIndex(id_card)));
                    setData.put(laser_id, cursor.getString(cursor.getColumnIndex(laser_id)));
                    setData.put(date_of_birth, cursor.getString(cursor.getColumnIndex(date_of_birth)));
                    setData.put(member_type, cursor.getString(cursor.getColumnIndex(member_type)));
                    setData.put(mobile, cursor.getString(cursor.getColumnIndex(mobile)));
                    setData.put(tel, cursor.getString(cursor.getColumnIndex(tel)));
                    setData.put(email, cursor.getString(cursor.getColumnIndex(email)));
                    setData.put(addr_no, cursor.getString(cursor.getColumnIndex(addr_no)));
                    setData.put(room_no, cursor.getString(cursor.getColumnIndex(room_no)));
                    setData.put(floor, cursor.getString(cursor.getColumnIndex(floor)));
                    setData.put(building, cursor.getString(cursor.getColumnIndex(building)));
                    setData.put(village, cursor.getString(cursor.getColumnIndex(village)));
                    setData.put(moo, cursor.getString(cursor.getColumnIndex(moo)));
                    setData.put(soi, cursor.getString(cursor.getColumnIndex(soi)));
                    setData.put(road, cursor.getString(cursor.getColumnIndex(road)));
                    setData.put(district_id, cursor.getString(cursor.getColumnIndex(district_id)));
                    setData.put(border_id, cursor.getString(cursor.getColumnIndex(border_id)));
                    setData.put(province_id, cursor.getString(cursor.getColumnIndex(province_id)));
                    setData.put(postcode, cursor.getString(cursor.getColumnIndex(postcode)));
                    setData.put(recv_news, cursor.getString(cursor.getColumnIndex(recv_news)));
                    setData.put(latitude, cursor.getString(cursor.getColumnIndex(latitude)));
                    setData.put(longitude, cursor.getString(cursor.getColumnIndex(longitude)));
                    setData.put(inventory, cursor.getString(cursor.getColumnIndex(inventory)));
                    setData.put(wh_id, cursor.getString(cursor.getColumnIndex(wh_id)));
                    setData.put(wsp_id, cursor.getString(cursor.getColumnIndex(wsp_id)));
                    setData.put(content_id, cursor.getString(cursor.getColumnIndex(content_id)));
                    setData.put(content_path, cursor.getString(cursor.getColumnIndex(content_path)));
                    setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                    setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    setData.put(bank_id, cursor.getString(cursor.getColumnIndex(bank_id)));
                    setData.put(bank_name, cursor.getString(cursor.getColumnIndex(bank_name)));
                    setData.put(book_bank_code, cursor.getString(cursor.getColumnIndex(book_bank_code)));
                    setData.put(book_bank_name, cursor.getString(cursor.getColumnIndex(book_bank_name)));

                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }
            // The wrapper replaces the last row object before the found or not-found test is made.
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);
            // Returns code 1 with the array when at least one joined row came back, otherwise -1
            // with no payload.
            if (cursor!=null && cursor.moveToFirst()){
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            }else{
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        }catch (Exception e){
            // Any exception while reading gives -2 with no payload. The cursor is still closed in
            // the finally block below.
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetUser", null);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Overwrites the stored row whose outlet_id matches obj with every field of obj, including
     * create_by, create_date, edit_by and edit_date exactly as obj holds them. Unlike insert, no
     * timestamp is generated here, and a getter that returns null sets its column to NULL. Codes:
     * 1 when at least one row changed, -1 when none matched, -2 on exception.
     */
    public static JSONObject EditOutlet(DB_M_OUTLET obj, SQLiteDatabase db){
        try{

            ContentValues cv = new ContentValues();
            cv.put(outlet_id, obj.getoutlet_id());
            cv.put(outlet_code, obj.getoutlet_code());
            cv.put(outlet_name, obj.getoutlet_name());
            cv.put(outlet_name1, obj.getoutlet_name1());
            cv.put(outlet_name2, obj.getoutlet_name2());
            cv.put(outlet_name3, obj.getoutlet_name3());
            cv.put(outlet_name4, obj.getoutlet_name4());
            cv.put(outlet_name5, obj.getoutlet_name5());
            cv.put(outlet_type, obj.getoutlet_type());
            cv.put(type_group, obj.gettype_group());
            cv.put(pic_path, obj.getpic_path());
            cv.put(pic_path_local, obj.getpic_path_local());
            cv.put(remark, obj.getremark());
            cv.put(branch_tax, obj.getbranch_tax());
            cv.put(branch_no, obj.getbranch_no());
            cv.put(merchant_id, obj.getMerchant_id());
            cv.put(tax_id, obj.gettax_id());
            cv.put(calc_tax, obj.getcalc_tax());
            cv.put(tax_inclusive, obj.gettax_inclusive());
            cv.put(f_name, obj.getf_name());
            cv.put(l_name, obj.getl_name());
            cv.put(id_card, obj.getId_card());
            cv.put(laser_id, obj.getLaser_id());
            cv.put(date_of_birth, obj.getDate_of_birth());
            cv.put(member_type, obj.getMember_type());
            cv.put(mobile, obj.getMobile());
            cv.put(tel, obj.gettel());
            cv.put(email, obj.getemail());
            cv.put(addr_no, obj.getaddr_no());
            cv.put(room_no, obj.getroom_no());
            cv.put(floor, obj.getfloor());
            cv.put(building, obj.getbuilding());
            cv.put(village, obj.getvillage());
            cv.put(moo, obj.getmoo());
            cv.put(soi, obj.getsoi());
            cv.put(road, obj.getroad());
            cv.put(district_id, obj.getdistrict_id());
            cv.put(border_id, obj.getborder_id());
            cv.put(province_id, obj.getprovince_id());
            cv.put(postcode, obj.getpostcode());
            cv.put(recv_news, obj.getrecv_news());
            cv.put(latitude, obj.getlatitude());
            cv.put(longitude, obj.getlongitude());
            cv.put(inventory, obj.getinventory());
            cv.put(wh_id, obj.getwh_id());
            // As in insert, wsp_id is replaced with the current CenterParam value on every edit,
            // regardless of what the row held before.
            cv.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
            cv.put(content_id, obj.getContent_id());
            cv.put(content_path, obj.getContent_path());
            cv.put(inactive, obj.getinactive());
            cv.put(create_by, obj.getcreate_by());
            cv.put(create_date, obj.getcreate_date());
            cv.put(edit_by, obj.getedit_by());
            cv.put(edit_date, obj.getedit_date());
            cv.put(bank_id, obj.getBank_id());
            cv.put(bank_name, obj.getBank_name());
            cv.put(book_bank_code, obj.getBook_bank_code());
            cv.put(book_bank_name, obj.getBook_bank_name());

            // update returns the number of rows changed. outlet_id is both in cv and in the where
            // clause, with the same value, so the key itself never changes. For example, an id
            // that is not in the table gives 0 and leads to code -1.
            long updateStatus = db.update(TABLE_NAME, cv, " outlet_id = ?", new String[]{String.valueOf(obj.getoutlet_id())});
            // db is closed before the outcome is returned, on both the 1 and -1 paths. An
            // exception thrown before this line goes to the catch and leaves db open.
            db.close();

            // The success payload is the static setData as it stands, since this method never
            // assigns it. Callers should rely only on the code and message from this call.
            return updateStatus >= 1 ? ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ ", setData) : ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
        }catch (Exception e){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก EditOutlet ", null);
        }
    }

    /**
     * Returns the wh_id of the first outlet row whose outlet_id equals m_item's outlet id. It
     * returns null when no row matches or on any exception. The cursor is closed before it returns.
     */
    public static String get_wh_id(SQLiteDatabase db, DB_M_ITEM m_item){
        String wh_id = null;
        Cursor cursor = null;
        try {
            // The query has no LIMIT or ORDER BY. If several rows shared an outlet_id, the one
            // returned is whichever SQLite yields first.
            cursor = db.rawQuery("SELECT wh_id FROM " + TABLE_NAME + " where outlet_id = ?",
                    new String[]{String.valueOf(m_item.getoutletID())});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    setData = new JSONObject();
                    // The value passes through a temporary JSON object under "@wh_id". If the
                    // column is NULL, put leaves that key out, getString then throws, and the
                    // catch leaves wh_id null. So a NULL wh_id and a missing row look the same to
                    // the caller.
                    setData.put("@wh_id", cursor.getString(0));
                    wh_id = setData.getString("@wh_id");
                }
            }
        }catch (Exception e){
            // The exception is printed, not rethrown, so callers cannot tell a failure apart from
            // a missing row.
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return wh_id;
    }

}

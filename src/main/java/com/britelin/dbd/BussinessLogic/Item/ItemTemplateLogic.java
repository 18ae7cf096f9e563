/*
 * Imports a JSON array of item records into the m_item SQLite table, matching records to rows by
 * barcode. ItemTemplate works through the array in order. If Utility.New_isDuplicate_TemPlate does
 * not report a record's barcode, the record is inserted through InsertItemForSyncAndItemTemplate.
 * If it does, the stored row is read back by getitemForSyncAndItemTemplate and rewritten through
 * updateItemTemplate, keeping price, cost, flags, wsp_id and audit values from that stored row.
 * Each helper returns an ErrorLogic JSON result whose ERRORCODE the loop checks, and the first
 * failure ends the import. The static setData field is shared: the lookup leaves its wrapper
 * there, and the update returns it as its data.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; each call receives the helper or database it should use.
 */
public class ItemTemplateLogic {

    /**
     * Column names of m_item, used as ContentValues keys by the insert and update. The locals
     * declared in ItemTemplate shadow most of these names, so inside that method they hold record
     * values, not column names.
     */
    private static String TABLE_NAME = "m_item";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String it_type_id = "it_type_id";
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
    private static String wsp_id = "wsp_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";



    /**
     * Scratch object shared by every call. It is rebuilt for each row, then replaced by the
     * {ARRAY: ...} wrapper in getitemForSyncAndItemTemplate, and returned as the data of
     * updateItemTemplate's success result.
     */
    private static JSONObject setData;

    /**
     * Processes DATA records one at a time and returns code 1 once all succeed. Otherwise it
     * returns at the first failure with -1 (insert), -3 (lookup), -2 (update) or -200 (JSON read
     * error). No transaction wraps the loop, so records written before a failure stay in the
     * table. An empty DATA array writes nothing and still returns 1 after closing the helper.
     */
    public static JSONObject ItemTemplate(JSONArray DATA, SQLiteOpenHelper sqLiteOpenHelper) {

         SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();


        for (int i = 0; i < DATA.length(); i++) {
            // The duplicate check inside this try chooses the branch. When it returns false for
            // the record's barcode, the record is inserted; otherwise the stored row with that
            // barcode is updated.
            try {

//                Insert



                if (!Utility.New_isDuplicate_TemPlate(db, "item_id", TABLE_NAME, "barcode", DATA.getJSONObject(i).getString("barcode"))) {

                    // Every key read below must exist in the record. org.json's getString throws
                    // JSONException for a missing key, and the catch at the end turns that into
                    // -200.
                    String outlet_item_id = DATA.getJSONObject(i).getString("outlet_item_id");
                    String item_id = DATA.getJSONObject(i).getString("item_id");
                    String item_code = DATA.getJSONObject(i).getString("item_code");
                    String ipu_code = DATA.getJSONObject(i).getString("ipu_code");
                    String barcode = DATA.getJSONObject(i).getString("barcode");
                    String it_type_id = DATA.getJSONObject(i).getString("it_type_id");
                    String item_name = DATA.getJSONObject(i).getString("item_name");
                    String item_name1 = DATA.getJSONObject(i).getString("item_name1");
                    String item_name2 = DATA.getJSONObject(i).getString("item_name2");
                    String item_name3 = DATA.getJSONObject(i).getString("item_name3");
                    String item_name4 = DATA.getJSONObject(i).getString("item_name4");
                    String item_name5 = DATA.getJSONObject(i).getString("item_name5");
                    String item_desc = DATA.getJSONObject(i).getString("item_desc");
                    String ic_id = DATA.getJSONObject(i).getString("ic_id");
                    String ig_id = DATA.getJSONObject(i).getString("ig_id");
                    String isg_id = DATA.getJSONObject(i).getString("isg_id");
                    String remark = DATA.getJSONObject(i).getString("remark");
                    String price = DATA.getJSONObject(i).getString("price");
                    String cose = DATA.getJSONObject(i).getString("cost");
                    String pic_path = DATA.getJSONObject(i).getString("pic_path");
                    String pic_path_local = DATA.getJSONObject(i).getString("pic_path_local");
                    String link_name = DATA.getJSONObject(i).getString("link_name");
                    String link_path = DATA.getJSONObject(i).getString("link_path");
                    String u_id = DATA.getJSONObject(i).getString("unit_id");
                    String order_type = DATA.getJSONObject(i).getString("order_type");
                    String inclusive = DATA.getJSONObject(i).getString("inclusive");
                    String auto_recal = DATA.getJSONObject(i).getString("auto_recal");
                    // wsp_id is not read from the record; each inserted row takes the current
                    // value from CenterParam.getWSP_ID().
                    String wsp_id = String.valueOf(CenterParam.getWSP_ID());
                    String inactive = String.valueOf(DATA.getJSONObject(i).getString("inactive"));

                    String create_by = DATA.getJSONObject(i).getString("create_by");
                    // create_date and edit_date both get the current time from
                    // AddDigit.getDateToSQlite, and any dates in the record are ignored.
                    String create_date = AddDigit.getDateToSQlite();
                    String edit_by = DATA.getJSONObject(i).getString("edit_by");
                    String edit_date = AddDigit.getDateToSQlite();


                    // The insert uses a writable database from the helper, while the duplicate
                    // check above used the readable one obtained at the start.
                    JSONObject jsonObject1 = InsertItemForSyncAndItemTemplate(new DB_M_ITEM(

                            outlet_item_id,
                            item_id,
                            item_code,
                            ipu_code,
                            barcode,
                            it_type_id,
                            item_name,
                            item_name1,
                            item_name2,
                            item_name3,
                            item_name4,
                            item_name5,
                            item_desc,
                            ic_id,
                            ig_id,
                            isg_id,
                            remark,
                            price,
                            cose,
                            pic_path,
                            pic_path_local,
                            link_name,
                            link_path,
                            u_id,
                            order_type,
                            inclusive,
                            auto_recal,
                            wsp_id,
                            inactive,
                            create_by,
                            create_date,
                            edit_by,
                            edit_date
                    ), sqLiteOpenHelper.getWritableDatabase());


                    // Any ERRORCODE other than ErrorCode.SUCCESS from the insert stops the whole
                    // import with -1, and the later records are not processed.
                    if (jsonObject1.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    } else
                        return ErrorLogic.returnJson(-1, "ไม่สำเร็จ", null);

                } else {

                    // Barcode already stored: price, cost, flags and audit fields are kept from the existing row
                    JSONObject jsonArray = getitemForSyncAndItemTemplate(DATA.getJSONObject(i).getString("barcode"), sqLiteOpenHelper.getReadableDatabase());


                    // -3 covers a lookup whose ERRORCODE is not SUCCESS. A lookup that found no
                    // row still reports success with an empty ARRAY; the getJSONObject(0) reads
                    // below then throw, which gives -200 instead.
                    if (jsonArray.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    } else
                        return ErrorLogic.returnJson(-3, "ไม่สำเร็จ !!!", null);


                    // Codes, names, description, group ids, remark, picture and link paths, unit
                    // and order type come from the incoming record. Every value read from
                    // jsonArray comes from the stored row.
                    String _outlet_item_id = DATA.getJSONObject(i).getString("outlet_item_id");
                    String _item_id = DATA.getJSONObject(i).getString("item_id");
                    String _item_code = DATA.getJSONObject(i).getString("item_code");
                    String _ipu_code = DATA.getJSONObject(i).getString("ipu_code");
                    String _barcode = DATA.getJSONObject(i).getString("barcode");
                    String _it_type_id = DATA.getJSONObject(i).getString("it_type_id");
                    String _item_name = DATA.getJSONObject(i).getString("item_name");
                    String _item_name1 = DATA.getJSONObject(i).getString("item_name1");
                    String _item_name2 = DATA.getJSONObject(i).getString("item_name2");
                    String _item_name3 = DATA.getJSONObject(i).getString("item_name3");
                    String _item_name4 = DATA.getJSONObject(i).getString("item_name4");
                    String _item_name5 = DATA.getJSONObject(i).getString("item_name5");
                    String _item_desc = DATA.getJSONObject(i).getString("item_desc");
                    String _ic_id = DATA.getJSONObject(i).getString("ic_id");
                    String _ig_id = DATA.getJSONObject(i).getString("ig_id");
                    String _isg_id = DATA.getJSONObject(i).getString("isg_id");
                    String _remark = DATA.getJSONObject(i).getString("remark");
                    // ARRAY[0] is the first row the barcode query returned. Example: a stored
                    // price "50" and an incoming price "60" give an update that writes "50", so in
                    // this branch the imported price and cost do not replace the local ones.
                    String _price = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("price");

                    String _cose = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("cost");

                    String _pic_path = DATA.getJSONObject(i).getString("pic_path");
                    String _pic_path_local = DATA.getJSONObject(i).getString("pic_path_local");

                    String _link_name = DATA.getJSONObject(i).getString("link_name");
                    String _link_path = DATA.getJSONObject(i).getString("link_path");
                    String _u_id = DATA.getJSONObject(i).getString("unit_id");
                    String _order_type = DATA.getJSONObject(i).getString("order_type");

                    String _inclusive = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("inclusive");

                    String _auto_recal = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("auto_recal");
                    String _wsp_id = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("wsp_id");



                    String _inactive = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("inactive");


                    // create_by, create_date and edit_by are carried over from the stored row, and
                    // the record's own create_by and edit_by are ignored here.
                    String _create_by = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("create_by");
                    String _create_date = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("create_date");
                    String _edit_by = jsonArray.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("edit_by");
                    // Only edit_date is refreshed here; the lookup does not select the stored
                    // edit_date.
                    String _edit_date = AddDigit.getDateToSQlite();



                    // updateItemTemplate does not write outlet_item_id, item_id or it_type_id. The
                    // first values passed here therefore never reach the table, and the row keeps
                    // its stored ids.
                    JSONObject jsonObject2 = updateItemTemplate(new DB_M_ITEM(

                            _outlet_item_id,
                            _item_id,
                            _item_code,
                            _ipu_code,
                            _barcode,
                            _it_type_id,
                            _item_name,
                            _item_name1,
                            _item_name2,
                            _item_name3,
                            _item_name4,
                            _item_name5,
                            _item_desc,
                            _ic_id,
                            _ig_id,
                            _isg_id,
                            _remark,
                            _price,
                            _cose,
                            _pic_path,
                            _pic_path_local,
                            _link_name,
                            _link_path,
                            _u_id,
                            _order_type,
                            _inclusive,
                            _auto_recal,
                            _wsp_id,
                            _inactive,
                            _create_by,
                            _create_date,
                            _edit_by,
                            _edit_date
                    ), sqLiteOpenHelper.getWritableDatabase());


                    // A failed update, meaning no row matched the barcode or an exception
                    // occurred, ends the import with -2.
                    if (jsonObject2.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    } else
                        return ErrorLogic.returnJson(-2, "ไม่สำเร็จ !!!", null);

                }


            } catch (JSONException error) {
                // A record whose keys cannot be read, or whose lookup result lacks DATA.ARRAY[0],
                // is logged here, and the import stops with -200.
                error.printStackTrace();
                Log.d("getitemForSync : ", String.valueOf(error));
                return ErrorLogic.returnJson(-200, "เกิดการผิดพลาดจาก getitemForSyncAndItemTemplate", null);
            }
        }

 // Closing the helper closes the database it opened, so a database obtained from it earlier is no
 // longer usable after this call.
 sqLiteOpenHelper.close();

        return ErrorLogic.returnJson(1, "ItemTemPlate สำเร็จ !!!", null);
    }


    /**
     * Maps the DB_M_ITEM fields to their m_item columns and inserts one row. The three flags pass
     * through Utility.CheckBool before they are stored, unlike in updateItemTemplate. Returns code
     * 1 when SQLite gives a row id above zero and -1 otherwise. SQLiteDatabase.insert reports
     * failures such as a constraint violation as -1 rather than throwing.
     */
    public static JSONObject InsertItemForSyncAndItemTemplate(DB_M_ITEM obj, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put(outlet_item_id, obj.getoutlet_item_id());
        values.put(item_id, obj.getitem_id());
        values.put(it_type_id, obj.getIt_type_id());
        values.put(item_code, obj.getitem_code());
        values.put(ipu_code, obj.getipu_code());
        values.put(barcode, obj.getbarcode());
        values.put(isg_id, obj.getisg_id());

        values.put(item_desc, obj.getitem_desc());
        values.put(item_name, obj.getitem_name());
        values.put(item_name1, obj.getitem_name1());
        values.put(item_name2, obj.getitem_name2());
        values.put(item_name3, obj.getitem_name3());
        values.put(item_name4, obj.getitem_name4());
        values.put(item_name5, obj.getitem_name5());

        values.put(ic_id, obj.getic_id());
        values.put(ig_id, obj.getig_id());
        // isg_id was already put above. ContentValues keeps one value per key, so this second put
        // replaces it with the same value.
        values.put(isg_id, obj.getisg_id());

        values.put(price, obj.getprice());
        values.put(cost, obj.getcost());

        values.put(pic_path, obj.getpic_path());
        values.put(pic_path_local, obj.getpic_path_local());


        values.put(link_name, obj.getlink_name());
        values.put(link_path, obj.getlink_path());
        values.put(unit_id, obj.getUnit_id());
        values.put(order_type, obj.getorder_type());

        values.put(inclusive, Utility.CheckBool(obj.getinclusive()));
        values.put(auto_recal, Utility.CheckBool(obj.getauto_recal()));
        values.put(remark, obj.getremark());


        // wsp_id is whatever the caller set in obj; ItemTemplate supplies CenterParam's value.
        values.put(wsp_id, obj.getWsp_id());

        values.put(inactive, Utility.CheckBool(obj.getinactive()));
        values.put(create_by, obj.getcreate_by());
        values.put(create_date, obj.getcreate_date());
        values.put(edit_by, obj.getedit_by());
        values.put(edit_date, obj.getedit_date());

        long row = db.insert(TABLE_NAME, null, values);

        if (row > 0) {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ", null);
        } else {

            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้เนื่องจาก บาร์โค้ดซ้ำ", null);
        }

    }





    /**
     * Returns every m_item row with the given barcode as ERRORCODE 1, with data {ARRAY: [...]}.
     * Each element carries only item_id, barcode, price, cost, wsp_id, inclusive, auto_recal,
     * inactive, create_by, edit_by and create_date, all read as strings. Zero matches still give
     * code 1 with an empty ARRAY, and a JSONException leads to a null result.
     */
    public static JSONObject getitemForSyncAndItemTemplate(String barcode, SQLiteDatabase db) {
        JSONArray jsonArray = new JSONArray();
        String selectQuery = "SELECT * FROM m_item WHERE barcode = ?";

        // The barcode is bound as a query argument rather than concatenated into the SQL.
        // String.valueOf turns a null barcode into the text "null", which is then matched
        // literally.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(barcode)});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Starting from the row that moveToFirst positioned, the loop runs exactly
                    // getCount times and calls moveToNext after each row.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // A new object is needed for each row, because the array keeps references
                        // and reusing one object would make every element show the last row.
                        setData = new JSONObject();

                        // getColumnIndex returns -1 for a missing column, so each name read here
                        // must be a column of m_item.
                        setData.put("item_id", (cursor.getString(cursor.getColumnIndex("item_id"))));
                        setData.put("barcode", (cursor.getString(cursor.getColumnIndex("barcode"))));

                        setData.put("price", (cursor.getString(cursor.getColumnIndex("price"))));
                        setData.put("cost", (cursor.getString(cursor.getColumnIndex("cost"))));

                        setData.put("wsp_id", (cursor.getString(cursor.getColumnIndex("wsp_id"))));

                        setData.put("inclusive", (cursor.getString(cursor.getColumnIndex("inclusive"))));
                        setData.put("auto_recal", (cursor.getString(cursor.getColumnIndex("auto_recal"))));

                        setData.put("inactive", (cursor.getString(cursor.getColumnIndex("inactive"))));

                        setData.put("create_by", (cursor.getString(cursor.getColumnIndex("create_by"))));
                        setData.put("edit_by", (cursor.getString(cursor.getColumnIndex("edit_by"))));

                        setData.put("create_date", (cursor.getString(cursor.getColumnIndex("create_date"))));


                        jsonArray.put(i, setData);
                        cursor.moveToNext();
                    }

                }

                // setData is replaced by the wrapper. It stays in the static field after return
                // and is what updateItemTemplate later returns as its data.
                setData = new JSONObject();
                setData.put("ARRAY", jsonArray);
                cursor.close();

                return ErrorLogic.returnJson(1, "ค้นหาข้อมูลสำเร็จ", setData);

            } else {
                cursor.close();
                return ErrorLogic.returnJson(-1, "ไม่พบข้อมูลที่กำลังค้นหา", null);
            }


        } catch (JSONException spanJsonException) {
            // The cursor is also closed on the JSON error path, before the method falls through to
            // return null.
            cursor.close();
            spanJsonException.printStackTrace();
            Log.d("getitemForSync : ", String.valueOf(spanJsonException));
            ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก getitemForSyncAndItemTemplate", null);

        }

        // Reached only through the catch; ItemTemplate then receives null instead of an error
        // object.
        return null;
    }


    /**
     * Rewrites each m_item row whose barcode equals obj's barcode, setting every column except
     * outlet_item_id, item_id and it_type_id. Returns 1 with the current static setData when at
     * least one row changed, -1 when none matched, and -2 on any exception. If several rows share
     * the barcode, all of them receive the same values.
     */
    public static JSONObject updateItemTemplate(DB_M_ITEM obj, SQLiteDatabase sqLiteDatabase) {

        try {
            ContentValues cv = new ContentValues();


            cv.put(item_code, obj.getitem_code());
            cv.put(ipu_code, obj.getipu_code());
            cv.put(barcode, obj.getbarcode());
            cv.put(item_name, obj.getitem_name());
            cv.put(item_name1, obj.getitem_name1());
            cv.put(item_name2, obj.getitem_name2());
            cv.put(item_name3, obj.getitem_name3());
            cv.put(item_name4, obj.getitem_name4());
            cv.put(item_name5, obj.getitem_name5());
            cv.put(item_desc, obj.getitem_desc());
            cv.put(ic_id, obj.getic_id());
            cv.put(ig_id, obj.getig_id());
            cv.put(isg_id, obj.getisg_id());
            cv.put(remark, obj.getremark());
            cv.put(price, obj.getprice());
            cv.put(cost, obj.getcost());
            cv.put(pic_path, obj.getpic_path());
            cv.put(pic_path_local, obj.getpic_path_local());
            cv.put(link_name, obj.getlink_name());
            cv.put(link_path, obj.getlink_path());
            cv.put(unit_id, obj.getUnit_id());
            cv.put(order_type, obj.getorder_type());
            // The flags are stored as given, without CheckBool. When ItemTemplate calls this
            // method, they are the strings just read from the stored row.
            cv.put(inclusive, obj.getinclusive());
            cv.put(auto_recal, obj.getauto_recal());
            cv.put(wsp_id, obj.getWsp_id());
            cv.put(inactive,  obj.getinactive());
            cv.put(create_by, obj.getcreate_by());
            cv.put(create_date, obj.getcreate_date());
            cv.put(edit_by, obj.getedit_by());
            cv.put(edit_date, obj.getedit_date());

            // The WHERE clause binds the barcode as an argument. Because barcode is also among the
            // values written, it is set to the value it was matched on and does not change.
            long affectedRows = sqLiteDatabase.update(TABLE_NAME,cv, " barcode = ?", new String[]{String.valueOf(obj.getbarcode())});

            // update returns the number of changed rows, so 0 means no row had this barcode.
            if (affectedRows >= 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", setData);


            }

            return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
        } catch (Exception e) {

            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก updateItemTemplate ", null);

        }
    }
}

package com.britelin.dbd.BussinessLogic.Item;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;

import org.json.JSONArray;
import org.json.JSONObject;

// Item search routine: queries the item tables by barcode, name or code
// and packs the matching rows into a JSON result.
public class ItemLogic {

    /**
     * Static and reassigned for every row and again for the result wrapper. searchItem always
     * creates a new object before writing to it.
     */
    private static JSONObject setData;

    /**
     * The table names and the column constants below are spliced into the SQL and also used as
     * JSON keys. Each output key therefore equals its column name, and renaming a constant changes
     * both.
     */
    private static String TABLE_NAME = "m_item";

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
    private static String wsp_id = "wsp_id";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    private static String TABLE_FEAT_NAME = "m_item_feature";

    /**
     * Searches active items by the first non-empty field of item, or lists every active item when
     * none is set. The result is the envelope built by ErrorLogic.returnJson. Any exception inside
     * a branch, including a missing column, becomes a negative code instead of propagating. item
     * must not be null, because its getters are called before any try.
     */
    public static JSONObject searchItem(DB_M_ITEM item, SQLiteDatabase db){

        JSONArray array = new JSONArray();

        // Only one filter is applied, tested in this order: barcode, then item_name, then
        // item_code. A null or empty value falls through to the next test.
        if ((item.getbarcode() != null) && !(item.getbarcode().equals(""))){

            try {

                // The left join keeps items that have no m_item_feature row, and their chk_qty
                // comes back NULL. An item matched by several feature rows with the same
                // outlet_item_id and item_id appears once per match. The cast lets inactive be
                // stored as text or as an integer, so "0" and 0 both pass. In SQLite, text with no
                // leading digits also casts to 0 and is selected too.
                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0 and "
                        + TABLE_NAME + ".barcode like ?";

                // The term is bound through ?, so quotes in it cannot change the statement.
                // Wrapping it in % makes a substring match: "885" finds "0885123". SQLite LIKE
                // ignores case only for ASCII letters, and a % or _ inside the term acts as a
                // wildcard.
                Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + item.getbarcode() + "%"});


                if (cursor != null && cursor.moveToFirst()) {

                    for (int i = 0 ; i < cursor.getCount() ; i++){

                        // Each row needs its own object. Reusing one instance would leave every
                        // array slot pointing at the same object, holding the last row.
                        setData = new JSONObject();
                        // Android's JSONObject.put removes the key when the value is null. A NULL
                        // column, such as chk_qty for an item with no feature row, is therefore
                        // left out of the row object instead of being stored as null.
                        // getColumnIndex returns -1 for a name missing from the result, and
                        // getString(-1) throws, which ends in the catch below.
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

                        // The array index is the cursor position, so results keep the order in
                        // which the query returned them.
                        array.put(i, setData);
                        cursor.moveToNext();

                    }
                }

                setData = new JSONObject();
                // All rows go under the single key "ARRAY".
                setData.put("ARRAY", array);

                // Moving to the first row again decides the status. Any row gives code 1 with
                // {"ARRAY": [...]}. No rows gives -1 with null data, so the caller never receives
                // an empty array.
                if (cursor != null && cursor.moveToFirst()) {

                    return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว", setData);

                } else {

                    return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา",null);
                }



            } catch (Exception ex){

                // Only the barcode branch prints the stack trace. The other branches return their
                // error code without logging.
                ex.printStackTrace();
                return ErrorLogic.returnJson(-3,"เกิดการผิดพลาดจาก searchItem",null);

            }

        } else if ((item.getitem_name() != null) && !(item.getitem_name().equals(""))){

            try {

                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0 and "
                        + TABLE_NAME + ".item_name like ?";

                // This logs the statement text only. The search term is bound separately and does
                // not appear in it.
                Log.d("sqlsql", "" + selectQuery);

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

                    // The name, code and unfiltered branches share codes 2, -2 and -4, so the code
                    // alone does not tell a caller which filter matched. Only the barcode branch
                    // uses 1, -1 and -3.
                    return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)", setData);

                } else {

                    return ErrorLogic.returnJson(-2,"ไม่เจอข้อมูลที่ค้นหา :(",null);
                }



            } catch (Exception ex){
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
                        // Only this branch and the unfiltered one copy wsp_id. Results from the
                        // barcode and name searches carry no wsp_id key.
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

                    return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)", setData);

                } else {

                    return ErrorLogic.returnJson(-2,"ไม่พบข้อมูลที่ค้นหา :(",null);
                }



            } catch (Exception ex){

                return ErrorLogic.returnJson(-4,"เกิดการผิดพลาดจาก searchItem :(",null);
            }


        } else{



            try {

                String selectQuery = "select "
                        + TABLE_NAME + ".*"
                        +", ife.chk_qty"
                        + " from " + TABLE_NAME
                        + " left join "+TABLE_FEAT_NAME+" ife on " + TABLE_NAME + ".outlet_item_id = ife.outlet_item_id and "+TABLE_NAME+".item_id = ife.item_id"
                        + " where cast("
                        + TABLE_NAME + ".inactive as INTEGER) = 0";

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
                        // unit_id is not copied in this branch, so rows from the unfiltered
                        // listing have no unit_id key.
                        setData.put(order_type, cursor.getString(cursor.getColumnIndex(order_type)));
                        setData.put(inclusive, cursor.getString(cursor.getColumnIndex(inclusive)));
                        setData.put(auto_recal, cursor.getString(cursor.getColumnIndex(auto_recal)));
                        setData.put(wsp_id, cursor.getString(cursor.getColumnIndex(wsp_id)));
                        setData.put(inactive, cursor.getString(cursor.getColumnIndex(inactive)));
                        setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                        setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                        setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                        setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                        // This branch does not read the joined chk_qty, so every row reports "0"
                        // whatever the feature table holds.
                        setData.put("chk_qty", "0");

                        array.put(i, setData);
                        cursor.moveToNext();

                    }
                }

                setData = new JSONObject();
                setData.put("ARRAY", array);

                if (cursor != null && cursor.moveToFirst()) {

                    return ErrorLogic.returnJson(2,"ได้ข้อมูลมาแล้ว :)", setData);

                } else {

                    return ErrorLogic.returnJson(-2,"ไม่พบข้อมูลที่ค้นหา :(",null);
                }



            } catch (Exception ex){
                return ErrorLogic.returnJson(-4,"เกิดการผิดพลาดจาก selectAll :(",null);
            }
        }


    }

}

/*
 * Writes log rows for deleted order items into t_order_item_delete_log and works out the next
 * log_id in two different ways. CheckMaxID counts per outlet: it returns 1 for an outlet with no
 * match, otherwise the outlet's highest log_id plus one, as a String, keeping its working values
 * in static fields. genId takes the highest log_id across the whole table plus one; Insert uses it
 * and then copies every field of a DB_T_ORDER_ITEM_DELETE_LOG into a new row. Unlike the other
 * restore classes, Insert leaves the caller's database open and lets JSONException propagate.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Item_Delete_Log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM_DELETE_LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class T_Order_Item_Delete_LogLogic {

    /**
     * Column name constants that double as ContentValues keys in Insert; each must match the
     * schema of t_order_item_delete_log.
     */
    private static String TABLE_NAME = "t_order_item_delete_log";
    private static String outlet_id = "outlet_id";
    private static String log_id = "log_id";
    private static String delete_ws_id = "delete_ws_id";
    private static String delete_by = "delete_by";
    private static String delete_date = "delete_date";
    private static String order_id = "order_id";
    private static String seq = "seq";
    private static String g_seq = "g_seq";
    private static String d_seq = "d_seq";
    private static String m_seq = "m_seq";
    private static String order_item = "order_item";
    private static String pos_type = "pos_type";
    private static String item_type = "item_type";
    private static String sale_type = "sale_type";
    private static String isg_id = "isg_id";
    private static String ig_id = "ig_id";
    private static String ic_id = "ic_id";
    private static String it_type_id = "it_type_id";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String item_code = "item_code";
    private static String barcode = "barcode";
    private static String sn_code = "sn_code";
    private static String sn_code_last = "sn_code_last";
    private static String item_name = "item_name";
    private static String item_name1 = "item_name1";
    private static String item_name2 = "item_name2";
    private static String item_name3 = "item_name3";
    private static String item_name4 = "item_name4";
    private static String item_name5 = "item_name5";
    private static String outlet_it_spec_id = "outlet_it_spec_id";
    private static String it_spec_id = "it_spec_id";
    private static String it_spec_name = "it_spec_name";
    private static String it_spec_grp_id = "it_spec_grp_id";
    private static String it_spec_grp_name = "it_spec_grp_name";
    private static String b_menu_type = "b_menu_type";
    private static String b_menu_id = "b_menu_id";
    private static String b_menu_seq = "b_menu_seq";
    private static String b_price = "b_price";
    private static String b_cost = "b_cost";
    private static String nitem_value = "nitem_value";
    private static String base_amt = "base_amt";
    private static String calc_type = "calc_type";
    private static String unit_id = "unit_id";
    private static String qty = "qty";
    private static String price_show = "price_show";
    private static String menu_type = "menu_type";
    private static String menu_id = "menu_id";
    private static String menu_seq = "menu_seq";
    private static String menu_price = "menu_price";
    private static String menu_cost = "menu_cost";
    private static String g_price = "g_price";
    private static String l_discount = "l_discount";
    private static String f_discount = "f_discount";
    private static String l_service = "l_service";
    private static String f_service = "f_service";
    private static String l_tax = "l_tax";
    private static String f_tax = "f_tax";
    private static String vat_calc = "vat_calc";
    private static String on_pack = "on_pack";
    private static String t_rate = "t_rate";
    private static String i_rate = "i_rate";
    private static String e_rate = "e_rate";
    private static String k_print_no = "k_print_no";
    private static String g_print_no = "g_print_no";
    private static String v_status = "v_status";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String create_ws_id = "create_ws_id";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String edit_ws_id = "edit_ws_id";
    private static String os_shop_id = "os_shop_id";
    private static String os_shop_name = "os_shop_name";
    private static String os_doc_no = "os_doc_no";
    private static String os_dv_sday = "os_dv_sday";
    private static String os_dv_eday = "os_dv_eday";
    private static String os_dv_date = "os_dv_date";
    private static String ref_doc_id = "ref_doc_id";
    private static String ref_doc_no = "ref_doc_no";
    private static String ref_doc_type = "ref_doc_type";
    private static String ref_book_no = "ref_book_no";
    private static String os_settle = "os_settle";

    /**
     * Holds the last Maxid read by CheckMaxID. Being static, it is shared by every call and kept
     * between calls.
     */
    private static JSONObject setData;

    /**
     * Results of CheckMaxID kept in static fields, so a call that fails partway returns whatever
     * an earlier call left in NewSeq, or null if none has run.
     */
    private static String NewSeq;
    private static int NewData;

    /**
     * Returns the next log_id for one outlet as a String: "1" when CheckLogic.isDuplicate finds no
     * match for the outlet, otherwise MAX(log_id) for that outlet plus one.
     */
    public static String CheckMaxID(SQLiteDatabase db,String column,String outletId) {

        // column and outletId are used only in this check; the MAX query below always reads log_id
        // filtered by outlet_id, whatever column is passed.
        if(!CheckLogic.isDuplicate(db,TABLE_NAME,column,outletId)){
            NewData =1;
            NewSeq = String.valueOf(NewData);
        }else{

            try {

                // Example: an outlet whose rows have log_id 3 and 9 gives Maxid "9", so NewData
                // becomes 10 and the method returns "10".
                String sql = "SELECT MAX(log_id) AS Maxid FROM " + TABLE_NAME +" where outlet_id  = ?";

                Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(outletId)});

                if (cursor != null) {
                    if (cursor.moveToFirst()) {

                        // An aggregate query without GROUP BY yields one row, so the loop runs
                        // once and setData ends up holding that single maximum.
                        for(int i=0; i < cursor.getCount(); i++)
                        {
                            setData = new JSONObject();
                            setData.put("Maxid", cursor.getString(0));

                            cursor.moveToNext();
                        }

                    }
                    cursor.close();
                    // If Maxid is missing or not an integer, this line throws and control goes to
                    // the catch, so NewSeq is not updated. The same happens when the cursor is
                    // null.
                    NewData = Integer.parseInt(setData.getString("Maxid"))+1;
                    NewSeq = String.valueOf(NewData);
                } // end if
            } catch (Exception e) {
                // The failure is only printed; the caller gets NewSeq unchanged and no error
                // signal.
                e.printStackTrace();
            }
        }
        return NewSeq;
    }

    /**
     * Returns the highest log_id in the given table plus one, counted across all outlets, with no
     * outlet filter. COALESCE turns an empty table's NULL maximum into 0, so the first id is 1; a
     * maximum of 7 gives 8.
     */
    private static long genId(SQLiteDatabase db, String table_name) throws JSONException {
        String sql;
        long next_id=0;
        Cursor cursor=null;

        sql = "SELECT COALESCE(max("+ log_id +"),0) as max FROM " + table_name;
        cursor = db.rawQuery( sql, null);
        // The aggregate always yields one row, so this branch runs; next_id would stay 0 only if
        // no row came back.
        if (cursor.moveToFirst()) {
            JSONObject item = null;
            for (int i = 0; i < cursor.getCount(); i++)
            {
                item = new JSONObject();
                // The maximum is read as a String and parsed back by getLong. A value that cannot
                // be read as a number throws JSONException out of genId.
                item.put("max",cursor.getString(0));
                cursor.moveToNext();
            }
            next_id = item.getLong("max") + 1;
        }
        cursor.close();

        return next_id;
    }


    /**
     * Builds one delete-log row from every getter of the log object, with log_id generated here,
     * and inserts it. It returns code 1 when the insert succeeds and -1 when it does not.
     */
    public static JSONObject Insert(DB_T_ORDER_ITEM_DELETE_LOG log , SQLiteDatabase db) throws JSONException {

        // The id comes from genId's table-wide maximum rather than from CheckMaxID's per-outlet
        // value, so log_id keeps rising across all outlets.
        long CurrentID = genId(db,TABLE_NAME);

        // Insert
        ContentValues cv = new ContentValues();
        cv.put(outlet_id, log.getOutlet_id());
        // log_id is always the generated value; the log object supplies no id of its own.
        cv.put(log_id, CurrentID);
        cv.put(delete_ws_id, log.getDelete_ws_id());
        cv.put(delete_by, log.getDelete_by());
        cv.put(delete_date, log.getDelete_date());
        cv.put(order_id, log.getOrder_id());
        cv.put(seq, log.getSeq());
        cv.put(g_seq, log.getG_seq());
        cv.put(d_seq, log.getD_seq());
        cv.put(m_seq, log.getM_seq());
        cv.put(order_item, log.getOrder_item());
        cv.put(pos_type, log.getPos_type());
        cv.put(item_type, log.getItem_type());
        cv.put(sale_type, log.getSale_type());
        cv.put(isg_id, log.getIsg_id());
        cv.put(ig_id, log.getIg_id());
        cv.put(ic_id, log.getIc_id());
        cv.put(it_type_id, log.getIt_type_id());
        cv.put(outlet_item_id, log.getOutlet_item_id());
        cv.put(item_id, log.getItem_id());
        cv.put(item_code, log.getItem_code());
        cv.put(barcode, log.getBarcode());
        cv.put(sn_code, log.getSn_code());
        cv.put(sn_code_last, log.getSn_code_last());
        cv.put(item_name, log.getItem_name());
        cv.put(item_name1, log.getItem_name1());
        cv.put(item_name2, log.getItem_name2());
        cv.put(item_name3, log.getItem_name3());
        cv.put(item_name4, log.getItem_name4());
        cv.put(item_name5, log.getItem_name5());
        cv.put(outlet_it_spec_id, log.getOutlet_it_spec_id());
        cv.put(it_spec_id, log.getIt_spec_id());
        cv.put(it_spec_name, log.getIt_spec_name());
        cv.put(it_spec_grp_id, log.getIt_spec_grp_id());
        cv.put(it_spec_grp_name, log.getIt_spec_grp_name());
        cv.put(b_menu_type, log.getB_menu_type());
        cv.put(b_menu_id, log.getB_menu_id());
        cv.put(b_menu_seq, log.getB_menu_seq());
        cv.put(b_price, log.getB_price());
        cv.put(b_cost, log.getB_cost());
        cv.put(nitem_value, log.getNitem_value());
        cv.put(base_amt, log.getBase_amt());
        cv.put(calc_type, log.getCalc_type());
        cv.put(unit_id, log.getUnit_id());
        cv.put(qty, log.getQty());
        cv.put(price_show, log.getPrice_show());
        cv.put(menu_type, log.getMenu_type());
        cv.put(menu_id, log.getMenu_id());
        cv.put(menu_seq, log.getMenu_seq());
        cv.put(menu_price, log.getMenu_price());
        cv.put(menu_cost, log.getMenu_cost());
        cv.put(g_price, log.getG_price());
        cv.put(l_discount, log.getL_discount());
        cv.put(f_discount, log.getF_discount());
        cv.put(l_service, log.getL_service());
        cv.put(f_service, log.getF_service());
        cv.put(l_tax, log.getL_tax());
        cv.put(f_tax, log.getF_tax());
        cv.put(vat_calc, log.getVat_calc());
        cv.put(on_pack, log.getOn_pack());
        cv.put(t_rate, log.getT_rate());
        cv.put(i_rate, log.getI_rate());
        cv.put(e_rate, log.getE_rate());
        cv.put(k_print_no, log.getK_print_no());
        cv.put(g_print_no, log.getG_print_no());
        cv.put(v_status, log.getV_status());
        cv.put(create_by, log.getCreate_by());
        cv.put(create_date, log.getCreate_date());
        cv.put(create_ws_id, log.getCreate_ws_id());
        cv.put(edit_by, log.getEdit_by());
        cv.put(edit_date, log.getEdit_date());
        cv.put(edit_ws_id, log.getEdit_ws_id());
        cv.put(os_shop_id, log.getOs_shop_id());
        cv.put(os_shop_name, log.getOs_shop_name());
        cv.put(os_doc_no, log.getOs_doc_no());
        cv.put(os_dv_sday, log.getOs_dv_sday());
        cv.put(os_dv_eday, log.getOs_dv_eday());
        cv.put(os_dv_date, log.getOs_dv_date());
        cv.put(ref_doc_id, log.getRef_doc_id());
        cv.put(ref_doc_no, log.getRef_doc_no());
        cv.put(ref_doc_type, log.getRef_doc_type());
        cv.put(ref_book_no, log.getRef_book_no());
        cv.put(os_settle, log.getOs_settle());


        // db.insert returns -1 on failure, otherwise the new row id. The database is not closed
        // here and remains the caller's to close.
        long insert = db.insert(TABLE_NAME, null, cv);

        if(insert != -1) {
            return  ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)" , null);
        } else {
            return  ErrorLogic.returnJson(-1,"ไม่บันทึกข้อมูลสำเร็จ :)" , null);
        }

    }

}

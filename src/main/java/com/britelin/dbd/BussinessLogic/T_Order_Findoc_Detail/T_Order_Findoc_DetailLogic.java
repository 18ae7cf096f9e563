/*
 * Moves rows of the t_order_findoc_detail table between SQLite and sync JSON; each row carries
 * item, quantity, price and ps_ fields and is keyed by outlet, document and seq.
 * GetOrderFindocDetailForSync returns every seq of one outlet's document as an array under
 * t_order_findoc_detail. Restore_T_Order_Findoc_Detail writes one DB_T_ORDER_FINDOC_DETAIL as an
 * insert, or, when the key is found, as an update of the same columns. ErrorLogic.returnJson gives
 * status 1 for success, -1 when no row was stored or changed and -2 on an exception. Restore
 * closes the SQLiteDatabase it receives, so callers open a new handle per call.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Findoc_Detail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_DETAIL;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_Findoc_DetailLogic {
    private static String TABLE_NAME = "t_order_findoc_detail";

    /**
     * Each constant holds a column name equal to its own identifier and serves as a ContentValues
     * key. The SQL text writes outlet_id, doc_id and seq as literals, so renaming those needs
     * edits there too. A new column needs a constant here and a put in both branches of
     * Restore_T_Order_Findoc_Detail, or inserts and updates will store different column sets.
     */
    private static String outlet_id = "outlet_id";
    private static String doc_id = "doc_id";
    private static String seq = "seq";
    private static String pos_type = "pos_type";
    private static String item_type = "item_type";
    private static String sn_code = "sn_code";
    private static String sn_code_last = "sn_code_last";
    private static String it_type_id = "it_type_id";
    private static String isg_id = "isg_id";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String item_code = "item_code";
    private static String item_name = "item_name";
    private static String item_name1 = "item_name1";
    private static String item_name2 = "item_name2";
    private static String item_name3 = "item_name3";
    private static String item_name4 = "item_name4";
    private static String item_name5 = "item_name5";
    private static String qty = "qty";
    private static String unit_id = "unit_id";
    private static String unit_name = "unit_name";
    private static String price = "price";
    private static String price_show = "price_show";
    private static String discount = "discount";
    private static String tax = "tax";
    private static String py_amt = "py_amt";
    private static String py_change = "py_change";
    private static String remark = "remark";
    private static String order_id = "order_id";
    private static String order_seq = "order_seq";
    private static String order_g_seq = "order_g_seq";
    private static String order_py_seq = "order_py_seq";
    private static String weight = "weight";
    private static String w_unit_id = "w_unit_id";
    private static String w_unit_code = "w_unit_code";
    private static String calc_vat_txt = "calc_vat_txt";
    private static String ps_model_id = "ps_model_id";
    private static String ps_model_name = "ps_model_name";
    private static String ps_model_desc = "ps_model_desc";
    private static String ps_r_name = "ps_r_name";
    private static String ps_r_tel = "ps_r_tel";
    private static String ps_r_postcode = "ps_r_postcode";
    private static String ps_r_addr = "ps_r_addr";
    private static String ps_r_country_code = "ps_r_country_code";
    private static String ps_s_id_card = "ps_s_id_card";
    private static String ps_s_name = "ps_s_name";
    private static String ps_s_tel = "ps_s_tel";
    private static String ps_base_amt = "ps_base_amt";
    private static String ps_paid = "ps_paid";
    private static String ps_dest_date = "ps_dest_date";
    private static String ps_package_size = "ps_package_size";
    private static String ps_warranty = "ps_warranty";
    private static String ps_warranty_amt = "ps_warranty_amt";

    private static String ps_mcs = "ps_mcs";
    private static String ps_mcs_name = "ps_mcs_name";
    private static String ps_mcs_amt = "ps_mcs_amt";

    private static JSONObject setData;

    /**
     * Filters on outlet_id and doc_id only, so all seq lines of a document come back together;
     * order_id plays no part in the selection. An exception gives status -2 with its message.
     */
    public static JSONObject GetOrderFindocDetailForSync(String sOutletId, String sDocId, SQLiteDatabase mDB){
        JSONObject setData = new JSONObject();
        try {
            Cursor mCursor =   mDB.rawQuery("SELECT * FROM " +TABLE_NAME+ " WHERE outlet_id = ? AND doc_id = ? ",
                    new String[]{String.valueOf(sOutletId), String.valueOf(sDocId)});
            // Finding no line is not treated as an error here; the status is 1 whatever array
            // GetDataToJSONArray builds from the cursor.
            JSONArray Arr = CheckLogic.GetDataToJSONArray(mCursor);

            JSONObject json = new JSONObject();
            json.put("t_order_findoc_detail", Arr);

            setData = ErrorLogic.returnJson(1,"ดึงข้อมูลสำเร็จ",json);
        }
        catch (Exception ex){
            setData = ErrorLogic.returnJson(-2,ex.getMessage(),null);
        }
        return setData;
    }

    public static JSONObject Restore_T_Order_Findoc_Detail(DB_T_ORDER_FINDOC_DETAIL findoc_detail, SQLiteDatabase mDB){
        JSONObject setData = new JSONObject();
        try {
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // outlet_id, doc_id and seq decide insert versus update and are the same three columns
            // as in the update's WHERE clause. For example, seq 1 and seq 2 of one document are
            // two rows, while seq 1 sent again is updated in place once the check finds it.
            if(!CheckLogic.isDuplicate(mDB,TABLE_NAME,"outlet_id", "doc_id", "seq" ,findoc_detail.getOutlet_id(),findoc_detail.getDoc_id(), findoc_detail.getSeq())){

                // The insert writes outlet_id through ps_warranty_amt, key columns included; any
                // table column not put here gets its SQLite default, which is NULL unless the
                // schema says otherwise.
                ContentValues TABLE = new ContentValues();
                TABLE.put(outlet_id,findoc_detail.getOutlet_id());
                TABLE.put(doc_id,findoc_detail.getDoc_id());
                TABLE.put(seq,findoc_detail.getSeq());
                TABLE.put(pos_type,findoc_detail.getPos_type());
                TABLE.put(item_type,findoc_detail.getItem_type());
                TABLE.put(sn_code,findoc_detail.getSn_code());
                TABLE.put(sn_code_last,findoc_detail.getSn_code_last());
                TABLE.put(it_type_id,findoc_detail.getIt_type_id());
                TABLE.put(isg_id,findoc_detail.getIsg_id());
                TABLE.put(outlet_item_id,findoc_detail.getOutlet_item_id());
                TABLE.put(item_id,findoc_detail.getItem_id());
                TABLE.put(item_code,findoc_detail.getItem_code());
                TABLE.put(item_name,findoc_detail.getItem_name());
                TABLE.put(item_name1,findoc_detail.getItem_name1());
                TABLE.put(item_name2,findoc_detail.getItem_name2());
                TABLE.put(item_name3,findoc_detail.getItem_name3());
                TABLE.put(item_name4,findoc_detail.getItem_name4());
                TABLE.put(item_name5,findoc_detail.getItem_name5());
                // qty, price, price_show, discount, tax, py_amt and py_change are copied as given;
                // no amount is computed or checked here, so the record must already hold
                // consistent figures.
                TABLE.put(qty,findoc_detail.getQty());
                TABLE.put(unit_id,findoc_detail.getUnit_id());
                TABLE.put(unit_name,findoc_detail.getUnit_name());
                TABLE.put(price,findoc_detail.getPrice());
                TABLE.put(price_show,findoc_detail.getPrice_show());
                TABLE.put(discount,findoc_detail.getDiscount());
                TABLE.put(tax,findoc_detail.getTax());
                TABLE.put(py_amt,findoc_detail.getPy_amt());
                TABLE.put(py_change,findoc_detail.getPy_change());
                TABLE.put(remark,findoc_detail.getRemark());
                // order_id and the order_ seq values are copied as data only; neither the check
                // nor the update's WHERE clause uses them.
                TABLE.put(order_id,findoc_detail.getOrder_id());
                TABLE.put(order_seq,findoc_detail.getOrder_seq());
                TABLE.put(order_g_seq,findoc_detail.getOrder_g_seq());
                TABLE.put(order_py_seq,findoc_detail.getOrder_py_seq());
                TABLE.put(weight,findoc_detail.getWeight());
                TABLE.put(w_unit_id,findoc_detail.getW_unit_id());
                TABLE.put(w_unit_code,findoc_detail.getW_unit_code());
                TABLE.put(calc_vat_txt,findoc_detail.getCalc_vat_txt());
                TABLE.put(ps_model_id,findoc_detail.getPs_model_id());
                TABLE.put(ps_model_name,findoc_detail.getPs_model_name());
                TABLE.put(ps_model_desc,findoc_detail.getPs_model_desc());
                TABLE.put(ps_r_name,findoc_detail.getPs_r_name());
                TABLE.put(ps_r_tel,findoc_detail.getPs_r_tel());
                TABLE.put(ps_r_postcode,findoc_detail.getPs_r_postcode());
                TABLE.put(ps_r_addr,findoc_detail.getPs_r_addr());
                TABLE.put(ps_r_country_code,findoc_detail.getPs_r_country_code());
                // ID card, names and phone numbers are stored exactly as the getters return them;
                // nothing here formats or validates them.
                TABLE.put(ps_s_id_card,findoc_detail.getPs_s_id_card());
                TABLE.put(ps_s_name,findoc_detail.getPs_s_name());
                TABLE.put(ps_s_tel,findoc_detail.getPs_s_tel());
                TABLE.put(ps_base_amt,findoc_detail.getPs_base_amt());
                TABLE.put(ps_paid,findoc_detail.getPs_paid());
                TABLE.put(ps_dest_date,findoc_detail.getPs_dest_date());
                TABLE.put(ps_package_size,findoc_detail.getPs_package_size());
                TABLE.put(ps_warranty,findoc_detail.getPs_warranty());
                TABLE.put(ps_warranty_amt,findoc_detail.getPs_warranty_amt());

                // insert gives the new row id or -1 on error, so result >= 1 separates a stored
                // row from a failed insert.
                long result = mDB.insert(TABLE_NAME,null,TABLE);

                // Close Database
                mDB.close();
                // By now the handle is closed, on this branch and on the update branch alike, so
                // the caller's database cannot serve another query without reopening. An exception
                // thrown before the close leaves it open.
                if(result >= 1){
                    setData = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",null);
                }
                else{
                    setData = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ ",null);
                }
            }
            else{
                // Puts the same columns as the insert, keys included. Since outlet_id, doc_id and
                // seq equal the WHERE arguments, they are rewritten with unchanged values, and
                // every other listed column takes the incoming record's value.
                ContentValues TABLE = new ContentValues();
                TABLE.put(outlet_id,findoc_detail.getOutlet_id());
                TABLE.put(doc_id,findoc_detail.getDoc_id());
                TABLE.put(seq,findoc_detail.getSeq());
                TABLE.put(pos_type,findoc_detail.getPos_type());
                TABLE.put(item_type,findoc_detail.getItem_type());
                TABLE.put(sn_code,findoc_detail.getSn_code());
                TABLE.put(sn_code_last,findoc_detail.getSn_code_last());
                TABLE.put(it_type_id,findoc_detail.getIt_type_id());
                TABLE.put(isg_id,findoc_detail.getIsg_id());
                TABLE.put(outlet_item_id,findoc_detail.getOutlet_item_id());
                TABLE.put(item_id,findoc_detail.getItem_id());
                TABLE.put(item_code,findoc_detail.getItem_code());
                TABLE.put(item_name,findoc_detail.getItem_name());
                TABLE.put(item_name1,findoc_detail.getItem_name1());
                TABLE.put(item_name2,findoc_detail.getItem_name2());
                TABLE.put(item_name3,findoc_detail.getItem_name3());
                TABLE.put(item_name4,findoc_detail.getItem_name4());
                TABLE.put(item_name5,findoc_detail.getItem_name5());
                TABLE.put(qty,findoc_detail.getQty());
                TABLE.put(unit_id,findoc_detail.getUnit_id());
                TABLE.put(unit_name,findoc_detail.getUnit_name());
                TABLE.put(price,findoc_detail.getPrice());
                TABLE.put(price_show,findoc_detail.getPrice_show());
                TABLE.put(discount,findoc_detail.getDiscount());
                TABLE.put(tax,findoc_detail.getTax());
                TABLE.put(py_amt,findoc_detail.getPy_amt());
                TABLE.put(py_change,findoc_detail.getPy_change());
                TABLE.put(remark,findoc_detail.getRemark());
                TABLE.put(order_id,findoc_detail.getOrder_id());
                TABLE.put(order_seq,findoc_detail.getOrder_seq());
                TABLE.put(order_g_seq,findoc_detail.getOrder_g_seq());
                TABLE.put(order_py_seq,findoc_detail.getOrder_py_seq());

                // Weight, VAT text and ps_ fields follow in the same order as in the insert
                // branch, so the two lists can be compared line by line when a column is added.
                TABLE.put(weight,findoc_detail.getWeight());
                TABLE.put(w_unit_id,findoc_detail.getW_unit_id());
                TABLE.put(w_unit_code,findoc_detail.getW_unit_code());
                TABLE.put(calc_vat_txt,findoc_detail.getCalc_vat_txt());
                TABLE.put(ps_model_id,findoc_detail.getPs_model_id());
                TABLE.put(ps_model_name,findoc_detail.getPs_model_name());
                TABLE.put(ps_model_desc,findoc_detail.getPs_model_desc());
                TABLE.put(ps_r_name,findoc_detail.getPs_r_name());
                TABLE.put(ps_r_tel,findoc_detail.getPs_r_tel());
                TABLE.put(ps_r_postcode,findoc_detail.getPs_r_postcode());
                TABLE.put(ps_r_addr,findoc_detail.getPs_r_addr());
                TABLE.put(ps_r_country_code,findoc_detail.getPs_r_country_code());
                TABLE.put(ps_s_id_card,findoc_detail.getPs_s_id_card());
                TABLE.put(ps_s_name,findoc_detail.getPs_s_name());
                TABLE.put(ps_s_tel,findoc_detail.getPs_s_tel());
                TABLE.put(ps_base_amt,findoc_detail.getPs_base_amt());
                TABLE.put(ps_paid,findoc_detail.getPs_paid());
                TABLE.put(ps_dest_date,findoc_detail.getPs_dest_date());
                TABLE.put(ps_package_size,findoc_detail.getPs_package_size());
                TABLE.put(ps_warranty,findoc_detail.getPs_warranty());
                TABLE.put(ps_warranty_amt,findoc_detail.getPs_warranty_amt());

                // update returns the matched row count: 1 for the found line, or 0 if none
                // matched, giving status -1. A table holding two rows with the same three keys
                // would give 2, which is still status 1.
                long result = mDB.update(TABLE_NAME, TABLE, " outlet_id = ? AND doc_id = ? AND seq = ? ",
                        new String[]{String.valueOf(findoc_detail.getOutlet_id()), String.valueOf(findoc_detail.getDoc_id()), String.valueOf(findoc_detail.getSeq())});

                // Close Database
                mDB.close();
                if(result >= 1){
                    setData = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",null);
                }
                else{
                    setData = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ",null);
                }
            }

        }
        catch (Exception ex){
            // A fixed text naming the method replaces ex.getMessage(), so the caller learns only
            // which restore failed.
            setData = ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก Restore_T_Order_Findoc_Detail ",null);
        }
        return setData;
    }


}

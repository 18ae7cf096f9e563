/*
 * Writes one row into the m_non_item SQLite table from a DB_M_NON_ITEM object and reports the
 * outcome as a JSON status. The static string fields hold the column names. insert copies each
 * getter's value under the matching column, calls SQLiteDatabase.insert, and then closes the
 * database it was given. It then builds the result with ErrorLogic.returnJson.
 */
package com.britelin.dbd.BussinessLogic.M_Non_Item;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_NON_ITEM;

import org.json.JSONObject;

public class M_Non_ItemLogic {
    private static JSONObject setData;
    /**
     * Table name passed to db.insert. Each field below serves as both the column name and the
     * ContentValues key, so changing one of those strings changes which column receives the value.
     */
    private static String TABLE_NAME = "m_non_item";

    private static String nitem_id = "nitem_id";
    private static String nitem_code = "nitem_code";
    private static String nitem_type = "nitem_type";
    private static String nitem_name = "nitem_name";
    private static String nitem_name1 = "nitem_name1";
    private static String nitem_name2 = "nitem_name2";
    private static String nitem_name3 = "nitem_name3";
    private static String nitem_name4 = "nitem_name4";
    private static String nitem_name5 = "nitem_name5";
    private static String isg_id = "isg_id";
    private static String calc_tax = "calc_tax";
    private static String amount = "amount";
    private static String is_inclusive = "is_inclusive";
    private static String multi_step = "multi_step";
    private static String dis_inc_serv = "dis_inc_serv";
    private static String calc_type = "calc_type";
    private static String order_type = "order_type";
    private static String auto_recal = "auto_recal";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    /**
     * Maps all 23 column fields from dbMNonItem into ContentValues and inserts them as one row.
     * The caller must pass an open, writable database. db is closed before returning whether or
     * not the insert worked, so it cannot be used afterwards.
     */
    public static JSONObject insert(DB_M_NON_ITEM dbMNonItem, SQLiteDatabase db) {

        long icnt;
        ContentValues values = new ContentValues();

        // nitem_id is written as given; nothing here generates it or checks it against existing
        // rows, so a clash only shows up as insert returning -1.
        values.put(nitem_id,dbMNonItem.getNitem_id());
        values.put(nitem_code,dbMNonItem.getNitem_code());
        values.put(nitem_type,dbMNonItem.getNitem_type());
        values.put(nitem_name,dbMNonItem.getNitem_name());
        values.put(nitem_name1,dbMNonItem.getNitem_name1());
        values.put(nitem_name2,dbMNonItem.getNitem_name2());
        values.put(nitem_name3,dbMNonItem.getNitem_name3());
        values.put(nitem_name4,dbMNonItem.getNitem_name4());
        values.put(nitem_name5,dbMNonItem.getNitem_name5());
        values.put(isg_id,dbMNonItem.getIsg_id());
        values.put(calc_tax,dbMNonItem.getCalc_tax());
        values.put(amount,dbMNonItem.getAmount());
        values.put(is_inclusive,dbMNonItem.getIs_inclusive());
        values.put(multi_step,dbMNonItem.getMulti_step());
        values.put(dis_inc_serv,dbMNonItem.getDis_inc_serv());
        values.put(calc_type,dbMNonItem.getCalc_type());
        values.put(order_type,dbMNonItem.getOrder_type());
        values.put(auto_recal,dbMNonItem.getAuto_recal());
        values.put(inactive,dbMNonItem.getInactive());
        values.put(create_by,dbMNonItem.getCreate_by());
        values.put(create_date,dbMNonItem.getCreate_date());
        values.put(edit_by,dbMNonItem.getEdit_by());
        values.put(edit_date,dbMNonItem.getEdit_date());

        // The null column hack is null, which is only a problem for empty ContentValues; here the
        // map always holds 23 keys, since put adds a key even for a null value.
        icnt=db.insert(TABLE_NAME,null,values);
        // Closed before the result is built, so every caller gets back a closed database
        // regardless of outcome.
        db.close();

        // insert() returns the new row id, or -1 on failure
        if(icnt!=-1){
            // Status 1 marks success and -1 marks failure; neither result carries a data payload.
            return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)",null);
        }else{
            return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(",null);
        }

    }
}

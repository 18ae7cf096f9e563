/*
 * Writes menu item records from a DB_M_MENU_ITEM into the m_menu_item SQLite table and reports the
 * outcome as a JSON result from ErrorLogic.returnJson. Both insert and update map the nineteen
 * getter values onto ContentValues keyed by the static column-name fields, run the statement on
 * the caller's SQLiteDatabase and close it. Each call uses up the database handle, so a caller
 * writing several items needs a freshly opened database for each one. Codes are 1 for success, -1
 * when insert stores nothing or update changes other than one row, and -2 when update throws.
 */
package com.britelin.dbd.BussinessLogic.M_Menu_Item;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_MENU_ITEM;

import org.json.JSONObject;

public class M_Menu_ItemLogic {

    /**
     * Target of insert and update, and it is embedded in the insert result messages.
     */
    private static String TABLE_NAME = "m_menu_item";

    /**
     * Passed as the data of update's success result; no code in this class assigns it, so that
     * result holds null for it.
     */
    private static JSONObject setData;

    /**
     * Column-name fields used as ContentValues keys. outlet_id, menu_id and seq also build the
     * update's where clause, so they must match the table's key columns.
     */
    private static String outlet_id = "outlet_id";
    private static String menu_id = "menu_id";
    private static String seq = "seq";
    private static String sale_mode = "sale_mode";
    private static String outlet_item_id = "outlet_item_id";
    private static String item_id = "item_id";
    private static String outlet_it_spec_id = "outlet_it_spec_id";
    private static String it_spec_ch_id = "it_spec_ch_id";
    private static String it_spec_ch_name = "it_spec_ch_name";
    private static String it_spec_id = "it_spec_id";
    private static String it_spec_name = "it_spec_name";
    private static String sale_type_id = "sale_type_id";
    private static String cost = "cost";
    private static String price_type = "price_type";
    private static String price = "price";
    private static String s_qty = "s_qty";
    private static String e_qty = "e_qty";
    private static String auto_recal = "auto_recal";
    private static String inclusive = "inclusive";


    /**
     * Has no try, so any exception thrown before db.close leaves db open and reaches the caller.
     * SQL failures inside db.insert come back as -1 instead.
     */
    static public JSONObject insert(DB_M_MENU_ITEM menu_item , SQLiteDatabase db){

        ContentValues values = new ContentValues();

        values.put(outlet_id, menu_item.getOutlet_id());
        values.put(menu_id, menu_item.getMenu_id());
        // seq is stored alongside outlet_id and menu_id, and update later finds this row by all
        // three, so a row inserted with a different seq is a separate item.
        values.put(seq, menu_item.getSeq());
        values.put(sale_mode, menu_item.getSale_mode());
        values.put(outlet_item_id, menu_item.getOutlet_item_id());
        values.put(item_id, menu_item.getItem_id());
        values.put(outlet_it_spec_id, menu_item.getOutlet_it_spec_id());
        values.put(it_spec_ch_id, menu_item.getIt_spec_ch_id());
        values.put(it_spec_ch_name, menu_item.getIt_spec_ch_name());
        values.put(it_spec_id, menu_item.getIt_spec_id());
        values.put(it_spec_name, menu_item.getIt_spec_name());
        values.put(sale_type_id, menu_item.getSale_type_id());
        values.put(cost, menu_item.getCost());
        values.put(price_type, menu_item.getPrice_type());
        values.put(price, menu_item.getPrice());
        values.put(s_qty, menu_item.getS_qty());
        values.put(e_qty, menu_item.getE_qty());
        values.put(auto_recal, menu_item.getAuto_recal());
        values.put(inclusive, menu_item.getInclusive());

        // Inserting Row
        long result = db.insert(TABLE_NAME, null, values);
        // The close comes before the result check, so the caller's db is closed whether or not the
        // row was stored.
        db.close(); // Closing database connection

        // Code -1 when db.insert returns -1 (row not stored), otherwise code 1.
        if(result == -1){
            return ErrorLogic.returnJson(-1,"บันทึก "+TABLE_NAME+" ไม่สำเร็จ",null);
        }
        JSONObject errorObj = ErrorLogic.returnJson(1,"บันทึก "+TABLE_NAME+" สำเร็จ",null);

        return errorObj;

    }


    // Updating the row matched by outlet_id, menu_id and seq
    static public JSONObject update(DB_M_MENU_ITEM menu_item , SQLiteDatabase db) {

        // The try spans building the values, the update and the close. A constraint conflict in
        // db.update throws and goes to the catch with code -2.
        try{

            ContentValues values = new ContentValues();
            values.put(outlet_id, menu_item.getOutlet_id());
            values.put(menu_id, menu_item.getMenu_id());
            values.put(seq, menu_item.getSeq());
            values.put(sale_mode, menu_item.getSale_mode());
            values.put(outlet_item_id, menu_item.getOutlet_item_id());
            values.put(item_id, menu_item.getItem_id());
            values.put(outlet_it_spec_id, menu_item.getOutlet_it_spec_id());
            values.put(it_spec_ch_id, menu_item.getIt_spec_ch_id());
            values.put(it_spec_ch_name, menu_item.getIt_spec_ch_name());
            values.put(it_spec_id, menu_item.getIt_spec_id());
            values.put(it_spec_name, menu_item.getIt_spec_name());
            // These five keys were already put above. ContentValues.put on an existing key
            // replaces its value, so the repeats store the same values and the row still gets
            // nineteen columns.
            values.put(outlet_it_spec_id, menu_item.getOutlet_it_spec_id());
            values.put(it_spec_ch_id, menu_item.getIt_spec_ch_id());
            values.put(it_spec_ch_name, menu_item.getIt_spec_ch_name());
            values.put(it_spec_id, menu_item.getIt_spec_id());
            values.put(it_spec_name, menu_item.getIt_spec_name());
            values.put(sale_type_id, menu_item.getSale_type_id());
            values.put(cost, menu_item.getCost());
            values.put(price_type, menu_item.getPrice_type());
            values.put(price, menu_item.getPrice());
            values.put(s_qty, menu_item.getS_qty());
            values.put(e_qty, menu_item.getE_qty());
            values.put(auto_recal, menu_item.getAuto_recal());
            values.put(inclusive, menu_item.getInclusive());

            // updating row
            long result = db.update(TABLE_NAME, values, outlet_id + " = ? AND " + menu_id + " = ? AND " + seq + " = ?",
                    new String[] { String.valueOf(menu_item.getOutlet_id()), String.valueOf(menu_item.getMenu_id()), String.valueOf(menu_item.getSeq()) });

            db.close(); // Closing database connection

            // The update matches on the table's key (outlet_id, menu_id, seq), so only this item's
            // row changes. Success needs exactly one changed row; zero gives -1.
            if(result == 1){
                JSONObject errorObj = ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ :)",setData);
                return errorObj;
            }else{
                JSONObject errorObj = ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ :(",null);
                return errorObj;
            }

        }catch(Exception e){
            // Any exception yields -2. The db is closed here if it is still open.
            if (db.isOpen()) {
                db.close();
            }
            JSONObject errorObj = ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจากการแก้ไขข้อมูล :(",null);
            return errorObj;
        }

    }

}

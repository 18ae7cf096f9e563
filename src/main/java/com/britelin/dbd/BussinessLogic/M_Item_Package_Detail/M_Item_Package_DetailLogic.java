/*
 * Inserts one m_item_package_detail row that links a pkg_id to an item_id, built from a
 * DB_M_ITEM_PACKAGE_DETAIL object. Status 1 follows the insert, 2 means the duplicate check
 * refused the row, and -1 means an exception was caught.
 */
package com.britelin.dbd.BussinessLogic.M_Item_Package_Detail;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE_DETAIL;

import org.json.JSONObject;

public class M_Item_Package_DetailLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_item_package_detail";
    private static String pkg_id = "pkg_id";
    private static String item_id = "item_id";

    public static JSONObject Insert_M_Item_Package_Detail(DB_M_ITEM_PACKAGE_DETAIL db_m_item_package_detail,SQLiteDatabase db){
        try {
            ContentValues values = new ContentValues();
            values.put(pkg_id,db_m_item_package_detail.getPkg_id());
            values.put(item_id,db_m_item_package_detail.getItem_id());

            // Both column names and both values go to CheckLogic.isDuplicate in matching order,
            // pkg_id before item_id; a true result skips the insert.
            if(!CheckLogic.isDuplicate(db,TABLE_NAME,"pkg_id","item_id"
                    ,db_m_item_package_detail.getPkg_id(),db_m_item_package_detail.getItem_id())){
                db.insert(TABLE_NAME,null,values);
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ",null);
            }
            else {
                return ErrorLogic.returnJson(2,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก pkg_id หรือ item_id ซ้ำ",null);
            }
        }
        catch (Exception e)
        {
            // As in the package insert, the exception is dropped and no data is returned, so -1 is
            // the only sign of failure.
            return ErrorLogic.returnJson(-1,"เกิดการผิดพลาดจาก Insert_M_Item_Package_Detail !!!",null);
        }
    }
}

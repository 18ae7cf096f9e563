/*
 * Inserts one m_item_package row built from a DB_M_ITEM_PACKAGE object, checking pkg_id first.
 * Status 1 means the insert ran, 2 means CheckLogic reported the pkg_id as a duplicate, and -1
 * means an exception was caught.
 */
package com.britelin.dbd.BussinessLogic.M_Item_Package;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE;

import org.json.JSONObject;

public class M_Item_PackageLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_item_package";
    private static String pkg_id = "pkg_id";
    private static String pkg_name = "pkg_name";

    public static JSONObject Insert_M_Item_Pack(DB_M_ITEM_PACKAGE db_m_item_package, SQLiteDatabase db){
        try{
            ContentValues values = new ContentValues();
            values.put(pkg_id,db_m_item_package.getPkg_id());
            values.put(pkg_name,db_m_item_package.getPkg_name());

            // The column is named by a literal string that matches the pkg_id field value, and the
            // check runs before the insert, so this method writes nothing when a duplicate is
            // reported.
            if(!CheckLogic.isDuplicate(db,TABLE_NAME,"pkg_id",db_m_item_package.getPkg_id())){
                db.insert(TABLE_NAME,null,values);
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ",null);
            }
            else {
                return ErrorLogic.returnJson(2,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก pkg_id ซ้ำ",null);
            }
        }
        catch (Exception e)
        {
            // The exception is discarded and the data is null, so the caller gets no detail beyond
            // the -1 status.
            return ErrorLogic.returnJson(-1,"เกิดการผิดพลาดจาก Insert_M_Item_Pack !!!",null);
        }
    }
}

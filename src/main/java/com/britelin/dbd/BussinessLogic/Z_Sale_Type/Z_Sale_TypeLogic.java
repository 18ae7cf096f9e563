/*
 * Inserts and updates rows of the z_sale_type table from a DB_Z_SALE_TYPE, keyed by sale_type. The
 * outcome comes back as a JSONObject from ErrorLogic.returnJson. Both methods close the database
 * once a write has been attempted.
 */
package com.britelin.dbd.BussinessLogic.Z_Sale_Type;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_SALE_TYPE;

import org.json.JSONObject;

public class Z_Sale_TypeLogic {
    private static  String  TABLE_NAME = "z_sale_type";
    private static  String sale_type = "sale_type";
    private static  String  sale_type_name = "sale_type_name";
    private static  String inactive = "inactive";
    private static  String  create_by = "create_by";
    private static  String create_date = "create_date";
    private static  String  edit_by = "edit_by";
    private static  String edit_date = "edit_date" ;
    private static JSONObject setData;

    /**
     * Insert is skipped when CheckLogic reports that the sale_type already exists; that case
     * returns -1 with the same message as a failed insert and leaves the database open. Unlike
     * update, this method does not catch exceptions, so they reach the caller.
     */
    public static JSONObject insert(DB_Z_SALE_TYPE data, SQLiteDatabase database) {
        ContentValues  val = new ContentValues() ;
        val.put(sale_type		,data.getSale_type() );
        val.put(sale_type_name		,data.getSale_type_name() );
        val.put(inactive		,data.getInactive() );
        val.put(create_by		,data.getCreate_by() );
        val.put(create_date		,data.getCreate_date() );
        val.put(edit_by		,data.getEdit_by() );
        val.put(edit_date		,data.getEdit_date() );
        if(!CheckLogic.isDuplicate(database,TABLE_NAME,sale_type,data.getSale_type())){
            // insert returns the new row id, or -1 on failure
            long add = database.insert(TABLE_NAME,null,val) ;
            // The database is closed before the result is checked, so the handle is closed after
            // both the success and the failure return.
            database.close();
            if(add != -1){
                return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ",null);
            }
            else{
                return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้",null);
            }
        }else{
            return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้",null);
        }

    }

    public static JSONObject update(DB_Z_SALE_TYPE data, SQLiteDatabase database) {
        try {
            ContentValues  val = new ContentValues() ;
            val.put(sale_type		,data.getSale_type() );
            val.put(sale_type_name		,data.getSale_type_name() );
            val.put(inactive		,data.getInactive() );
            val.put(create_by		,data.getCreate_by() );
            val.put(create_date		,data.getCreate_date() );
            val.put(edit_by		,data.getEdit_by() );
            val.put(edit_date		,data.getEdit_date() );
            // The WHERE matches on sale_type, which is also written back with the same value. All
            // other columns, create_by and create_date included, are overwritten from data.
            String where =  sale_type + " = ?";
            String [] vals = new String[]{String.valueOf(data.getSale_type())} ;
            long update  = database.update(TABLE_NAME,val,where,vals);
            database.close();
            // Only exactly one changed row counts as success. Zero matches, as with an unknown
            // sale_type, give -1.
            if(update == 1){
                return ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ",setData);
            }
            else{
                return ErrorLogic.returnJson(-1,"แก้ไขข้อมูลไม่สำเร็จ",null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจากการแก้ไขข้อมูล",null);
        }

    }
}

/*
 * Writes one workstation record as a new row of the local SQLite table m_workstation and reports
 * the outcome as a JSON status built by ErrorLogic. Each column takes the value of the matching
 * getter on the passed record, except wsp_id, which comes from CenterParam. The passed database is
 * closed before the result is checked, so a caller needs a fresh handle for any later work.
 */
package com.britelin.dbd.BussinessLogic.M_Workstation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WORKSTATION;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONObject;

public class M_WorkstationLogic {
    private static JSONObject setData;

    /**
     * The table name and the column-name strings below are the keys given to ContentValues, so
     * each one must match a column of m_workstation exactly.
     */
    private static String TABLE_NAME = "m_workstation";

    private static String ws_id = "ws_id";
    private static String ws_code = "ws_code";
    private static String ws_name = "ws_name";
    private static String ws_type = "ws_type";
    private static String device_uid = "device_uid";
    private static String tax_code = "tax_code";
    private static String have_drawer = "have_drawer";
    private static String drawer_module = "drawer_module";
    private static String drawer_port = "drawer_port";
    private static String remark = "remark";
    private static String wsp_id = "wsp_id";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";


    public static JSONObject insert(DB_M_WORKSTATION set, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(ws_id, set.getWs_id());
        cv.put(ws_code, set.getWs_code());
        cv.put(ws_name, set.getWs_name());
        cv.put(ws_type, set.getWs_type());
        cv.put(device_uid, set.getDevice_uid());
        cv.put(tax_code, set.getTax_code());
        cv.put(have_drawer, set.getHave_drawer());
        cv.put(drawer_module, set.getDrawer_module());
        cv.put(drawer_port, set.getDrawer_port());
        cv.put(remark, set.getRemark());
        // wsp_id is not read from the record; it is the current value held by CenterParam, boxed
        // as an Integer, so every inserted row carries the setting active at insert time.
        cv.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
        cv.put(inactive, set.getInactive());
        cv.put(create_by, set.getCreate_by());
        cv.put(create_date, set.getCreate_date());
        cv.put(edit_by, set.getEdit_by());
        cv.put(edit_date, set.getEdit_date());
        long NewID = db.insert(TABLE_NAME, null, cv);
        // This close runs before the result is checked, so it ends the caller's handle on both
        // success and failure.
        db.close();
        // insert returns the new row id, or -1 on failure
        if (NewID != -1)
        {
            // Code 1 marks success and no payload is attached; the -1 branch below marks a failed
            // insert.
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        }else{
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }


}

/*
 * Inserts one link between a workstation and an outlet into m_workstation_outlet and returns a
 * JSON status from ErrorLogic. The status is 1 when SQLite returns a row id and -1 when insert
 * reports failure.
 */
package com.britelin.dbd.BussinessLogic.M_Workstation_Outlet;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WORKSTATION_OUTLET;

import org.json.JSONObject;

public class M_Workstation_OutletLogic {
    private static JSONObject setData;

    private static String TABLE_NAME = "m_workstation_outlet";

    private static String ws_id = "ws_id";
    private static String outlet_id = "outlet_id";


    public static JSONObject insert(DB_M_WORKSTATION_OUTLET set, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(ws_id, set.getws_id());
        cv.put(outlet_id, set.getoutlet_id());
        long NewID = db.insert(TABLE_NAME, null, cv);
        // Closing here ends the caller's database handle before the result is examined, on both
        // outcomes.
        db.close();
        // insert returns the new row id, or -1 on failure
        if (NewID != -1)
        {
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
        }else{
            return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
        }
    }


}

/*
 * Passes work-shift-status records to ZZ_Work_Shift_StatusLogic for insert or update and returns
 * its JSONObject as is. A writable database is obtained from the caller's helper on each call, and
 * this class holds no state between calls.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Work_Shift_Status.ZZ_Work_Shift_StatusLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_WORK_SHIFT_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WORK_SHIFT_STATUS;

import org.json.JSONObject;

public class ZZ_Work_Shift_StatusManager {

    private TABLE_ZZ_WORK_SHIFT_STATUS TZZWSS;

    /*
        สำหรับเก็บ Work shirt Status
    */

    public JSONObject insertWorkShiftStatus(DB_ZZ_WORK_SHIFT_STATUS ZWSS, SQLiteOpenHelper sql) {
        return ZZ_Work_Shift_StatusLogic.insert(ZWSS, sql.getWritableDatabase());
    }

    public JSONObject updateWorkShiftStatus(DB_ZZ_WORK_SHIFT_STATUS ZWSS, SQLiteOpenHelper sql) {
        // Update follows the same path as insert; any checks on the record are done inside the
        // logic class, not here.
        return ZZ_Work_Shift_StatusLogic.update(ZWSS, sql.getWritableDatabase());
    }

}

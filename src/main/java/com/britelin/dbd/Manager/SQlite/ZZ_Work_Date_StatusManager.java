/*
 * Forwards work-date-status records to the static insert and update methods of
 * ZZ_Work_Date_StatusLogic and returns the JSONObject result unchanged. Each call opens a writable
 * database from the caller's SQLiteOpenHelper, and the manager keeps no state between calls.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Work_Date_Status.ZZ_Work_Date_StatusLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_WORK_DATE_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WORK_DATE_STATUS;

import org.json.JSONObject;

public class ZZ_Work_Date_StatusManager {
    private TABLE_ZZ_WORK_DATE_STATUS TZZWDS;

    /*
        สำหรับเก็บ Work Date Status
     */

    public JSONObject insertWorkDateStatus(DB_ZZ_WORK_DATE_STATUS ZWDS, SQLiteOpenHelper sql) {
        return ZZ_Work_Date_StatusLogic.insert(ZWDS, sql.getWritableDatabase());
    }

    public JSONObject updateWorkDateStatus(DB_ZZ_WORK_DATE_STATUS ZWDS, SQLiteOpenHelper sql) {
        // Opening the database may create or upgrade its schema on first use; if that fails,
        // SQLiteException propagates to the caller.
        return ZZ_Work_Date_StatusLogic.update(ZWDS, sql.getWritableDatabase());
    }
}

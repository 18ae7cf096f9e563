/*
 * Routes insert and update of DB_ZZ_ERROR_MESSAGE records to ZZ_Error_MessageLogic. Both calls
 * pass the helper's writable database and return the logic's JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Error_Message.ZZ_Error_MessageLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_ERROR_MESSAGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ERROR_MESSAGE;

import org.json.JSONObject;

public class Error_MessageManager {
    private TABLE_ZZ_ERROR_MESSAGE errorMessageTable;

    /**
     * Inserts a DB_ZZ_ERROR_MESSAGE through ZZ_Error_MessageLogic on the writable database.
     */
    public JSONObject insertErrorMessage (DB_ZZ_ERROR_MESSAGE db_zzErrorMessage, SQLiteOpenHelper SqlHelper) {
        return ZZ_Error_MessageLogic.insert(db_zzErrorMessage, SqlHelper.getWritableDatabase());
    }

    /**
     * Mirrors insertErrorMessage but calls ZZ_Error_MessageLogic.update on the writable database,
     * so the logic, not this class, decides what an update of a missing record returns.
     */
    public JSONObject updateErrorMessage (DB_ZZ_ERROR_MESSAGE db_zzErrorMessage, SQLiteOpenHelper SqlHelper) {
        return ZZ_Error_MessageLogic.update(db_zzErrorMessage, SqlHelper.getWritableDatabase());
    }
}

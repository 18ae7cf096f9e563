/*
 * Fetches the EDC list through Z_EdcLogic.getEDC, passing the value of CenterParam.getWSP_ID() and
 * the helper itself instead of an opened database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_Edc.Z_EdcLogic;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_EDC;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONObject;

public class Z_EdcManager {

    private TABLE_Z_EDC TZE;

    public Z_EdcManager() {
    }
    /*
            สำหรับดูรายการ EDC ที่เรามี
             */
    public JSONObject GetEdcList(SQLiteOpenHelper sql) {
        // The ID is read on every call, so the result follows whatever CenterParam holds at that
        // moment.
        return Z_EdcLogic.getEDC(CenterParam.getWSP_ID(), sql);
    }
}

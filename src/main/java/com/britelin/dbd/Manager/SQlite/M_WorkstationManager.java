/*
 * Inserts a DB_M_WORKSTATION record through M_WorkstationLogic.insert and returns its JSONObject
 * unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Workstation.M_WorkstationLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WORKSTATION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WORKSTATION;

import org.json.JSONObject;

public class M_WorkstationManager {
    private TABLE_M_WORKSTATION TMW;

    public M_WorkstationManager() {
    }
    /**
     * A writable handle is opened from the helper per call; any failure to open it propagates to
     * the caller.
     */
    public JSONObject insertMWorkStation(DB_M_WORKSTATION dmw, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMWorkStation = M_WorkstationLogic.insert(dmw,sqLiteOpenHelper.getWritableDatabase());
        return jMWorkStation;
    }
}

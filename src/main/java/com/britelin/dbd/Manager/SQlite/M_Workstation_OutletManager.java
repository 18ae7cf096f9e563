/*
 * Inserts a DB_M_WORKSTATION_OUTLET record through M_Workstation_OutletLogic.insert and returns
 * its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Workstation_Outlet.M_Workstation_OutletLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WORKSTATION_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WORKSTATION_OUTLET;

import org.json.JSONObject;

public class M_Workstation_OutletManager {
    private TABLE_M_WORKSTATION_OUTLET TMWO;

    public M_Workstation_OutletManager() {
    }

    /**
     * Opens the helper's writable database on each call; the handle stays owned by the helper.
     */
    public JSONObject Insert(DB_M_WORKSTATION_OUTLET dmwo, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMWO = M_Workstation_OutletLogic.insert(dmwo,sqLiteOpenHelper.getWritableDatabase());
        return jMWO;
    }
}

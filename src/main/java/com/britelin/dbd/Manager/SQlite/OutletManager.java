/*
 * Gives callers one entry point for outlet records. Each method opens a database handle from the
 * given SQLiteOpenHelper and passes it, with the outlet record or user id, to a static OutletLogic
 * method. It then returns that call's JSONObject unchanged. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Outlet.OutletLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET;

import org.json.JSONObject;

public class OutletManager {

    private TABLE_M_OUTLET TMO;

    public JSONObject Insert_M_Outlet(DB_M_OUTLET DMO, SQLiteOpenHelper openHelper){
        return OutletLogic.insert(DMO,openHelper.getWritableDatabase());
    }

    public JSONObject EditOutlet(DB_M_OUTLET DMO, SQLiteOpenHelper openHelper){
        return OutletLogic.EditOutlet(DMO,openHelper.getReadableDatabase());
    }

    public JSONObject GetOutletInfo(DB_M_OUTLET DMO, SQLiteOpenHelper openHelper){
        return OutletLogic.GetOutletInfo(DMO,openHelper.getReadableDatabase());
    }

    /**
     * userId is forwarded as is, with no null or empty check here.
     */
    public JSONObject GetAllOutletInfo(String userId, SQLiteOpenHelper openHelper){
        return OutletLogic.GetAllOutletInfo(userId, openHelper.getReadableDatabase());
    }
}

/*
 * Routes outlet-shift calls to M_Outlet_ShiftLogic: two insert paths, Insert_shift_id and
 * Insert_shift, both on a writable database, and a search on a readable one. Each call opens its
 * handle from the helper and returns the logic layer's JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Outlet_Shift.M_Outlet_ShiftLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_SHIFT;

import org.json.JSONObject;

public class M_Outlet_ShiftManager {
    private TABLE_M_OUTLET_SHIFT TMOS;

    public M_Outlet_ShiftManager() {
    }

    /**
     * Uses a separate logic entry point from Insert_shift, so callers pick the one matching the
     * record they hold.
     */
    public JSONObject Insert_shift_id(DB_M_OUTLET_SHIFT dmos, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jmos_id = M_Outlet_ShiftLogic.Insert_shift_id(dmos, sqLiteOpenHelper.getWritableDatabase());
        return jmos_id;
    }

    public JSONObject Insert_shift(DB_M_OUTLET_SHIFT dmos, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jmos = M_Outlet_ShiftLogic.Insert_shift(dmos,sqLiteOpenHelper.getWritableDatabase());
        return jmos;
    }

    /**
     * Only this method opens the readable database.
     */
    public JSONObject search_shift_info(DB_M_OUTLET_SHIFT dmos, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jmos_search = M_Outlet_ShiftLogic.search_shift_info(dmos, sqLiteOpenHelper.getReadableDatabase());
        return jmos_search;
    }
}

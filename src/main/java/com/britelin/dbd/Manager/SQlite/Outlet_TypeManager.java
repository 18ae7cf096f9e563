/*
 * Routes outlet type work to Outlet_TypeLogic and returns its JSONObject result. Insert first
 * opens a writable database from the helper. The full listing hands over the helper itself and
 * leaves Outlet_TypeLogic to open the database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Outlet_Type.Outlet_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_OUTLET_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_OUTLET_TYPE;

import org.json.JSONObject;

public class Outlet_TypeManager {

    private TABLE_ZZ_OUTLET_TYPE TZOT;

    public JSONObject insertZZOutletType(DB_ZZ_OUTLET_TYPE DZOT , SQLiteOpenHelper openHelper){
        return Outlet_TypeLogic.insert(DZOT,openHelper.getWritableDatabase());
    }

    public JSONObject getAllOutletType(SQLiteOpenHelper openHelper) {
        return Outlet_TypeLogic.getOutletType(openHelper);
    }
}

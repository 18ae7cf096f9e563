/*
 * Hands a DB_M_NON_ITEM_OUTLET record to M_Non_Item_OutletLogic.insert together with a writable
 * database taken from the helper.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Non_Item_Outlet.M_Non_Item_OutletLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_NON_ITEM_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_NON_ITEM_OUTLET;

import org.json.JSONObject;

public class M_Non_Item_OutletManager {
    private TABLE_M_NON_ITEM_OUTLET TMNIO;

    public M_Non_Item_OutletManager() {
    }

    /**
     * The returned JSONObject is whatever the logic layer built, passed back without inspection.
     */
    public JSONObject insertMNonItemOutlet(DB_M_NON_ITEM_OUTLET dmnio, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMNonItemOutlet = M_Non_Item_OutletLogic.insert(dmnio,sqLiteOpenHelper.getWritableDatabase());
        return jMNonItemOutlet;
    }
}

/*
 * Forwards one item package detail insert to M_Item_Package_DetailLogic and returns the logic's
 * JSON result as is. The writable database is opened from the given helper.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Item_Package_Detail.M_Item_Package_DetailLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_PACKAGE_DETAIL;

import org.json.JSONObject;

public class M_Item_Package_DetailManager {
    private TABLE_M_ITEM_PACKAGE_DETAIL TMIPD;

    /**
     * The detail record goes to the logic class as the caller built it.
     */
    public JSONObject Insert_M_Item_Package_Detail(DB_M_ITEM_PACKAGE_DETAIL DMIPD, SQLiteOpenHelper DB) {
        return M_Item_Package_DetailLogic.Insert_M_Item_Package_Detail(DMIPD, DB.getWritableDatabase());
    }
}

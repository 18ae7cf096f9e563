/*
 * Forwards an item package insert to M_Item_PackageLogic on the writable database and returns its
 * JSON result unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Item_Package.M_Item_PackageLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_PACKAGE;

import org.json.JSONObject;

public class M_Item_PackageManager {
    private TABLE_M_ITEM_PACKAGE TMIP;

    /**
     * A writable handle is taken from DB on each call and passed along with the record.
     */
    public JSONObject Insert_M_Item_Pack(DB_M_ITEM_PACKAGE DMIP, SQLiteOpenHelper DB) {
        return M_Item_PackageLogic.Insert_M_Item_Pack(DMIP, DB.getWritableDatabase());
    }
}

/*
 * Passes a DB_M_NON_ITEM record and the helper's writable database to M_Non_ItemLogic.insert and
 * returns the resulting JSONObject as is; no state is kept between calls.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Non_Item.M_Non_ItemLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_NON_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_NON_ITEM;

import org.json.JSONObject;

public class M_Non_ItemManager {
    private TABLE_M_NON_ITEM TMNI;

    public M_Non_ItemManager() {
    }

    public JSONObject Insert(DB_M_NON_ITEM dmni, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMNonItem = M_Non_ItemLogic.insert(dmni,sqLiteOpenHelper.getWritableDatabase());
        return jMNonItem;
    }
}

/*
 * Wraps Non_Item_TypeLogic: insertZZPermission takes a DB_ZZ_NON_ITEM_TYPE and inserts it through
 * a writable database opened here. getAllNonItemType passes the helper itself to the listing call.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Non_Item_Type.Non_Item_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_NON_ITEM_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_NON_ITEM_TYPE;

import org.json.JSONObject;

public class Non_Item_TypeManager {
    private TABLE_ZZ_NON_ITEM_TYPE TZNIT;

    public Non_Item_TypeManager() {
    }

    public JSONObject insertZZPermission(DB_ZZ_NON_ITEM_TYPE dzpm,SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jNonItemType = Non_Item_TypeLogic.insert(dzpm,sqLiteOpenHelper.getWritableDatabase());
        return jNonItemType;
    }

    /**
     * The JSONObject from getNoneItemType is returned without any check of its content.
     */
    public JSONObject getAllNonItemType(SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jNonItemType = Non_Item_TypeLogic.getNoneItemType(sqLiteOpenHelper);
        return jNonItemType;
    }

}

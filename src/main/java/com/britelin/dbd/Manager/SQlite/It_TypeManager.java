/*
 * Routes insert and update of DB_ZZ_IT_TYPE records to It_TypeLogic. Both methods open the
 * helper's writable database and return the JSONObject the logic builds.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.It_Type.It_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_IT_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_IT_TYPE;

import org.json.JSONObject;

public class It_TypeManager {
    private TABLE_ZZ_IT_TYPE itTypeTable;

    public JSONObject insertItemType(DB_ZZ_IT_TYPE db_zzItType, SQLiteOpenHelper SqlHelper) {
        return It_TypeLogic.insert(db_zzItType, SqlHelper.getWritableDatabase());
    }

    /**
     * Mirrors insertItemType, ending in It_TypeLogic.update.
     */
    public JSONObject updateItemType(DB_ZZ_IT_TYPE db_zzItType, SQLiteOpenHelper SqlHelper) {
        return It_TypeLogic.update(db_zzItType, SqlHelper.getWritableDatabase());
    }
}

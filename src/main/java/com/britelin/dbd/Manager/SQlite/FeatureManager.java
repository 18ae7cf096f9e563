/*
 * Routes insert and update of DB_ZZ_FEATURE records to FeatureLogic. Each call opens the helper's
 * writable database and returns the JSONObject the logic produces.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Feature.FeatureLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_FEATURE;

import org.json.JSONObject;

public class FeatureManager {
    private TABLE_ZZ_FEATURE featureTable;

    public JSONObject insertFeature (DB_ZZ_FEATURE db_zzFeature, SQLiteOpenHelper SqlHelper) {
        return FeatureLogic.insert(db_zzFeature, SqlHelper.getWritableDatabase());
    }

    /**
     * Follows the same path as insertFeature, ending in FeatureLogic.update.
     */
    public JSONObject updateFeature (DB_ZZ_FEATURE db_zzFeature, SQLiteOpenHelper SqlHelper) {
        return FeatureLogic.update(db_zzFeature, SqlHelper.getWritableDatabase());
    }
}

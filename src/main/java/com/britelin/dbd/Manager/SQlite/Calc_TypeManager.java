/*
 * Routes insert and update of DB_ZZ_CALC_TYPE records to Calc_TypeLogic. Each call opens the
 * helper's writable database and returns whatever JSONObject the logic builds.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Calc_Type.Calc_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_CALC_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_CALC_TYPE;

import org.json.JSONObject;

public class Calc_TypeManager {
    private TABLE_ZZ_CALC_TYPE calcTypeTable;

    /**
     * Inserts a DB_ZZ_CALC_TYPE through Calc_TypeLogic on the helper's writable database.
     */
    public JSONObject insertCalcType (DB_ZZ_CALC_TYPE db_zzCalcType, SQLiteOpenHelper SqlHelper) {
        return Calc_TypeLogic.insert(db_zzCalcType, SqlHelper.getWritableDatabase());
    }

    /**
     * Follows the same path as insertCalcType but calls Calc_TypeLogic.update.
     */
    public JSONObject updateCalcType (DB_ZZ_CALC_TYPE db_zzCalcType, SQLiteOpenHelper SqlHelper) {
        return Calc_TypeLogic.update(db_zzCalcType, SqlHelper.getWritableDatabase());
    }
}

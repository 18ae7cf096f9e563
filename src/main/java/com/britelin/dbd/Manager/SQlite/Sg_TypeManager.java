/*
 * Forwards Sg type work to Sg_TypeLogic and returns its JSONObject. Insert opens a writable
 * database from the helper before the call. The listing hands over the helper so Sg_TypeLogic
 * opens the database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Sg_Type.Sg_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_SG_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SG_TYPE;

import org.json.JSONObject;

public class Sg_TypeManager {

    private TABLE_ZZ_SG_TYPE TZST;

    public JSONObject insertZZSgType(DB_ZZ_SG_TYPE DZST , SQLiteOpenHelper openHelper){
        return Sg_TypeLogic.insert(DZST,openHelper.getWritableDatabase());
    }

    public JSONObject getAllSgType(SQLiteOpenHelper openHelper) {
        return Sg_TypeLogic.getSgType(openHelper);
    }
}

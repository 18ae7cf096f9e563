/*
 * Passes Z_DISTRICT rows through to DistrictLogic: inserts go with the helper's writable database,
 * and GetDistrict hands over the helper itself so that DistrictLogic opens whichever database it
 * needs.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.district.DistrictLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_DISTRICT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_DISTRICT;

import org.json.JSONObject;

public class DistrictManager {
    private TABLE_Z_DISTRICT districtTable;

    public JSONObject Insert_Z_DISTRICT(DB_Z_DISTRICT db_z_DISTRICT, SQLiteOpenHelper SqlHelper) {
        return DistrictLogic.insert(db_z_DISTRICT, SqlHelper.getWritableDatabase());

    }

    public JSONObject GetDistrict(DB_Z_DISTRICT db_Z_DISTRICT,SQLiteOpenHelper helper){
        return DistrictLogic.GetDistrict(db_Z_DISTRICT,helper);
    }

}

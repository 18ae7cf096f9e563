/*
 * Forwards province work to ProvinceLogic and returns its JSONObject. Insert opens a writable
 * database from the helper first. GetProvince hands over the helper so ProvinceLogic opens the
 * database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Province.ProvinceLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_PROVINCE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_PROVINCE;

import org.json.JSONObject;

public class ProvinceManager {
    private TABLE_Z_PROVINCE TZP;

    public JSONObject Insert_Z_PROVINCE(DB_Z_PROVINCE DZP, SQLiteOpenHelper openHelper) {
        return ProvinceLogic.insert(DZP, openHelper.getWritableDatabase());
    }

    public JSONObject GetProvince(SQLiteOpenHelper openHelper) {
        return ProvinceLogic.GetProvince(openHelper);
    }
}

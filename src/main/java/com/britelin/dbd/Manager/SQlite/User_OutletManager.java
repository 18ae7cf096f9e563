/*
 * Stores and looks up user-outlet links through User_OutletLogic. Both calls open the writable
 * database from the passed helper. Insert writes a DB_Z_USER_OUTLET record, and GetOutletByUser_id
 * hands the given record to the logic layer as its query input.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.User_Outlet.User_OutletLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_OUTLET;

import org.json.JSONObject;

public class User_OutletManager {

    private TABLE_Z_USER_OUTLET TZUO;

    public JSONObject Insert(DB_Z_USER_OUTLET db_z_user_outlet, SQLiteOpenHelper sqLiteOpenHelper) {
        return User_OutletLogic.Insert(db_z_user_outlet,sqLiteOpenHelper.getWritableDatabase());
    }

    public JSONObject GetOutletByUser_id(DB_Z_USER_OUTLET db_z_user_outlet, SQLiteOpenHelper sqLiteOpenHelper) {
        return User_OutletLogic.GetOutletByUser_id(db_z_user_outlet,sqLiteOpenHelper.getWritableDatabase());
    }
}

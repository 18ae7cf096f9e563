/*
 * Inserts and updates user-group records by opening a writable database from the helper and
 * passing the record and connection to Z_User_GrpLogic, whose JSONObject is returned as is.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_User_Grp.Z_User_GrpLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP;

import org.json.JSONObject;

public class Z_User_GrpManager {

    private TABLE_Z_USER_GRP TZUG;

    public JSONObject insertUserGrp(DB_Z_USER_GRP db_z_user_grp, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_GrpLogic.insert(db_z_user_grp, db);
    }

    public JSONObject updateUserGrp(DB_Z_USER_GRP db_z_user_grp, SQLiteOpenHelper dbHelper) {
        // The update also needs a writable database; no transaction or close happens at this
        // level.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_GrpLogic.update(db_z_user_grp, db);
    }
}

/*
 * Inserts and updates user-group function records: each call opens a writable database through the
 * helper and delegates to Z_User_Grp_FuncLogic, returning its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_User_Grp_Func.Z_User_Grp_FuncLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_FUNC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_FUNC;

import org.json.JSONObject;

public class Z_User_Grp_FuncManager {

    private TABLE_Z_USER_GRP_FUNC TZUGF;

    public JSONObject insertUserGrpFunc(DB_Z_USER_GRP_FUNC db_z_user_grp_func, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_FuncLogic.insert(db_z_user_grp_func, db);
    }

    public JSONObject updateUserGrpFunc(DB_Z_USER_GRP_FUNC db_z_user_grp_func, SQLiteOpenHelper dbHelper) {
        // The update follows the same steps as the insert; only the logic method differs, so any
        // validation happens in Z_User_Grp_FuncLogic.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_FuncLogic.update(db_z_user_grp_func, db);
    }
}

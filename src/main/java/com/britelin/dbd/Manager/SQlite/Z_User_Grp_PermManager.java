/*
 * Inserts and updates user-group permission records: each call opens a writable database through
 * the helper and delegates to Z_User_Grp_PermLogic, returning its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_User_Grp_Perm.Z_User_Grp_PermLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_PERM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_PERM;

import org.json.JSONObject;

public class Z_User_Grp_PermManager {

    private TABLE_Z_USER_GRP_PERM TZUGP;

    public JSONObject insertUserGrpPerm(DB_Z_USER_GRP_PERM db_z_user_grp_prem, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_PermLogic.insert(db_z_user_grp_prem, db);
    }

    public JSONObject updateUserGrpPerm(DB_Z_USER_GRP_PERM db_z_user_grp_prem, SQLiteOpenHelper dbHelper) {
        // The update follows the same steps as the insert; only the logic method differs, so any
        // validation happens in Z_User_Grp_PermLogic.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_PermLogic.update(db_z_user_grp_prem, db);
    }
}

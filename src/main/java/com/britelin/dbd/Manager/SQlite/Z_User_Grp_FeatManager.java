/*
 * Inserts and updates user-group feature records: each call opens a writable database through the
 * helper and delegates to Z_User_Grp_FeatLogic, returning its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_User_Grp_Feat.Z_User_Grp_FeatLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_FEAT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_FEAT;

import org.json.JSONObject;

public class Z_User_Grp_FeatManager {

    private TABLE_Z_USER_GRP_FEAT TZUGFE;

    public JSONObject insertUserGrpFeat(DB_Z_USER_GRP_FEAT db_z_user_grp_feat, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_FeatLogic.insert(db_z_user_grp_feat, db);
    }

    public JSONObject updateUserGrpFeat(DB_Z_USER_GRP_FEAT db_z_user_grp_feat, SQLiteOpenHelper dbHelper) {
        // The update follows the same steps as the insert; only the logic method differs, so any
        // validation happens in Z_User_Grp_FeatLogic.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_FeatLogic.update(db_z_user_grp_feat, db);
    }
}

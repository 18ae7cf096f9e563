/*
 * Inserts and updates user-group menu records: each call opens a writable database through the
 * helper and delegates to Z_User_Grp_MenuLogic, returning its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_User_Grp_Menu.Z_User_Grp_MenuLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_MENU;

import org.json.JSONObject;

public class Z_User_Grp_MenuManager {

    private TABLE_Z_USER_GRP_MENU TZUGM;

    public JSONObject insertUserGrpMenu(DB_Z_USER_GRP_MENU db_z_user_grp_menu, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_MenuLogic.insert(db_z_user_grp_menu, db);
    }

    public JSONObject updateUserGrpMenu(DB_Z_USER_GRP_MENU db_z_user_grp_menu, SQLiteOpenHelper dbHelper) {
        // The update follows the same steps as the insert; only the logic method differs, so any
        // validation happens in Z_User_Grp_MenuLogic.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_User_Grp_MenuLogic.update(db_z_user_grp_menu, db);
    }
}

/*
 * Routes user-account operations to UserLogic's static methods, opening the database from the
 * given SQLiteOpenHelper on each call. insert_Z_USER opens the writable database, and the login,
 * edit, listing, id lookup, permission and old-password methods open the readable one. Each result
 * is the logic layer's JSONObject, returned unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.User.UserLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;

import org.json.JSONObject;

public class UserManager {

    public JSONObject insert_Z_USER(DB_Z_USER db_z_user, SQLiteOpenHelper sqLHelper) {
        return UserLogic.insert(db_z_user, sqLHelper.getWritableDatabase());
    }

    public JSONObject user_login(DB_Z_USER db_z_user, SQLiteOpenHelper sqLHelper) {
        return UserLogic.Userlogin(db_z_user, sqLHelper.getReadableDatabase());
    }

    public JSONObject Edit_User(DB_Z_USER db_z_user, SQLiteOpenHelper sqLHelper) {
        return UserLogic.EditUser(db_z_user, sqLHelper.getReadableDatabase());
    }

    public JSONObject GetUser(SQLiteOpenHelper sqLHelper) {
        return UserLogic.GetUser(sqLHelper.getReadableDatabase());
    }

    public JSONObject GetUserByID(DB_Z_USER db_z_user, SQLiteOpenHelper sqLHelper) {
        return UserLogic.GetUserByID(db_z_user,sqLHelper.getReadableDatabase());
    }

    public JSONObject CheckPermission(DB_Z_USER db_z_user, SQLiteOpenHelper sqLHelper) {
        return UserLogic.CheckPermission(db_z_user, sqLHelper.getReadableDatabase());
    }

    /**
     * Takes the username, user id and candidate password as separate strings rather than as a
     * DB_Z_USER record.
     */
    public JSONObject CheckOldPassword(String username,String userId, String password, SQLiteOpenHelper sqLHelper) {
        return UserLogic.checkOldPassword(username,userId,password,sqLHelper.getReadableDatabase());
    }
}

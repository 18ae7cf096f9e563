/*
 * Inserts and updates user-type records by passing a DB_ZZ_USER_TYPE object and the writable
 * database from the given helper to UserTypeLogic, returning its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.UserType.UserTypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_USER_TYPE;

import org.json.JSONObject;

public class User_TypeManager {

    public JSONObject insertUserType(DB_ZZ_USER_TYPE db_zz_user_type, SQLiteOpenHelper sqLiteOpenHelper) {
        return UserTypeLogic.insert(db_zz_user_type, sqLiteOpenHelper.getWritableDatabase());
    }

    public JSONObject updateUserType(DB_ZZ_USER_TYPE db_zz_user_type, SQLiteOpenHelper sqLiteOpenHelper) {
        return UserTypeLogic.update(db_zz_user_type, sqLiteOpenHelper.getWritableDatabase());
    }
}

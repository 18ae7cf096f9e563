/*
 * Forwards user-policy inserts and reads to UserPolicyLogic and returns its JSONObject. The insert
 * opens the writable database first.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.UserPolicy.UserPolicyLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_USER_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_USER_POLICY;

import org.json.JSONObject;

public class UserPolicyManager {
    private TABLE_ZZ_USER_POLICY TZUP;

    public JSONObject insertZZUserPolicy(DB_ZZ_USER_POLICY db_zz_user_policy, SQLiteOpenHelper sqLiteOpenHelper) {
        return UserPolicyLogic.insert(db_zz_user_policy, sqLiteOpenHelper.getWritableDatabase());
    }

    /**
     * Passes the helper itself instead of an opened database, so UserPolicyLogic.getUserPolicy
     * decides how to open it.
     */
    public JSONObject getAllUserPolicy(SQLiteOpenHelper sqLiteOpenHelper) {
        return UserPolicyLogic.getUserPolicy(sqLiteOpenHelper);
    }
}

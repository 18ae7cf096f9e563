/*
 * Sends user-type-policy records to User_Type_PolicyLogic for insert or update and returns that
 * logic's JSONObject result unchanged. Each call opens a writable database from the caller's
 * SQLiteOpenHelper.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.User_Type_Policy.User_Type_PolicyLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_TYPE_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_TYPE_POLICY;

import org.json.JSONObject;

public class User_Type_PolicyManager {
    private TABLE_Z_USER_TYPE_POLICY TZUTP;

    public JSONObject insertUserTypePolicy(DB_Z_USER_TYPE_POLICY utp, SQLiteOpenHelper sql) {
        // getWritableDatabase creates or upgrades the database if needed, and throws
        // SQLiteException if it cannot be opened for writing.
        return User_Type_PolicyLogic.insert(utp, sql.getWritableDatabase());
    }

    public JSONObject updateUserTypePolicy(DB_Z_USER_TYPE_POLICY utp, SQLiteOpenHelper sql) {
        return User_Type_PolicyLogic.update(utp, sql.getWritableDatabase());
    }
}

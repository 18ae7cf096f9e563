/*
 * Routes permission work to PermissionLogic and returns the JSONObject it builds. Insert opens a
 * writable database from the helper before the call. The listing passes the helper on, so
 * PermissionLogic chooses how to open the database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Permission.PermissionLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_PERMISSION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PERMISSION;

import org.json.JSONObject;

public class PermissionManager {

    private TABLE_ZZ_PERMISSION TZPE;

    public JSONObject insertZZPermission(DB_ZZ_PERMISSION ZZ_PERMISSION , SQLiteOpenHelper openHelper){
        return PermissionLogic.insert(ZZ_PERMISSION,openHelper.getWritableDatabase());
    }

    public JSONObject getAllPermission(SQLiteOpenHelper openHelper) {
        return PermissionLogic.getPermission(openHelper);
    }
}

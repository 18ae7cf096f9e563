/*
 * Forwards system record work to SystemLogic and returns its JSONObject. Insert opens a writable
 * database from the helper first. The listing passes the helper itself, leaving SystemLogic to
 * open the database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.System.SystemLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_SYSTEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SYSTEM;

import org.json.JSONObject;

public class SystemManager {

    private TABLE_ZZ_SYSTEM TZS;

    public JSONObject insertZZSystem(DB_ZZ_SYSTEM DZS , SQLiteOpenHelper openHelper){
        return SystemLogic.insert(DZS,openHelper.getWritableDatabase());
    }

    public JSONObject getAllSystem(SQLiteOpenHelper openHelper) {
        return SystemLogic.getSystem(openHelper);
    }
}

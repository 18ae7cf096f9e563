/*
 * Routes drawer-module records to the static insert and update methods of ZZ_Drawer_ModuleLogic.
 * Each call opens a writable database from the caller's SQLiteOpenHelper and returns the logic's
 * JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Drawer_Module.ZZ_Drawer_ModuleLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_DRAWER_MODULE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_DRAWER_MODULE;

import org.json.JSONObject;

public class ZZ_Drawer_ModuleManager {

    private TABLE_ZZ_DRAWER_MODULE TZZDM;


    /*
        สำหรับเก็บ ข้อมูล Drawer Modile
     */
    public JSONObject insertDrawerModule(DB_ZZ_DRAWER_MODULE dm, SQLiteOpenHelper sql) {
        return ZZ_Drawer_ModuleLogic.insert(dm, sql.getWritableDatabase());
    }

    public JSONObject updateDrawerModule(DB_ZZ_DRAWER_MODULE dm, SQLiteOpenHelper sql) {
        // Nothing is checked here; the record goes straight to the logic class, as it does in
        // insert.
        return ZZ_Drawer_ModuleLogic.update(dm, sql.getWritableDatabase());
    }

}

/*
 * Forwards menu insert and update to M_MenuLogic, each on a writable database from the caller's
 * helper. Both return the logic's JSON result unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Menu.M_MenuLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_MENU;

import org.json.JSONObject;

public class M_MenuManager {
    private TABLE_M_MENU TMM;

    public JSONObject insertMMenu(DB_M_MENU dbmm, SQLiteOpenHelper db){
        return M_MenuLogic.insert(dbmm,db.getWritableDatabase());
    }
    /**
     * Takes the same DB_M_MENU type as insert, and M_MenuLogic.update decides which row it
     * changes.
     */
    public JSONObject updateMMenu(DB_M_MENU dbmm,SQLiteOpenHelper db){
        return   M_MenuLogic.update(dbmm,db.getWritableDatabase());
    }


}

/*
 * Forwards menu-time records to M_Menu_TimeLogic for insert and update, opening the helper's
 * writable database on each call and returning the logic layer's JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Menu_Time.M_Menu_TimeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_MENU_TIME;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_MENU_TIME;

import org.json.JSONObject;

public class M_Menu_TimeManager {
    private TABLE_M_MENU_TIME TMMT;

    public M_Menu_TimeManager() {
    }

    /**
     * getWritableDatabase throws if the database cannot be opened for writing, and the exception
     * reaches the caller.
     */
    public JSONObject insertMMenuTime(DB_M_MENU_TIME dmmt, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMMenuTime = M_Menu_TimeLogic.insert(dmmt,sqLiteOpenHelper.getWritableDatabase());
        return jMMenuTime;
    }

    /**
     * Same path as insertMMenuTime; the handle is not closed here, so its lifetime stays with the
     * helper.
     */
    public JSONObject updateMMenuTime(DB_M_MENU_TIME dmmt, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMMenuTime = M_Menu_TimeLogic.update(dmmt,sqLiteOpenHelper.getWritableDatabase());
        return jMMenuTime;
    }
}

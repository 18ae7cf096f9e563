/*
 * Forwards hotkey insert, lookup and delete to M_HotkeyLogic and returns its JSON result
 * unchanged. Insert and delete open the writable database from the caller's helper, and the lookup
 * opens the readable one.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Hotkey.M_HotkeyLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_HOTKEY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY;

import org.json.JSONObject;

public class M_HotkeyManager {
    private TABLE_M_HOTKEY TMH;

    public JSONObject InsertHotkey( DB_M_HOTKEY DMH,SQLiteOpenHelper db){
        return M_HotkeyLogic.InsertHotkey(DMH,db.getWritableDatabase());
    }
    /**
     * This method takes the same DB_M_HOTKEY type as insert and delete, and selectDataHotkey
     * decides which of its fields it matches on.
     */
    public JSONObject selectDataHotkey(DB_M_HOTKEY DMH,SQLiteOpenHelper db){
        return M_HotkeyLogic.selectDataHotkey(DMH,db.getReadableDatabase());
    }
    public JSONObject deleteHotkey(DB_M_HOTKEY DMH,SQLiteOpenHelper db){
        return M_HotkeyLogic.deleteHotkey(DMH, db.getWritableDatabase());
    }
}

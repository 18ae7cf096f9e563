/*
 * Forwards hotkey detail insert, delete and several reads to M_Hotkey_DetailLogic through an
 * SQLHelper and returns the JSON result unchanged. Only the insert opens the writable database.
 * deleteHotkeyDetails and the reads all pass the readable one.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.M_Hotkey_Detail.M_Hotkey_DetailLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_HOTKEY_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY_DETAIL;

import org.json.JSONObject;

public class M_Hotkey_DetailManager {
    private TABLE_M_HOTKEY_DETAIL  TMHD;

    public JSONObject InsertHotkeyDetails(DB_M_HOTKEY_DETAIL  HKD,SQLHelper db) {
        return M_Hotkey_DetailLogic.InsertHotkeyDetails(HKD,db.getWritableDatabase());
    }

    public JSONObject selectAllData(SQLHelper db){
        return M_Hotkey_DetailLogic.selectAllData(db.getReadableDatabase());
    }
    /**
     * getHotkeyDetails and getHotkeyDetailsInfo both call
     * M_Hotkey_DetailLogic.getHotkeyDetailsInfo with the same arguments, so for the same input
     * they forward the same call.
     */
    public JSONObject getHotkeyDetails(DB_M_HOTKEY_DETAIL  HKD,SQLHelper db){
        return M_Hotkey_DetailLogic.getHotkeyDetailsInfo(HKD,db.getReadableDatabase());
    }
    public JSONObject deleteHotkeyDetails(DB_M_HOTKEY_DETAIL  HKD, SQLHelper db ){
        return M_Hotkey_DetailLogic.deleteHotkeyDetails(HKD,db.getReadableDatabase());
    }
    public JSONObject getHotkeyDetailsInfo(DB_M_HOTKEY_DETAIL HKD, SQLHelper db) {
        return M_Hotkey_DetailLogic.getHotkeyDetailsInfo(HKD,db.getReadableDatabase());
    }
    /**
     * The record is passed as given to the getHotkeyDetail_Type3 read on the readable database.
     */
    public JSONObject getHotkeyDetail_Type3(DB_M_HOTKEY_DETAIL  HKD,SQLHelper db){
        return M_Hotkey_DetailLogic.getHotkeyDetail_Type3(HKD,db.getReadableDatabase());
    }
}

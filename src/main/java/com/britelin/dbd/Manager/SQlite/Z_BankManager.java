/*
 * Lists bank codes by handing a writable database from the caller's helper to a Z_BankLogic
 * instance, and returns its JSONObject result.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_Bank.Z_BankLogic;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_BANK;

import org.json.JSONObject;

public class Z_BankManager {

    /**
     * Created together with the manager, so repeated getBankList calls reuse one logic object.
     */
    private Z_BankLogic bnk = new Z_BankLogic();

    private TABLE_Z_BANK TZBT;

    public Z_BankManager() {
    }

    /*
        สำหรับดูรายการ Bank Code
     */
    public JSONObject getBankList(SQLiteOpenHelper sql) {
        return bnk.getBackList(sql.getWritableDatabase());
    }

   
}

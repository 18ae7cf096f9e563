/*
 * Forwards e-wallet inserts and the e-wallet listing to M_EwalletLogic and returns its JSON result
 * unchanged. The three insert methods pass the handle from getReadableDatabase. getEwallet passes
 * the helper itself, so M_EwalletLogic opens its own handle.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Ewallet.M_EwalletLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET_OWNER;

import org.json.JSONObject;

public class M_EwalletManager {

    public JSONObject InsertEwallet(SQLiteOpenHelper DB, DB_M_EWALLET DMME) {
        return M_EwalletLogic.InsertEwallet(DB.getReadableDatabase(), DMME);
    }

    /**
     * The e-wallet number and password strings are forwarded unchanged to InsertEwalletPasscode.
     */
    public JSONObject InsertPasswordEwallet(SQLiteOpenHelper DB, String E_Number, String Password) {
        return M_EwalletLogic.InsertEwalletPasscode(DB.getReadableDatabase(), E_Number, Password);
    }

    public JSONObject InsertEwallet_Owner(SQLiteOpenHelper DB, DB_M_EWALLET_OWNER DMO) {
        return M_EwalletLogic.InsertEwalletOwner(DB.getReadableDatabase(), DMO);

    }

    public JSONObject getEwallet(SQLiteOpenHelper db) {
        return M_EwalletLogic.getAllEwallet(db);
    }
}

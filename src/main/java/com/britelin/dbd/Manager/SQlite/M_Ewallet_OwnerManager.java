package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Ewallet_Owner.M_Ewallet_OwnerLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET_OWNER;

import org.json.JSONObject;

public class M_Ewallet_OwnerManager {

    /**
     * The outlet id travels with the owner record to InsertEwalletOwner unchanged.
     */
    public JSONObject InsertEwallet(SQLiteOpenHelper DB, DB_M_EWALLET_OWNER DMEO, String outletId) {

        return M_Ewallet_OwnerLogic.InsertEwalletOwner(DB.getReadableDatabase(), DMEO, outletId);
    }


}

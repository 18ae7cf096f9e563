/*
 * Delegates to a new M_Sv_RunLogic instance on every call, with three entry points keyed by
 * outlet_id. They fetch the data for an outlet and pos_type, update its last document number and
 * running value, or look up the outlet, each returning the logic's JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Sv_Run.M_Sv_RunLogic;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_SV_RUN;

import org.json.JSONObject;

public class M_Sv_RunManager {
    private TABLE_M_SV_RUN TMSR;

    public M_Sv_RunManager() {
    }

    public JSONObject GetData(String outlet_id,String pos_type, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jDocType = new M_Sv_RunLogic().GetData(outlet_id,pos_type,sqLiteOpenHelper.getWritableDatabase());

        return jDocType;
    }

    /**
     * All four strings pass through unchanged, so any formatting of last_doc_no or last_running
     * must already be done by the caller.
     */
    public JSONObject UpdateLastDoc(String outlet_id,String pos_type ,String last_doc_no,String last_running, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jUpdate = new M_Sv_RunLogic().UpdateLastDoc(outlet_id, pos_type, last_doc_no, last_running, sqLiteOpenHelper.getWritableDatabase());

        return jUpdate;
    }

    /**
     * Unlike the other two calls, this one opens the readable database.
     */
    public JSONObject GetOutlet(String outlet_id, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jOutlet = new M_Sv_RunLogic().GetOutlet(outlet_id, sqLiteOpenHelper.getReadableDatabase());

        return jOutlet;
    }
}

package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.RecalculationLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;

import org.json.JSONException;
import org.json.JSONObject;

public class RecalculationManager {

    /**
     * Convenience overload that always passes a null itemFunction to the four-argument form.
     */
    public JSONObject Recalculation(DB_T_ORDER DTO, String userId, SQLiteOpenHelper openHelper) throws JSONException {
        return Recalculation(DTO, userId, openHelper, null);
    }

    /**
     * itemFunction is a boxed Long and may be null.
     */
    public JSONObject Recalculation(DB_T_ORDER DTO, String userId, SQLiteOpenHelper openHelper, Long itemFunction) throws JSONException {
        return RecalculationLogic.MinRecalculation(DTO,userId,openHelper.getWritableDatabase(), itemFunction);
    }
}

/*
 * Passes calls through to T_Order_Findoc_DetailLogic. The sync read opens the helper's readable
 * database and the restore opens its writable one, and the logic layer's JSON comes back
 * unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Findoc_Detail.T_Order_Findoc_DetailLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_DETAIL;

import org.json.JSONObject;

public class T_Order_Findoc_DetailManager {

    private TABLE_T_ORDER_FINDOC_DETAIL TTOFD;

    /**
     * docId is passed through unchanged to limit the sync read.
     */
    public JSONObject GetOrderFindocDetailForSync(String outletId, String docId, SQLiteOpenHelper helper) {
        return T_Order_Findoc_DetailLogic.GetOrderFindocDetailForSync(outletId, docId, helper.getReadableDatabase());
    }


    /**
     * Restore forwards the given row object with the writable database and returns whatever the
     * logic layer reports.
     */
    public JSONObject Restore_T_Order_Findoc_Detail(DB_T_ORDER_FINDOC_DETAIL DB_TTOFD, SQLiteOpenHelper helper) {
        return T_Order_Findoc_DetailLogic.Restore_T_Order_Findoc_Detail(DB_TTOFD, helper.getWritableDatabase());
    }

}

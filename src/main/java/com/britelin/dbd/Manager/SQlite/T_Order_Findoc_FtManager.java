/*
 * Passes calls through to T_Order_Findoc_FtLogic. The sync read uses the helper's readable
 * database and the restore uses its writable one, and both return the logic layer's JSON
 * unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Findoc_Ft.T_Order_Findoc_FtLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_FT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_FT;

import org.json.JSONObject;

public class T_Order_Findoc_FtManager {

    private TABLE_T_ORDER_FINDOC_FT TTOFF;

    /**
     * docId is passed through unchanged to limit the sync read.
     */
    public JSONObject GetOrderFindocFTForSync(String outletId,String docId,SQLiteOpenHelper helper){
        return T_Order_Findoc_FtLogic.GetOrderFindocFTForSync(outletId, docId,helper.getReadableDatabase());
    }


    /**
     * Restore hands the row object straight to the logic layer along with the writable database.
     */
    public JSONObject Restore_T_Order_Findoc_Ft(DB_T_ORDER_FINDOC_FT DB_TTOFF,SQLiteOpenHelper helper){
        return T_Order_Findoc_FtLogic.Restore_T_Order_Findoc_Ft(DB_TTOFF, helper.getWritableDatabase());
    }

}

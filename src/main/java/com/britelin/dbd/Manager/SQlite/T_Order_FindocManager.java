/*
 * Passes calls through to T_Order_FindocLogic. The sync read opens the helper's readable database
 * and the restore opens its writable one; both return the logic layer's JSON unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Findoc.T_Order_FindocLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC;

import org.json.JSONObject;

public class T_Order_FindocManager {

private TABLE_T_ORDER_FINDOC TTOF;


/**
 * orderId is passed through unchanged to select which rows go up for sync.
 */
public JSONObject GetOrderFindocForSync(String outletId,String orderId,SQLiteOpenHelper helper){
    return T_Order_FindocLogic.GetOrderFindocForSync(outletId, orderId,helper.getReadableDatabase());
}


/**
 * Restore hands the given row object to the logic layer along with the writable database.
 */
public JSONObject Restore_T_Order_Findoc(DB_T_ORDER_FINDOC DB_TTOF,SQLiteOpenHelper helper){
    return T_Order_FindocLogic.Restore_T_Order_Findoc(DB_TTOF, helper.getWritableDatabase());
}

}

/*
 * Passes calls through to T_Order_Findoc_ChangeLogic. The sync read uses the helper's readable
 * database and the restore uses its writable one, and each returns the logic layer's JSON as is.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order_Findoc_Change.T_Order_Findoc_ChangeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_CHANGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_CHANGE;

import org.json.JSONObject;

public class T_Order_Findoc_ChangeManager {

private TABLE_T_ORDER_FINDOC_CHANGE TTOFC;

/**
 * docId is passed through unchanged to limit the sync read.
 */
public JSONObject GetOrderFindocChangeForSync(String outletId,String docId,SQLiteOpenHelper helper){
    return T_Order_Findoc_ChangeLogic.GetOrderFindocChangeForSync(outletId, docId,helper.getReadableDatabase());
}


/**
 * Restore passes the given row object on with the writable database and adds no checks of its own.
 */
public JSONObject Restore_T_Order_Findoc_Change(DB_T_ORDER_FINDOC_CHANGE DB_TTOFC,SQLiteOpenHelper helper){
    return T_Order_Findoc_ChangeLogic.Restore_T_Order_Findoc_Change(DB_TTOFC, helper.getWritableDatabase());
}
}

package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Order.T_OrderAddrLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ADDR;

import org.json.JSONObject;

public class T_OrderAddrManager {

    /**
     * Lookups use getReadableDatabase and restore uses getWritableDatabase. outletId and orderId are
     * not checked for null here.
     */
    public JSONObject GetOrderAddr(String outletId, String orderId, SQLiteOpenHelper openHelper){
        return T_OrderAddrLogic.GetOrderAddrData(outletId,orderId,openHelper.getReadableDatabase());
    }

    public JSONObject restoreOrderAddr(DB_T_ORDER_ADDR DTO, SQLiteOpenHelper openHelper){
        return T_OrderAddrLogic.restoreT_OrderAddr(DTO,openHelper.getWritableDatabase());
    }
}

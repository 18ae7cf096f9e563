package com.britelin.dbd.Manager.SQlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Item_Wh.M_Item_WhLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_WH;

import org.json.JSONObject;

/**
 *  @Description รายละเอียดของ Class ที่สร้าง
 *      manage Item_Wh
 */
public class M_Item_WhManager {
    /**
     * Stock methods identify a row by outlet item id and item id as strings, and quantities are
     * doubles forwarded unchanged. Checks open the readable database, while updates and restores
     * open the writable one.
     */
    private TABLE_M_ITEM_WH TMIW;

    public JSONObject checkStock(String barcode, double qty, SQLHelper db) {
        return M_Item_WhLogic.Check_Stock(barcode, qty, db.getReadableDatabase());
    }

    /**
     * Looks stock up by outlet item and item IDs given as strings, rather than by item code.
     */
    public JSONObject checkStockByID(String outlet_item_id, String item_id, double qty, SQLHelper db) {
        return M_Item_WhLogic.Check_StockById(outlet_item_id, item_id, qty, db.getReadableDatabase());
    }

    public JSONObject updateStock(String outlet_item_id, String item_id, double QTY, SQLHelper db) {
        return M_Item_WhLogic.Update_Stock(outlet_item_id, item_id, QTY, db.getWritableDatabase());
    }

    public JSONObject Update_Inv_Stock(String outlet_item_id, String item_id, double QTY, SQLHelper db) {
        return M_Item_WhLogic.Update_Inv_Stock(outlet_item_id, item_id, QTY, db.getWritableDatabase());
    }

    public JSONObject Update_onhand(String outlet_item_id, String item_id, double QTY, SQLHelper db) {
        return M_Item_WhLogic.Update_Onhand(outlet_item_id, item_id, QTY, db.getWritableDatabase());

    }

    public JSONObject Restore_Stock(String outlet_item_id, String item_id, double QTY, SQLHelper db) {
        return M_Item_WhLogic.Restore_Stock(outlet_item_id, item_id, QTY, db.getWritableDatabase());
    }

    public JSONObject UpdateStockAfter(String outlet_item_id, String item_id, double qty, SQLHelper db) {
        return M_Item_WhLogic.Update_Stock_After(outlet_item_id, item_id, qty, db.getWritableDatabase());
    }

    /**
     * Static, so it needs no instance. It is also the only method here that accepts any
     * SQLiteOpenHelper instead of an SQLHelper.
     */
    public static JSONObject GetItem_Wh_ForBackup(Context mContext, String outletId,SQLiteOpenHelper db){
        return M_Item_WhLogic.GetItem_Wh_ForBackup(mContext,outletId,db.getReadableDatabase());
    }

    public JSONObject insertItem_Wh_ForBackup(DB_M_ITEM_WH dbmw,SQLHelper db){
        return M_Item_WhLogic.insertItem_Wh_ForBackup(dbmw,db.getWritableDatabase());

    }




}

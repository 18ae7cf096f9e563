/*
 * Handles the backup path for item feature rows. One method reads feature rows for an outlet from
 * the readable database. The other inserts one DB_M_ITEM_FEATURE record through the writable
 * database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Item_Feature.M_Item_FeatureLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_FEATURE;

import org.json.JSONObject;

/**
 * @Description รายละเอียดของ Class ที่สร้าง
 *      manage Item_Feature
 */
public class M_Item_FeatureManager {
    private TABLE_M_ITEM_FEATURE TMIF;




    //********************************************** Backup
    public JSONObject GetItem_Feature_ForBackup(Context mContext, String outletId, SQLiteOpenHelper db) {
        // The Context and outlet id are forwarded as given. This read takes a plain
        // SQLiteOpenHelper, while the insert below takes SQLHelper.
        return M_Item_FeatureLogic.GetItem_Feature_ForBackup(mContext,outletId, db.getReadableDatabase());
    }

    public JSONObject insertItem_Feature_ForBackup(DB_M_ITEM_FEATURE dbmi,SQLHelper db){
        return  M_Item_FeatureLogic.insertItem_Feature_ForBackup(dbmi,db.getWritableDatabase());
    }




}

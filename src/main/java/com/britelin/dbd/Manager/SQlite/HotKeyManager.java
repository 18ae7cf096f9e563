/*
 * Gives read-only access to hot-key data: every method opens the helper's readable database,
 * forwards its arguments to the HotKeyLogic method of the same name and returns its JSONObject.
 * The category, group and super-group lookups share one key of outletId, hkId, kId and hkGrpId.
 * GetHotKeyDetail narrows by a parent id, and GetHotKeyDetailByFilter narrows by a filter string.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.HotKeyLogic;

import java.util.Date;

import org.json.JSONObject;

public class HotKeyManager {

    public HotKeyManager(){

    }

    public JSONObject GetHotKeyCate(long outletId, long hkId, long kId, long hkGrpId, SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyCate(outletId,hkId,kId,hkGrpId,helper.getReadableDatabase());
    }

    public JSONObject GetHotKeyGrp(long outletId, long hkId, long kId, long hkGrpId,SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyGrp(outletId,hkId,kId,hkGrpId,helper.getReadableDatabase());
    }

    public JSONObject GetHotKeySupGrp(long outletId, long hkId, long kId, long hkGrpId,SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeySupGrp(outletId,hkId,kId,hkGrpId,helper.getReadableDatabase());
    }

    /**
     * Only this lookup takes no outlet id; the filter string goes to HotKeyLogic as given.
     */
    public JSONObject GetHotKeyDetailByFilter(String filter, SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyDetailByFilter(filter,helper.getReadableDatabase());
    }

    /**
     * Here wspId is a boxed Long and orderDate a Date. GetHotKeyDetail takes a primitive hkId and
     * a String parentId.
     */
    public JSONObject GetHotKey(long outletId, Long wspId , Date orderDate, SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKey(outletId, wspId, orderDate, helper.getReadableDatabase());
    }

    public JSONObject GetHotKeyDetail(long outletId, long hkId, String parentId,SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyDetail(outletId,hkId, parentId,helper.getReadableDatabase());
    }

}

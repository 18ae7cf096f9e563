package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.HotKeyLogic;

import java.util.Date;

import org.json.JSONObject;

/**
 * Each lookup hands HotKeyLogic the helper's readable database rather than the helper itself.
 */
public class HotKeyManager {

    public HotKeyManager(){

    }

    public JSONObject GetHotKeyCate(long mark, long year, long yearEnd, long month, SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyCate(mark,year,yearEnd,month,helper.getReadableDatabase());
    }

    public JSONObject GetHotKeyGrp(long mark, long year, long yearEnd, long month,SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyGrp(mark,year,yearEnd,month,helper.getReadableDatabase());
    }

    public JSONObject GetHotKeySupGrp(long mark, long year, long yearEnd, long month,SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeySupGrp(mark,year,yearEnd,month,helper.getReadableDatabase());
    }

    public JSONObject GetHotKeyDetailByFilter(String filter, SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyDetailByFilter(filter,helper.getReadableDatabase());
    }

    /**
     * Here userGrp is a boxed Long and keyDate a Date. GetHotKeyDetail takes a primitive long and
     * a String date.
     */
    public JSONObject GetHotKey(long groupSupOfficerCodeSett, Long userGrp , Date keyDate, SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKey(groupSupOfficerCodeSett, userGrp, keyDate, helper.getReadableDatabase());
    }

    public JSONObject GetHotKeyDetail(long groupSupOfficerCodeSett, long userGrp, String keyDate,SQLiteOpenHelper helper){
        return HotKeyLogic.GetHotKeyDetail(groupSupOfficerCodeSett,userGrp, keyDate,helper.getReadableDatabase());
    }

}

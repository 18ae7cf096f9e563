/*
 * Forwards work-date checks to static DateCheckerLogic methods: a minimum-date check plus manual
 * calculate and close-calculate operations, each taking a DB_T_WORK_DATE and an SQLHelper. Nothing
 * is caught here, so a JSONException or ParseException from the logic reaches the caller.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.DateCheckerLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_DATE;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class DateCheckerManager {

    public JSONObject MinDateChecker(DB_T_WORK_DATE workDate,SQLHelper helper) throws JSONException, ParseException {
        return DateCheckerLogic.MinDateChecker(workDate,helper);
    }

    public JSONObject manualCalculate(DB_T_WORK_DATE workDate,SQLHelper helper) throws JSONException,ParseException{
        return DateCheckerLogic.manualCalculate(workDate, helper);
    }

    public JSONObject manualCloseCalculate(DB_T_WORK_DATE workDate,SQLHelper helper) throws JSONException,ParseException{
        return DateCheckerLogic.manualCloseCalculate(workDate, helper);
    }
}

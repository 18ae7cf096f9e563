/*
 * Inserts a work-shift record through the writable database. InsertT_Work_Shift delegates to
 * T_Work_ShiftLogic.Open_Day_T_Work_Shift, so every insert made here goes through that logic
 * method.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.T_Work_Shift.T_Work_ShiftLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_WORK_SHIFT;

import org.json.JSONObject;

public class T_Work_ShiftManager {
    private TABLE_T_WORK_SHIFT TTWS;

    public JSONObject InsertT_Work_Shift(DB_T_WORK_SHIFT db_t_work_shift, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Work_ShiftLogic.Open_Day_T_Work_Shift(db_t_work_shift,sqLiteOpenHelper.getWritableDatabase());
    }
}

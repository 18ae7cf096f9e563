/*
 * Keeps one row per outlet work day in the t_work_date SQLite table, numbered by a per-outlet
 * wd_id. Open_Day_T_Work_Date inserts the next wd_id with wd_status "1" and reads the row back.
 * Close_Day_T_Work_Date runs the warehouse close-day summary and, on success, sets that row to
 * wd_status "2" and is_closed "1". The lookups copy a matching row into a JSONObject and wrap it
 * with ErrorLogic.returnJson as code 1 (found), -1 (none) or -2 (exception). CheckNewWorkdate
 * tells whether the latest work_date is today. All members are static, and setData is shared, so
 * Close_Day_T_Work_Date returns whatever an earlier call left in it.
 */
package com.britelin.dbd.BussinessLogic.T_Work_Date;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.M_Item_Wh.M_Item_WhLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_DATE;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class T_Work_DateLogic {
    /**
     * These names serve as both JSONObject and ContentValues keys, but the SQL strings spell
     * outlet_id, wd_id and wd_status literally, so a column rename must change both.
     */
    private static String TABLE_NAME = "t_work_date";
    private static String outlet_id = "outlet_id";
    private static String wd_id = "wd_id";
    private static String work_date = "work_date";
    private static String is_closed = "is_closed";
    private static String open_time = "open_time";
    private static String open_by = "open_by";
    private static String close_time = "close_time";
    private static String close_by = "close_by";
    private static String wd_status = "wd_status";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";


    /**
     * CheckMaxID (when the outlet has rows), Get_Day_T_Work_Date and CheckNewWorkdate replace this
     * object, and Close_Day_T_Work_Date returns it as its data.
     */
    private static JSONObject setData;
    /**
     * These hold the last sequence CheckMaxID computed and persist across calls and outlets.
     */
    private static int NewData;
    private static String NewSeq;
    /**
     * Returns the next wd_id for one outlet as a string. Column is the column name passed to the
     * duplicate check and Outlet_id is the value. If the outlet has no rows the result is "1";
     * otherwise it is MAX(wd_id)+1, so a max of "7" gives "8". NewData and NewSeq are static, so
     * if the query throws, the value from the previous call is returned.
     */
    public static String CheckMaxID(SQLiteDatabase db ,String Column,String Outlet_id) {
        // The duplicate check uses Column, but the MAX query always filters by outlet_id, so the
        // two match only when Column is "outlet_id", as Open_Day_T_Work_Date passes.
        if (CheckLogic.isDuplicate(db,TABLE_NAME,Column,Outlet_id)!=true) {
            NewData = 1;
            NewSeq = String.valueOf(NewData);
        } else {
            try {
                Cursor cr = db.rawQuery("SELECT MAX(wd_id) AS Maxid FROM " + TABLE_NAME+" where outlet_id = ?", new String[]{String.valueOf(Outlet_id)});
                if (cr != null) {
                    if (cr.moveToFirst()) {
                        // An aggregate query without GROUP BY yields exactly one row, so this loop
                        // runs once.
                        for (int i = 0; i < cr.getCount(); i++) {
                            setData = new JSONObject();
                            setData.put("Maxid", cr.getString(0));
                            cr.moveToNext();
                        }
                    }
                    cr.close();
                    // A missing or non-numeric Maxid throws here, which the catch absorbs, leaving
                    // NewSeq unchanged.
                    NewData = Integer.parseInt(setData.getString("Maxid")) + 1;
                    NewSeq = String.valueOf(NewData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NewSeq;
    }

    /**
     * Finds rows of the caller's outlet with the caller's wd_status and returns code 1 with a row,
     * -1 with null when none match, or -2 when the query or a JSON step throws.
     */
    public static JSONObject getWorkDateByStatus(DB_T_WORK_DATE db_t_work_date ,SQLiteDatabase db) {
        JSONObject getData = null;
        try{
            Cursor cr = db.rawQuery("SELECT * FROM "+TABLE_NAME+" WHERE wd_status = ? AND outlet_id = ?",
                    new String[]{String.valueOf(db_t_work_date.getWd_status()), String.valueOf(db_t_work_date.getOutlet_id())});
            if(cr != null && cr.moveToFirst()){
                // getData is rebuilt on each pass, so with several matches the returned object is
                // the last row visited; each row is also printed to standard output.
                for (int i = 0; i < cr.getCount(); i++){
                    getData = new JSONObject();
                    getData.put(outlet_id,cr.getString(cr.getColumnIndex(outlet_id)));
                    getData.put(wd_id, cr.getString(cr.getColumnIndex(wd_id)));
                    getData.put(work_date, cr.getString(cr.getColumnIndex(work_date)));
                    getData.put(is_closed, cr.getString(cr.getColumnIndex(is_closed)));
                    getData.put(open_time, cr.getString(cr.getColumnIndex(open_time)));
                    getData.put(open_by, cr.getString(cr.getColumnIndex(open_by)));
                    getData.put(close_time, cr.getString(cr.getColumnIndex(close_time)));
                    getData.put(close_by, cr.getString(cr.getColumnIndex(close_by)));
                    getData.put(wd_status, cr.getString(cr.getColumnIndex(wd_status)));
                    getData.put(create_by, cr.getString(cr.getColumnIndex(create_by)));
                    getData.put(create_date, cr.getString(cr.getColumnIndex(create_date)));
                    getData.put(edit_by, cr.getString(cr.getColumnIndex(edit_by)));
                    getData.put(edit_date, cr.getString(cr.getColumnIndex(edit_date)));
                    System.out.println(getData);
                    cr.moveToNext();
                }
            }
            // Found is decided by moving to the first row again, not by getData; a null cursor
            // throws here and is reported as -2.
            boolean found = cr.moveToFirst();
            cr.close();
            if(found){
                return ErrorLogic.returnJson(1, "ได้ข้อมูลบิลแล้ว" , getData);
            }else{
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลบิลที่ค้นหา" , null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก t_work_date", null);
        }
    }
        /**
         * Starts a work day for an outlet and returns the stored row, or null when the read-back
         * finds nothing; exceptions go to the caller.
         */
        public static DB_T_WORK_DATE Open_Day_T_Work_Date(String id_open_by, String id_outlet, SQLiteDatabase db) throws Exception {

        try {
            // Both strings come from the same instant, so work_date (yyyy-MM-dd) and open_time
            // (yyyy-MM-dd HH:mm:ss) describe one moment.
            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date CalDate = Calendar.getInstance().getTime();
            String Date = formatDate.format(CalDate);
            String DateTime = formatDateTime.format(CalDate);
            // For an outlet whose highest wd_id is 7 this yields "8"; an outlet with no rows gets
            // "1".
            String new_wd_id = CheckMaxID(db,"outlet_id",id_outlet);
            ContentValues values = new ContentValues();

            values.put(outlet_id, id_outlet);
            values.put(wd_id,new_wd_id);
            values.put(work_date, Date);
            // A new day starts open: is_closed "0" and wd_status "1", the status
            // Get_Day_T_Work_Date looks for, with empty close fields until closing.
            values.put(is_closed, "0");
            values.put(open_time, DateTime);
            values.put(open_by, id_open_by);
            values.put(close_time, "");
            values.put(close_by, "");
            values.put(wd_status, "1");
            values.put(create_by, id_open_by);
            values.put(create_date, DateTime);
            values.put(edit_by, id_open_by);
            values.put(edit_date, DateTime);
           DB_T_WORK_DATE nWkDate = null;
            if(new_wd_id == null){
                new_wd_id = "1";
            }
            // The insert runs only when the two-column check reports no row with this outlet_id
            // and wd_id; otherwise the existing row is returned as it is.
            if(CheckLogic.isDuplicate(db,TABLE_NAME,"outlet_id","wd_id",id_outlet,new_wd_id)!=true){
                db.insert(TABLE_NAME, null, values);
            }

            // The row is read back by the same key, so the result reflects the table whether the
            // row was just inserted or already there.
            Cursor cr = db.rawQuery("select * from t_work_date where wd_id = ? and outlet_id = ?", new String[]{new_wd_id, id_outlet});
            if(cr.getCount() > 0 && cr.moveToFirst()) {

                nWkDate =  new DB_T_WORK_DATE(cr.getString(cr.getColumnIndex(outlet_id)),
                        cr.getString(cr.getColumnIndex(wd_id)),
                        cr.getString(cr.getColumnIndex(work_date)),
                        cr.getString(cr.getColumnIndex(is_closed)),
                        cr.getString(cr.getColumnIndex(open_time)),
                        cr.getString(cr.getColumnIndex(open_by)),
                        cr.getString(cr.getColumnIndex(close_time)),
                        cr.getString(cr.getColumnIndex(close_by)),
                        cr.getString(cr.getColumnIndex(wd_status)),
                        cr.getString(cr.getColumnIndex(create_by)),
                        cr.getString(cr.getColumnIndex(create_date)),
                        cr.getString(cr.getColumnIndex(edit_by)),
                        cr.getString(cr.getColumnIndex(edit_date))
                        );

            }
            cr.close();
            return nWkDate;

        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Returns code 1 after the update, the summary's own result when it does not succeed, or -2
     * when anything throws.
     */
    public static JSONObject Close_Day_T_Work_Date(String id_wd, String id_outlet,String id_close_by, SQLiteDatabase db){
        try {
            SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date CalDate = java.util.Calendar.getInstance().getTime();
            String DateTime = formatDateTime.format(CalDate);
            // The day is marked closed only when the warehouse summary reports ERRORCODE 1;
            // otherwise the summary result is returned.
            JSONObject step_1 = M_Item_WhLogic.summaryCloseDay(db, id_outlet);
            if (step_1.getInt("ERRORCODE")== ErrorCode.SUCCESS){
                // Only status, close and edit fields change, matched by outlet_id and wd_id; the
                // update's row count is not read, so code 1 follows even when no row matches.
                ContentValues values = new ContentValues();
                values.put(wd_status, "2");
                values.put(is_closed, "1");
                values.put(close_by, id_close_by);
                values.put(close_time, DateTime);
                values.put(edit_by, id_close_by);
                values.put(edit_date, DateTime);
                db.update(TABLE_NAME, values, " outlet_id = ? AND  wd_id = ?", new String[]{String.valueOf(id_outlet), String.valueOf(id_wd)});

            } else {
                return step_1;
            }
            // The data part is the shared setData from an earlier call, not the updated row.
            return ErrorLogic.returnJson( 1, "ปิดวัน Close_Day_T_Work_Date สำเร็จ !!!", setData);

        }catch ( Exception e){

            return ErrorLogic.returnJson( -2, "เกิดการผิดพลาดจาก Close_Day_T_Work_Date !!!", null);
        }
    }
    /**
     * Returns the open day (wd_status '1') of the caller's outlet: code 1 with the row, -1 when
     * none is open, -2 on an exception.
     */
    public static JSONObject Get_Day_T_Work_Date(DB_T_WORK_DATE db_t_work_date,SQLiteDatabase db) {
        try{
            Cursor cr = db.rawQuery("SELECT * FROM "+TABLE_NAME+" where outlet_id = ? AND wd_status = '1' ",
                    new String[]{String.valueOf(db_t_work_date.getOutlet_id())});
            if(cr != null && cr.moveToFirst()){

                // This writes into the shared setData once per row, so with several open days the
                // last visited row is returned and stays there for later calls.
                for (int i = 0; i < cr.getCount(); i++){
                    setData = new JSONObject();
                    setData.put(outlet_id,cr.getString(cr.getColumnIndex(outlet_id)));
                    setData.put(wd_id, cr.getString(cr.getColumnIndex(wd_id)));
                    setData.put(work_date, cr.getString(cr.getColumnIndex(work_date)));
                    setData.put(is_closed, cr.getString(cr.getColumnIndex(is_closed)));
                    setData.put(open_time, cr.getString(cr.getColumnIndex(open_time)));
                    setData.put(open_by, cr.getString(cr.getColumnIndex(open_by)));
                    setData.put(close_time, cr.getString(cr.getColumnIndex(close_time)));
                    setData.put(close_by, cr.getString(cr.getColumnIndex(close_by)));
                    setData.put(wd_status, cr.getString(cr.getColumnIndex(wd_status)));
                    setData.put(create_by, cr.getString(cr.getColumnIndex(create_by)));
                    setData.put(create_date, cr.getString(cr.getColumnIndex(create_date)));
                    setData.put(edit_by, cr.getString(cr.getColumnIndex(edit_by)));
                    setData.put(edit_date, cr.getString(cr.getColumnIndex(edit_date)));

                    cr.moveToNext();
                }
            }
            boolean found = cr.moveToFirst();
            cr.close();
            if(found){
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว" , setData);
            }else{
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา" , null);
            }
        }catch (Exception e){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Get_Day_T_Work_Date !!!", null);
        }
    }

    /**
     * Compares the latest work_date in the whole table, across all outlets, with today and returns
     * wdId, isNewDay and strWorkdate under code 1; exceptions go to the caller after the cursor
     * closes.
     */
    public static JSONObject CheckNewWorkdate(SQLiteDatabase db) throws Exception {
         int wdId;
         int isNewDay;
         String strWorkdate = "";
         Cursor cursor = null;

        try {

            // Descending text order on yyyy-MM-dd strings matches date order, so the first row has
            // the latest work_date; SQLite ignores case in column names, so work_Date is the
            // work_date column.
            cursor = db.rawQuery("select * from t_work_date order by work_Date desc",null);

            if ((cursor.getCount()>0)&&cursor.moveToFirst()){
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                // The parse result is discarded; it only makes a stored work_date that does not
                // begin with a yyyy-MM-dd date throw ParseException.
                formatDate.parse(cursor.getString(cursor.getColumnIndex(work_date)));
                Date CalDate = Calendar.getInstance().getTime();
                String newWorkdate = formatDate.format(CalDate);
                formatDate.parse(newWorkdate);

                // latest work date is today: 0, otherwise -1
                if (cursor.getString(cursor.getColumnIndex(work_date)).equals(newWorkdate) ){
                    isNewDay=0;
                    // Both branches take wdId from the latest row, and parseInt throws on a
                    // non-numeric wd_id.
                    wdId= Integer.parseInt(cursor.getString(cursor.getColumnIndex(wd_id)));
                    strWorkdate=cursor.getString(cursor.getColumnIndex(work_date));
                }else{
                    isNewDay=-1;
                    wdId= Integer.parseInt(cursor.getString(cursor.getColumnIndex(wd_id)));
                    strWorkdate=cursor.getString(cursor.getColumnIndex(work_date));

                }
            }else{
                // An empty table gives isNewDay -2, wdId -1 and an empty strWorkdate.
                isNewDay=-2;
                wdId= -1;

            }
            // Example: a latest row with wd_id 5 dated today gives wdId 5 and isNewDay 0 with that
            // date; an earlier date gives isNewDay -1.
            setData = new JSONObject();
           setData.put("wdId",wdId);
            setData.put("isNewDay",isNewDay);
            setData.put("strWorkdate",strWorkdate);
            return ErrorLogic.returnJson(1, "Success", setData);

        }catch ( Exception e){
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

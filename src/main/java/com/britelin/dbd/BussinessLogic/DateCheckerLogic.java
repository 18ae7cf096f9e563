/*
 * Checks an outlet's open work date against the clock and, depending on its age, closes it, opens
 * a new shift day and settles warehouse stock. MinDateChecker drives the flow. checkOverDate and
 * checkEquareDate look up the open work date and compare its open_time with now. closeDay and
 * openDay pass day-record fields on to T_Work_ShiftLogic, and StockSettlement moves packed
 * quantities out of on_hand. Dates travel as Date.toString() text, which convertToDateFormat,
 * setNewTime and monthToInt split on spaces and rebuild. The static newOpenDate and newCloseDate
 * carry computed times between calls.
 */
package com.britelin.dbd.BussinessLogic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.T_Work_Date.T_Work_DateLogic;
import com.britelin.dbd.BussinessLogic.T_Work_Shift.T_Work_ShiftLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_DATE;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DateCheckerLogic {
    /**
     * Shared across all calls. manualCalculate sets it to the current time, and setNewOpenDate
     * rebuilds it from its own clock time placed on today's date.
     */
    private static Date newOpenDate;
    /**
     * Written by setNewCloseDate inside closeDay, then handed to the shift close as its toString()
     * text, so that text form is what gets passed on.
     */
    private static Date newCloseDate;

    /**
     * Three outcomes. If the open day is at least 24 hours old, it closes that day, opens a new
     * one and settles stock, returning code 1. If no open day is found, or it is younger but on
     * another date, it opens a day without closing and also returns 1. Only an open day dated
     * today and under 24 hours old gives -1.
     */
    public static JSONObject MinDateChecker(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        if(checkOverDate(db_t_work_date,sqlHelp)){
            System.out.println("Close day");
            closeDay(db_t_work_date,sqlHelp);
            setNewOpenDate();
            System.out.println("Open day");
            openDay(db_t_work_date,sqlHelp);
            // Settlement runs only on the close-and-open path, after the new day is opened. Its
            // result is printed and does not change the returned code.
            JSONObject jso = StockSettlement(sqlHelp.getWritableDatabase());
            System.out.println(jso);
            return ErrorLogic.returnJson(1,"เปิดวันสำเร็จ",null);
        }else{

            // Example: a day opened at 22:00 and checked at 08:00 the next morning is 10 hours
            // old, so checkOverDate is false. Its date differs from today, so this branch opens a
            // new day without closing the old one.
            if(!checkEquareDate(db_t_work_date,sqlHelp)){
                setNewOpenDate();
                System.out.println("Open new day");
                openDay(db_t_work_date,sqlHelp);
                return ErrorLogic.returnJson(1,"เปิดวันสำเร็จ",null);
            }else{
                System.out.println("No Open day");
                return ErrorLogic.returnJson(-1,"เปิดวันสำเร็จไม่สำเร็จ",null);
            }

        }

    }
    /**
     * Seeds newOpenDate with the current time and returns code 1. setNewOpenDate later keeps only
     * this value's clock time.
     */
    public static JSONObject manualCalculate(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        try{
        newOpenDate = Calendar.getInstance().getTime();
        return ErrorLogic.returnJson(1,"เปิดวันสำเร็จ",null);
    } catch (Exception e) {
        e.printStackTrace();
        return ErrorLogic.returnJson(-1,"เกิดความผิดพลาดจาก manualCalculate",null);
    }
    }
    /**
     * Returns a code-1 result without reading or writing any data.
     */
    public static JSONObject manualCloseCalculate(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        try{
            return ErrorLogic.returnJson(1,"ปิดวันสำเร็จ",null);
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorLogic.returnJson(-1,"เกิดความผิดพลาดจาก manualCloseCalculate",null);
        }
    }


    /**
     * newOpenDate must be non-null here because its toString() is read. setNewTime keeps that
     * text's clock token and takes the weekday, month, day, zone and year from now, moving the
     * time onto today.
     */
    private static void setNewOpenDate() throws ParseException {
        String formatter = "dd-MM-yyyy hh:mm:ss";
        newOpenDate = convertToDateFormat(setNewTime(newOpenDate.toString()),formatter);
    }
    /**
     * Passing open as both arguments takes the date tokens and the clock token from the same text.
     * newCloseDate is therefore built from open_time's own date and time.
     */
    private static void setNewCloseDate(String open) throws ParseException {
        String formatter = "dd-MM-yyyy hh:mm:ss";
        newCloseDate = convertToDateFormat(setNewTime(open,open),formatter);
    }

    /**
     * An ERRORCODE below 1 from the lookup means there is no open day, which gives false.
     * Otherwise it is true once getDiffHour reports at least one whole day since open_time, that
     * is 24 hours or more.
     */
    public static boolean checkOverDate(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        JSONObject jso = T_Work_DateLogic.getWorkDateByStatus(db_t_work_date, sqlHelp.getReadableDatabase());
        System.out.println("Overdate : "+jso);
        int errorCode = jso.getInt("ERRORCODE");
        if(errorCode < 1){
            return  false;
        }else{
            String openTime = jso.getJSONObject("DATA").getString("open_time");
            double hour = getDiffHour(openTime);
            System.out.println("hour  "+(hour > 1));
            System.out.println("hour  "+hour);
            return hour >= 1;
        }



    }
    /**
     * Compares calendar days. Parsing with dd-MM-yyyy stops after the year and ignores the
     * trailing time, so both sides become midnight of their day, and their toString() texts match
     * only on the same date. A missing open day returns false, which MinDateChecker treats as a
     * reason to open one.
     */
    public static boolean checkEquareDate(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        JSONObject jso = T_Work_DateLogic.getWorkDateByStatus(db_t_work_date, sqlHelp.getReadableDatabase());
        String formatter = "dd-MM-yyyy";
        System.out.println("Equaredate : "+jso);
        int errorCode = jso.getInt("ERRORCODE");
        if(errorCode < 1){
            return  false;
        }else{
            String openTime = jso.getJSONObject("DATA").getString("open_time");
            String strOpenTime = convertToDateFormat(openTime + "",formatter).toString() ;
            String strCurTime = convertToDateFormat(Calendar.getInstance().getTime().toString(),formatter).toString() ;
            return strOpenTime.equals(strCurTime);
        }

    }

    /**
     * Expects the Date.toString() layout: weekday, month name, day, time, zone and year, separated
     * by single spaces. It rebuilds that as day-month-year time from tokens 2, 1, 5 and 3. The
     * zone token is dropped, so the text is read in the default time zone. Fewer than six tokens
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Date convertToDateFormat(String strDate, String strFormat) throws ParseException {

        String newDate ="";
        newDate = strDate.split(" ")[2] +"-"+monthToInt(strDate.split(" ")[1])+"-"+
                strDate.split(" ")[5]+" "+
                strDate.split(" ")[3];

        SimpleDateFormat dateFormatter = new SimpleDateFormat(strFormat);
        return dateFormatter.parse(newDate);
    }
    /**
     * Fetches the outlet's day record and copies its thirteen DATA fields unchanged into a
     * DB_T_WORK_SHIFT, with outlet_id ahead of wd_id in the constructor. It then opens the shift
     * on a writable database. A missing DATA key throws JSONException before anything is written.
     */
    public static void openDay(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        JSONObject jso = T_Work_DateLogic.Get_Day_T_Work_Date(new DB_T_WORK_DATE(db_t_work_date.getOutlet_id()), sqlHelp.getReadableDatabase());
        String wd_id = jso.getJSONObject("DATA").getString("wd_id");
        String outlet_id = jso.getJSONObject("DATA").getString("outlet_id");
        String work_date = jso.getJSONObject("DATA").getString("work_date");
        String is_closed = jso.getJSONObject("DATA").getString("is_closed");
        String open_time = jso.getJSONObject("DATA").getString("open_time");
        String open_by = jso.getJSONObject("DATA").getString("open_by");
        String close_time = jso.getJSONObject("DATA").getString("close_time");
        String close_by = jso.getJSONObject("DATA").getString("close_by");
        String wd_status = jso.getJSONObject("DATA").getString("wd_status");
        String create_by = jso.getJSONObject("DATA").getString("create_by");
        String create_date = jso.getJSONObject("DATA").getString("create_date");
        String edit_by = jso.getJSONObject("DATA").getString("edit_by");
        String edit_date = jso.getJSONObject("DATA").getString("edit_date");
        T_Work_ShiftLogic.Open_Day_T_Work_Shift( new DB_T_WORK_SHIFT(outlet_id,
                wd_id,
                work_date,
                is_closed,
                open_time,
                open_by,
                close_time,
                close_by,
                wd_status,
                create_by,
                create_date,
                edit_by,
                edit_date),sqlHelp.getWritableDatabase());
    }
    /**
     * Reads wd_id and open_time, derives newCloseDate from open_time, then passes to
     * Close_Day_T_Work_Shift the outlet id, wd_id, the literal "2" and newCloseDate's text twice.
     * setNewCloseDate must run before the constructor call because that call reads the static
     * field.
     */
    public static void closeDay(DB_T_WORK_DATE db_t_work_date, SQLHelper sqlHelp) throws JSONException, ParseException {
        JSONObject jso = T_Work_DateLogic.Get_Day_T_Work_Date(new DB_T_WORK_DATE(db_t_work_date.getOutlet_id()), sqlHelp.getReadableDatabase());
        String wd_id = jso.getJSONObject("DATA").getString("wd_id");
        String open_time_close_time = jso.getJSONObject("DATA").getString("open_time");
        System.out.println("openTime "+open_time_close_time);
        // Prints the value left by the previous close, or null on the first call, since
        // setNewCloseDate has not run yet.
        System.out.println(newCloseDate);
        setNewCloseDate(open_time_close_time);
        T_Work_ShiftLogic.Close_Day_T_Work_Shift( new DB_T_WORK_SHIFT(
                db_t_work_date.getOutlet_id(),
                wd_id,
                newCloseDate+"",
                "2",
                newCloseDate+""),sqlHelp.getWritableDatabase());
    }

    /**
     * Returns whole days despite the name. The long division truncates before Math.ceil sees it,
     * so 47 hours gives 1.0 and 23 hours gives 0.0. A firstTime in the future gives zero or a
     * negative count. firstTime must use the Date.toString() layout.
     */
    public static double getDiffHour(String firstTime) throws ParseException  {
        String formatter = "dd-MM-yyyy hh:mm:ss";
        Calendar cF =  Calendar.getInstance();
        cF.setTime(convertToDateFormat(firstTime +"",formatter));

        Calendar cL =  Calendar.getInstance();

        long millis = (cL.getTimeInMillis() - cF.getTimeInMillis());

        // whole days elapsed since the given time
        return  Math.ceil(millis / (24 * 60 * 60 * 1000));
    }
    /**
     * Splices the clock token (index 3) of hhmm into today's date text. For example, hhmm carrying
     * 08:15:00 yields today's date at 08:15:00. Today is first round-tripped through
     * convertToDateFormat so its tokens follow the same layout.
     */
    public static String setNewTime(String hhmm) throws ParseException {
        String ndt = "";
        String formatter = "dd-MM-yyyy hh:mm:ss";
        String sysDate = convertToDateFormat(Calendar.getInstance().getTime().toString(),formatter).toString();

        ndt =  sysDate.split(" ")[0]+" "+
                sysDate.split(" ")[1]+" "+
                sysDate.split(" ")[2]+" "+
                hhmm.split(" ")[3]+" "+
                sysDate.split(" ")[4]+" "+
                sysDate.split(" ")[5];
        return ndt;
    }
    /**
     * Same splice as the one-argument form, but the date tokens come from sysDate2 instead of the
     * current date.
     */
    public static String setNewTime(String hhmm,String sysDate2) throws ParseException {
        String ndt = "";
        String formatter = "dd-MM-yyyy hh:mm:ss";
        String sysDate = convertToDateFormat(sysDate2,formatter).toString();

        ndt =  sysDate.split(" ")[0]+" "+
                sysDate.split(" ")[1]+" "+
                sysDate.split(" ")[2]+" "+
                hhmm.split(" ")[3]+" "+
                sysDate.split(" ")[4]+" "+
                sysDate.split(" ")[5];
        return ndt;
    }


    /**
     * Matches English three-letter month abbreviations case-insensitively and returns a two-digit
     * month. For example, "mar" is index 2, so the result is "03". Anything unmatched returns
     * "00".
     */
    public static String monthToInt(String month){
        String m = "00";
        String[] MonthNames = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
        for (int i = 0; i< MonthNames.length;i++){
            if(MonthNames[i].equalsIgnoreCase(month)){
                m = String.format("%02d", ( i + 1 ) );
                break;
            }
        }
        return  m;
    }
    /**
     * For each m_item_wh row with on_pack above zero, subtracts on_pack from on_hand and writes
     * the remainder to both on_hand and for_sale, zeroing on_pack. For example, on_hand 10 and
     * on_pack 3 become 7, 0 and 7. Returns 1 even when no rows match and -2 on any exception; the
     * cursor is closed either way.
     */
    public static JSONObject StockSettlement(SQLiteDatabase db){
        Cursor cursor = null;
        try{
            String sql = "SELECT * FROM m_item_wh WHERE on_pack > 0";
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The loop runs only if moveToFirst succeeded, so an empty result goes
                    // straight to the success reply. moveToNext at the end of each pass keeps the
                    // cursor in step with i.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        ContentValues contentValues = new ContentValues();
                        int onHand = cursor.getInt(cursor.getColumnIndex("on_hand"));
                        int onPack = cursor.getInt(cursor.getColumnIndex("on_pack"));
                        String itemId = cursor.getString(cursor.getColumnIndex("item_id"));

                        // If on_pack exceeds on_hand, the remainder is negative; for example, 2 -
                        // 5 gives -3 for both on_hand and for_sale.
                        int remaining = onHand - onPack;

                        contentValues.put("on_hand",remaining);
                        contentValues.put("on_pack",0);
                        contentValues.put("for_sale",remaining);

                        String where = "item_id = ?";

                        // Matches on item_id alone, so every m_item_wh row with that item_id
                        // receives these values. The updates run one by one, so an exception
                        // partway leaves earlier rows already changed.
                        db.update("m_item_wh", contentValues, where, new String[] { String.valueOf(itemId) } );
                        cursor.moveToNext();
                    }
                }
                String desc = "ตัดสต็อกปิดวันสำเร็จเเล้ว";
                return ErrorLogic.returnJson(1,desc,null);
            }
            else{
                String desc = "ตัดสต็อกปิดวันไม่สำเร็จ";
                return ErrorLogic.returnJson(-1,desc,null);

            }

        }catch(Exception e){
            return ErrorLogic.returnJson(-2,"เกิดความผิดพลาดจากการตัดสต็อกวันใหม่ :(" ,null);
        }finally{
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}

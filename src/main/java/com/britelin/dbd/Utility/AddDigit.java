/*
 * Converts date strings between SimpleDateFormat patterns, and between Gregorian and Buddhist Era
 * years using a twelve-entry month-abbreviation table, and formats today's date as text. The
 * Thai-output methods index the table with Calendar.MONTH and add 543 to the year.
 * convertDateToEng reverses this by swapping an abbreviation back to a two-digit month through
 * setGuestChkFormat and subtracting 543. dateToService takes its input from a TextView or a string
 * and tries two patterns in turn. Parse failures are printed and returned as null rather than
 * thrown.
 */
package com.britelin.dbd.Utility;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddDigit {

    /**
     * Reorders a dd-MM-yyyy string into dd/MM/yyyy and returns null when parsing fails.
     * SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
     * instead of failing.
     */
    public static String setDigit(String vDate){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = sdf.parse(vDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

    /**
     * Turns a dd/MM/yyyy string into yyyy-MM-dd with no time part, or null on a parse failure.
     */
    public static String convertDateToyyyymmddThhmmss(String timestamp){
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = format.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Works like the one-argument version, but the caller supplies the input pattern; the output
     * is always yyyy-MM-dd.
     */
    public static String convertDateToyyyymmddThhmmss(String timestamp,String format1){
        SimpleDateFormat format = new SimpleDateFormat(format1);
        Date date = null;
        try {
            date = format.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    public static String convertDateToyyyymmddThhmmss(String timestamp,String format1,String format2){
        // A null, empty or literal "null" timestamp is returned unchanged, so callers can pass raw
        // field values; only real text is parsed with format1 and reformatted with format2.
        if(timestamp!=null&&!timestamp.equals("")&&!timestamp.equals("null")) {
            SimpleDateFormat format = new SimpleDateFormat(format1);
            Date date = null;
            try {
                date = format.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            format = new SimpleDateFormat(format2);
            return format.format(date);
        }else{
            return timestamp;
        }
    }

    /**
     * Parses yyyy/MM/dd and builds "day abbreviation year" with no zero padding on the day. For
     * example, day 5, month index 2 and year 2024 give "5", the third table entry and 2567.
     * Returns null on a parse failure.
     */
    public static String convertDateToTh(String dateInString) {
        int day = 0, month = 0, year = 0;
        String[] thaiMonthSet = {"ม.ค",
                "ก.พ",
                "มี.ค","เม.ย","พ.ค","มิ.ย","ก.ค","ส.ค","ก.ย","ต.ค","พ.ย","ธ.ค",};
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

        try {

            Date date = formatter.parse(dateInString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which matches the table's first entry at index 0, so
            // no adjustment is needed before indexing.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }


        // Buddhist Era year
        return String.format("%s %s %s", day, thaiMonthSet[month], ((year + 543)));
    }
    /**
     * Same as convertDateToTh but reads yyyy-MM-dd and joins the three parts with hyphens.
     */
    public static String convertDateToThyyyy_MM_dd(String dateInString) {
        int day = 0, month = 0, year = 0;
        String[] thaiMonthSet = {"ม.ค",
                "ก.พ",
                "มี.ค","เม.ย","พ.ค","มิ.ย","ก.ค","ส.ค","ก.ย","ต.ค","พ.ย","ธ.ค",};
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try {

            Date date = formatter.parse(dateInString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }


        return String.format("%s-%s-%s", day, thaiMonthSet[month], ((year + 543)));
    }
    /**
     * Undoes the Thai-style output. The first table abbreviation found in the text is replaced by
     * its two-digit month number, and the result is parsed with inFormat. Returns "" when no
     * abbreviation is present and null when parsing fails; a null input throws
     * NullPointerException from contains.
     */
    public static String convertDateToEng(String dateInString, String inFormat) {
        int day = 0, month = 0, year = 0;
        String[] thaiMonthSet = {"ม.ค",
                "ก.พ",
                "มี.ค","เม.ย","พ.ค","มิ.ย","ก.ค","ส.ค","ก.ย","ต.ค","พ.ย","ธ.ค",};
        String result = null;
        // Replace the Thai month abbreviation with its two-digit number
        for(int i=1;i<=12;i++){
            if(dateInString.contains(thaiMonthSet[i-1])){
               result= dateInString.replace(thaiMonthSet[i-1], setGuestChkFormat(String.valueOf(i)));
                break;
            }
        }
        if(result!=null) {
            // Removes every remaining dot so that the text can match a plain pattern such as "dd
            // MM yyyy".
            result = result.replace(".","");
            SimpleDateFormat formatter = new SimpleDateFormat(inFormat);

            try {
                Date date = formatter.parse(result);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            // Turns the Buddhist Era year back by subtracting 543 (2567 becomes 2024) and pads the
            // month through setGuestChkFormat, so month index 2 becomes "03"; the day stays
            // unpadded.
            return String.format("%s-%s-%s", ((year - 543)), setGuestChkFormat(String.valueOf(month +1)), day);
        }else{
            return "";
        }
    }
    /**
     * Pads a decimal integer string to at least two digits: "3" gives "03" and "12" stays "12".
     * Non-numeric text throws NumberFormatException from Integer.parseInt. The result is also
     * logged.
     */
    public static String setGuestChkFormat(String period){

        DecimalFormat myFormatter = new DecimalFormat("00");

        String output = myFormatter.format(Integer.parseInt(period));
        Log.d("result",""+output);
        return output;
    }
    /**
     * Picks the source text. With a TextView and a null value it reads the TextView; with both
     * given it uses "", which ends as ""; with no TextView it uses date_value, which must then be
     * non-null.
     */
    public static String dateToService(@Nullable TextView date_txt, @Nullable String date_value){
        String date = "";
        if(date_txt!=null){
            if(date_value!=null){
                date = "";
            }else{
                date = date_txt.getText().toString();
            }
        }else{
            date = date_value;
        }
        // The space pattern fits convertDateToTh output. A null result means parsing failed, so
        // the hyphen pattern is tried, which fits convertDateToThyyyy_MM_dd output. An empty
        // result means no abbreviation was found, so the retry is skipped.
        String result = convertDateToEng(date,"dd MM yyyy");
        if(result!=null&&!result.equals("")){
            return result;
        }else{
            if(result==null){
                result = convertDateToEng(date,"dd-MM-yyyy");
                return result;
            }else{
                return "";
            }
        }
    }
    /**
     * Formats the current local date with a literal 00:00:00 time, because the digits and colons
     * in the pattern are copied as text; getDateToSQliteNonTime leaves that time part out.
     */
    public static String getDateToSQlite() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat dmyFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        String dmyTime = dmyFormat.format(date);
        return dmyTime;
    }
    public static String getDateToSQliteNonTime() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat dmyFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dmyTime = dmyFormat.format(date);
        return dmyTime;
    }

}

/*
 * Builds the next document number for an outlet and POS type from a stored format string, through
 * M_Sv_RunManager. GenSVDocNo reads the format, the last issued number, the last running value,
 * the reset value and the outlet code. It then finds, for each handled letter, how often it occurs
 * and where it first occurs, and overwrites that run with a zero-padded value such as a year,
 * month, day, hour, minute, outlet code, short id or running counter. The finished number and its
 * counter are saved back before returning, so each successful call uses up one running value.
 */
package com.britelin.dbd.UI.Manager;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Manager.SQlite.M_Sv_RunManager;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunDocManager {

    /**
     * Shared by every call; GenSVDocNo reads through it and writes the new last number back with
     * UpdateLastDoc.
     */
    private static M_Sv_RunManager m_sv_runManager = new M_Sv_RunManager();

    /**
     * Returns the new document number, or null when any step throws. In that case a short toast
     * shows the message and nothing is saved. pDate supplies the date parts, data_short_id fills
     * the g run, and context is used only for the toast.
     */
    public static String GenSVDocNo(Context context, SQLiteOpenHelper sqLiteOpenHelper,
                                  String outlet_id, String pos_type, String ws_id, Date pDate,
                                    Long data_short_id) {
        String SVDocNo = null;
        String RunReset = "0";
        String LastRunning = "0";
        String LastDocUse = "";
        String MaxFunc = "";
        String OutLet = "";

        try {
            //-- Get Running
            JSONObject runObj =
                    m_sv_runManager.GetData(outlet_id, pos_type,sqLiteOpenHelper);
            JSONObject outObj =
                    m_sv_runManager.GetOutlet(outlet_id,sqLiteOpenHelper);
            // A missing ARRAY key throws JSONException, which the outer catch turns into a null
            // result.
            JSONArray jsonRunArr = runObj.getJSONArray("ARRAY");

            // With several rows the last one wins. With no rows MaxFunc stays empty, so no run is
            // replaced and an empty number is saved with running 0.
            for (int i=0; i < jsonRunArr.length(); i++){
                JSONObject jsonOb = jsonRunArr.getJSONObject(i);
                MaxFunc = jsonOb.getString("max_func");
                LastDocUse = jsonOb.getString("last_doc_no");
                LastRunning = jsonOb.getString("last_running");
                RunReset = jsonOb.getString("run_reset_val");
            }

            // The outlet code matters only for an o run. When the lookup fails it falls back to 0,
            // and again the last row wins.
            if (outObj.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                JSONObject jsonOb = outObj.getJSONObject("DATA");
                JSONArray jsonArray = jsonOb.getJSONArray("ARRAY");
                for (int i=0; i < jsonArray.length(); i++) {
                    JSONObject jsonO = jsonArray.getJSONObject(i);
                    OutLet = jsonO.getString("outlet_code");
                }
            } else {
                OutLet = "0";
            }

            //-- Check Format
            int cnt_h = 0;
            int cnt_c = 0;
            int cnt_o = 0;
            int cnt_d = 0;
            int cnt_n = 0;
            int cnt_y = 0;
            int cnt_w = 0;
            int cnt_b = 0;
            int cnt_x = 0;
            int cnt_m = 0;
            int cnt_g = 0;

            // Positions are 1-based, so 0 means the letter has not been seen yet and only its
            // first occurrence is recorded.
            int ps_b = 0;
            int ps_c = 0;
            int ps_d = 0;
            int ps_g = 0;
            int ps_h = 0;
            int ps_m = 0;
            int ps_n = 0;
            int ps_o = 0;
            int ps_w = 0;
            int ps_x = 0;
            int ps_y = 0;

            // Each step takes the single character at 1-based position i. Letters outside the
            // eleven handled ones, digits and separators stay as literal text. Example: yymm-xxxx
            // gives cnt_y 2 at ps_y 1, cnt_m 2 at ps_m 3 and cnt_x 4 at ps_x 6.
            for (int i = 1; i <= MaxFunc.length(); i++) {
                int start = i;
                String Str = MaxFunc.substring(start - 1, i);

                if (Str.equals("b")) {
                    cnt_b = cnt_b + 1;
                    if (ps_b == 0) {
                        ps_b = i;
                    }
                } else if (Str.equals("c")) {
                    cnt_c = cnt_c + 1;
                    if (ps_c == 0) {
                        ps_c = i;
                    }
                } else if (Str.equals("d")) {
                    cnt_d = cnt_d + 1;
                    if (ps_d == 0) {
                        ps_d = i;
                    }
                } else if (Str.equals("g")) {
                    cnt_g = cnt_g + 1;
                    if (ps_g == 0) {
                        ps_g = i;
                    }
                } else if (Str.equals("h")) {
                    cnt_h = cnt_h + 1;
                    if (ps_h == 0) {
                        ps_h = i;
                    }
                } else if (Str.equals("m")) {
                    cnt_m = cnt_m + 1;
                    if (ps_m == 0) {
                        ps_m = i;
                    }
                } else if (Str.equals("n")) {
                    cnt_n = cnt_n + 1;
                    if (ps_n == 0) {
                        ps_n = i;
                    }
                } else if (Str.equals("o")) {
                    cnt_o = cnt_o + 1;
                    if (ps_o == 0) {
                        ps_o = i;
                    }
                } else if (Str.equals("w")) {
                    cnt_w = cnt_w + 1;
                    if (ps_w == 0) {
                        ps_w = i;
                    }
                } else if (Str.equals("x")) {
                    cnt_x = cnt_x + 1;
                    if (ps_x == 0) {
                        ps_x = i;
                    }
                } else if (Str.equals("y")) {
                    cnt_y = cnt_y + 1;
                    if (ps_y == 0) {
                        ps_y = i;
                    }
                }
            }

            int day = 0;
            int month = 0;
            int shortYear = 0;
            int shortMonth = 0;
            int hour = 0;
            int minute = 0;
            // With no date every date part stays 0, so b yields the last digits of 543 and c, d,
            // m, h, n and y yield zeros.
            if (pDate != null) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(pDate);
                shortYear = instance.get(Calendar.YEAR);
                month = instance.get(Calendar.MONTH) + 1;
                shortMonth = month;
                day = instance.get(Calendar.DAY_OF_MONTH);
                hour = instance.get(Calendar.HOUR_OF_DAY);
                minute = instance.get(Calendar.MINUTE);
            }

            // unmodified format, MaxFunc is filled in step by step below
            String FuncPattern = MaxFunc;

            //-- ' ------------------------------------------
            String FValue = "";
            String jStr = "";
            // This pattern holds for every block below. A DecimalFormat of cnt zeros pads the
            // value to at least cnt digits, and the tail cut keeps at most cnt, so the text is
            // exactly cnt characters long. Because lengths never change, positions found in the
            // original format stay valid for later blocks. Each block takes the cnt characters
            // starting at its first position, so a letter's occurrences are expected to form one
            // contiguous run.
            if (cnt_b > 0) {
                FValue = "";
                for (int i = 0; i < cnt_b; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // Buddhist era year
                jStr = jFormat.format(shortYear + 543).toString();
                // Example: year 2024 gives 2567; with bb the tail cut leaves 67, and with bbbb all
                // of 2567 is kept.
                if(jStr.length() > cnt_b) {
                    int int_start = (jStr.length() - cnt_b);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_b-1, ps_b+cnt_b-1);
                // String.replace swaps every occurrence of that run's text in MaxFunc, not just
                // the one at ps_b.
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //' ------------------------------------------
            FValue = "";
            if (cnt_c > 0) {
                FValue = "";
                for (int i = 0; i < cnt_c; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // Like y with shortYear, the month keeps its last digits to the run's width, e.g.
                // cc gives 03 for March.
                jStr = jFormat.format(shortMonth).toString();
                if (jStr.length() > cnt_c) {
                    int int_start = (jStr.length() - cnt_c);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_c - 1, ps_c + cnt_c - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_d > 0) {
                FValue = "";
                for (int i = 0; i < cnt_d; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // Day of month, e.g. dd gives 05 for the fifth.
                jStr = jFormat.format(day).toString();
                if (jStr.length() > cnt_d) {
                    int int_start = (jStr.length() - cnt_d);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_d - 1, ps_d + cnt_d - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_g > 0) {
                FValue = "";
                for (int i = 0; i < cnt_g; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // data_short_id is formatted as a Long. For example, 123 with gggggg gives 000123,
                // and 1234567 gives 234567.
                jStr = jFormat.format(data_short_id).toString();
                if (jStr.length() > cnt_g) {
                    int int_start = (jStr.length() - cnt_g);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_g - 1, ps_g + cnt_g - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_h > 0) {
                FValue = "";
                for (int i = 0; i < cnt_h; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                jStr = jFormat.format(hour).toString();
                if (jStr.length() > cnt_h) {
                    int int_start = (jStr.length() - cnt_h);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_h - 1, ps_h + cnt_h - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_m > 0) {
                FValue = "";
                for (int i = 0; i < cnt_m; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // This is the same month value as the c block, so m and c runs render identically.
                jStr = jFormat.format(month).toString();
                if (jStr.length() > cnt_m) {
                    int int_start = (jStr.length() - cnt_m);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_m - 1, ps_m + cnt_m - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_n > 0) {
                FValue = "";
                for (int i = 0; i < cnt_n; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                jStr = jFormat.format(minute).toString();
                if (jStr.length() > cnt_n) {
                    int int_start = (jStr.length() - cnt_n);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_n - 1, ps_n + cnt_n - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_o > 0) {
                FValue = "";
                for (int i = 0; i < cnt_o; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // OutLet must parse as an int. A non-numeric outlet_code throws
                // NumberFormatException and the call returns null.
                jStr = jFormat.format(Integer.parseInt(OutLet)).toString();
                if (jStr.length() > cnt_o) {
                    int int_start = (jStr.length() - cnt_o);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_o - 1, ps_o + cnt_o - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_w > 0) {
                FValue = "";
                for (int i = 0; i < cnt_w; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // The w run is always filled with zeros.
                jStr = jFormat.format(Integer.parseInt("0")).toString();
                if (jStr.length() > cnt_w) {
                    int int_start = (jStr.length() - cnt_w);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_w - 1, ps_w + cnt_w - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- ' ------------------------------------------
            FValue = "";
            // Stays 0 when the format has no x run, and that 0 is what gets saved as the last
            // running value.
            String NewRuning = "0";
            if (cnt_x > 0) {
                // For this exact format the counter continues only while the 16-character outlet
                // and short-id prefix matches the last issued number; a new prefix restarts at 1.
                // Example: if the last number began with the same 16 characters and LastRunning is
                // 41, the new number ends in 0042, while a different short id gives 0001.
                if (FuncPattern.trim().equals("ooooooooooggggggxxxx")) {
                        // With this layout ps_o is 1, cnt_o 10 and cnt_g 6, so this is
                        // substring(0, 16), the already filled outlet and short-id digits.
                        String old_str = MaxFunc.substring(ps_o - 1, (ps_o + cnt_o) + (cnt_g - 1));
                        String oldDocNo = "";
                        if (LastDocUse == null) {
                        } else if (LastDocUse.trim().length() == MaxFunc.trim().length()) {
                            // The same slice of the last number is taken only when lengths match;
                            // otherwise oldDocNo stays empty and the counter restarts.
                            oldDocNo = LastDocUse.substring(ps_o - 1, (ps_o + cnt_o) + (cnt_g - 1));
                        }
                        // A LastRunning that is empty, 0 or equal to run_reset_val also restarts
                        // the counter at 1.
                        if ((old_str.equals(oldDocNo))
                            && ((!LastRunning.trim().equals(""))
                            && (!LastRunning.trim().equals("0"))
                            && (!RunReset.trim().equals(LastRunning.trim())))
                            ) {
                            NewRuning = "" + (Integer.parseInt(LastRunning) + 1);
                        } else {
                            NewRuning = "1";
                        }
                } else {
                    // Other formats ignore the prefix: the counter continues unless LastRunning is
                    // empty or equals run_reset_val. Example: LastRunning 41 with reset 9999 gives
                    // 42, while LastRunning 9999 gives 1. A non-numeric LastRunning throws and the
                    // call returns null.
                    if ((!LastRunning.trim().equals("")) && (!RunReset.trim().equals(LastRunning.trim()))) {
                        NewRuning = "" + (Integer.parseInt(LastRunning) + 1);
                    } else {
                        NewRuning = "1";
                    }
                }

                for (int i = 0; i < cnt_x; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // Once padded, a counter longer than cnt_x keeps only its last digits, e.g. 10000
                // with xxxx becomes 0000.
                jStr = jFormat.format(Integer.parseInt(NewRuning)).toString();
                if (jStr.length() > cnt_x) {
                    int int_start = (jStr.length() - cnt_x);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                // The padded text, not the raw number, is what gets saved as the last running
                // value.
                NewRuning = jStr;

                String old_str = MaxFunc.substring(ps_x - 1, ps_x + cnt_x - 1);
                MaxFunc = MaxFunc.replace(old_str, NewRuning);
            }

            //-- ' ------------------------------------------
            FValue = "";
            if (cnt_y > 0) {
                FValue = "";
                for (int i = 0; i < cnt_y; i++) {
                    FValue = FValue + "0";
                }
                DecimalFormat jFormat = new DecimalFormat(FValue);
                // Calendar year, e.g. 2024 with yy gives 24.
                jStr = jFormat.format(shortYear).toString();
                if (jStr.length() > cnt_y) {
                    int int_start = (jStr.length() - cnt_y);
                    int int_end = jStr.length();
                    jStr = jStr.substring(int_start, int_end);
                }
                String old_str = MaxFunc.substring(ps_y - 1, ps_y + cnt_y - 1);
                MaxFunc = MaxFunc.replace(old_str, jStr);
            }

            //-- Save Running --

            SVDocNo = MaxFunc;
            // Saving happens only after every run is filled, so a failure in any earlier step
            // means this call saves nothing.
            m_sv_runManager.UpdateLastDoc(outlet_id, pos_type, MaxFunc, NewRuning, sqLiteOpenHelper);

        } catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(context, "RunDocManager.GenSVDocNo() : " +
                    ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return SVDocNo;
    }

}

/*
 * Declares private string constants for the hk_id, seq, menu_day, all_day, s_time and e_time
 * columns.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey_Time;

public class Tpl_M_Hotkey_TimeLogic {

    private static String hk_id = "hk_id",
            seq = "seq",
            menu_day = "menu_day",
            all_day = "all_day",
            s_time = "s_time",
            e_time = "e_time";

}

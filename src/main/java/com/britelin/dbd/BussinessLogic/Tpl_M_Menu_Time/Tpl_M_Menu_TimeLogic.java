/*
 * Declares private string constants for the menu_id, seq, menu_day, all_day, s_time and e_time
 * columns.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Menu_Time;

public class Tpl_M_Menu_TimeLogic {

    private static String menu_id = "menu_id",
            seq = "seq",
            menu_day = "menu_day",
            all_day = "all_day",
            s_time = "s_time",
            e_time = "e_time";

}

/*
 * Holds the zz_pf_prn_event table name and its prn_event_id and prn_event_name column names as
 * static strings.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Prn_Event;

import org.json.JSONObject;

public class ZZ_Pf_Prn_EventLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_prn_event" ;
    private static String prn_event_id = "prn_event_id" ;
    private static String prn_event_name = "prn_event_name" ;

}

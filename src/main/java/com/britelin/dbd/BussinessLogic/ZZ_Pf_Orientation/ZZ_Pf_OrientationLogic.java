/*
 * Holds the zz_pf_orientation table name and its orientation_id and orientation_name column names
 * as static strings.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Orientation;

import org.json.JSONObject;

public class ZZ_Pf_OrientationLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_orientation" ;
    private static String orientation_id = "orientation_id" ;
    private static String orientation_name = "orientation_name" ;

}

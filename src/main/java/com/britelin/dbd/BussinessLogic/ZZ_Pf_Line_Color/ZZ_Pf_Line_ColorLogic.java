/*
 * Holds the zz_pf_line_color table name and its line_color and line_color_name column names as
 * static strings.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Pf_Line_Color;

import org.json.JSONObject;

public class ZZ_Pf_Line_ColorLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_pf_line_color" ;
    private static String line_color = "line_color" ;
    private static String line_color_name = "line_color_name" ;

}

/*
 * Static strings naming the zz_printer_config table and its eleven columns: config id and name,
 * page width and height, orientation, printer type, source and size indexes, top and left margins,
 * and a single-page flag. orientation_id is the same column name declared for zz_pf_orientation.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Printer_Config;

import org.json.JSONObject;

public class ZZ_Printer_ConfigLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_printer_config" ;
    private static String config_id = "config_id" ;
    private static String config_name = "config_name" ;
    private static String page_width = "page_width" ;
    private static String page_height = "page_height" ;
    private static String orientation_id = "orientation_id" ;
    private static String printer_type = "printer_type" ;
    private static String source_index = "source_index" ;
    private static String size_index = "size_index" ;
    private static String margin_top = "margin_top" ;
    private static String margin_left = "margin_left" ;
    private static String is_single_page = "is_single_page" ;

}

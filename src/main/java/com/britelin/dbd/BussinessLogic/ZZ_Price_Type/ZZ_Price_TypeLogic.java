/*
 * Static strings naming the zz_price_type table and its price_type, price_type_name and remark
 * columns.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Price_Type;

import org.json.JSONObject;

public class ZZ_Price_TypeLogic {

    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_price_type" ;
    private static String price_type = "price_type" ;
    private static String price_type_name = "price_type_name" ;
    private static String remark = "remark" ;

}

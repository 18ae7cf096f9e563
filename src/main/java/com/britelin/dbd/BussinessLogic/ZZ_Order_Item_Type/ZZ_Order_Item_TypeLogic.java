/*
 * Holds the zz_order_item_type table name and its item_type, item_type_name and remark column
 * names as static strings.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Order_Item_Type;

import org.json.JSONObject;

public class ZZ_Order_Item_TypeLogic {
    private static JSONObject setData ;
    private static String TABLE_NAME = "zz_order_item_type" ;
    private static String item_type = "item_type" ;
    private static String item_type_name = "item_type_name" ;
    private static String remark = "remark" ;

}

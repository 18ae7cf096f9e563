/*
 * Holds the m_non_item_sg_eff table name and its three column names as static strings; the class
 * declares no methods.
 */
package com.britelin.dbd.BussinessLogic.M_Non_Item_Sg_Eff;

import org.json.JSONObject;

public class M_Non_Item_Sg_EffLogic {
    private static JSONObject setData;
    private static String TABLE_NAME = "m_non_item_sg_eff";

    private static String nitem_id = "nitem_id";
    private static String isg_id = "isg_id";
    private static String sale_type = "sale_type";
}

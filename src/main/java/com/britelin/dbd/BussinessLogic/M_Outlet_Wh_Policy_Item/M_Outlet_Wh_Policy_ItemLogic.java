/*
 * Names the m_outlet_wh_policy_item table and declares eleven column fields. Unlike TABLE_NAME,
 * these have no initializer and so hold null. With no methods declared, nothing here reads them.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet_Wh_Policy_Item;

import org.json.JSONObject;

public class M_Outlet_Wh_Policy_ItemLogic {
    private static String TABLE_NAME = "m_outlet_wh_policy_item";
    //Create Field:
    private static String outlet_id;
    private static String wh_policy_id;
    private static String seq;
    private static String isg_id;
    private static String ig_id;
    private static String it_type_id;
    private static String item_id;
    private static String loc_id;
    private static String ws_id;
    private static String ctrl_type;
    private static String ic_id;
    //Return:
    private static JSONObject setData;
}

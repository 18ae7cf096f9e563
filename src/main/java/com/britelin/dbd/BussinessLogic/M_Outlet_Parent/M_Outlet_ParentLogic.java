/*
 * Holds the m_outlet_parent table name and its columns outlet_id, p_outlet_id and inactive as
 * static strings; the class declares no methods.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet_Parent;

import org.json.JSONObject;

public class M_Outlet_ParentLogic {
    private static JSONObject setData;
    private static String TABLE_NAME = "m_outlet_parent";


    private static String outlet_id = "outlet_id";
    private static String p_outlet_id = "p_outlet_id";
    private static String inactive = "inactive";
}

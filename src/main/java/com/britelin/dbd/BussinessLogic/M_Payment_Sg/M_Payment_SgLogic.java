/*
 * Names the m_payment_sg table and its two column strings, py_id and isg_id; no methods are
 * declared.
 */
package com.britelin.dbd.BussinessLogic.M_Payment_Sg;

import org.json.JSONObject;

public class M_Payment_SgLogic {
    private static String TABLE_NAME = "m_payment_sg";
    //Create Field:
    private static String py_id = "py_id";
    private static String isg_id = "isg_id";
    //Return:
    private static JSONObject setData;
}

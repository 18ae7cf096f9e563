/*
 * Holds the column names ctrl_type, ctrl_type_name and remark, plus a zz_warehouse_ctrl_type
 * string in the field zz_text_align, as static strings.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Warehouse_Ctrl_Type;

import org.json.JSONObject;

public class ZZ_Warehouse_Ctrl_TypeLogic {
    private static JSONObject setData;
    private static String   ctrl_type = "ctrl_type",
                            ctrl_type_name = "ctrl_type_name",
                            zz_text_align = "zz_warehouse_ctrl_type\n",
                            remark = "remark";
}

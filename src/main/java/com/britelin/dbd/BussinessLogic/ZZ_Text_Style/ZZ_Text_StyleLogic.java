/*
 * Holds the column names text_style, text_style_name and remark, and the string zz_text_style kept
 * in the field zz_text_align.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Text_Style;

import org.json.JSONObject;

public class ZZ_Text_StyleLogic {
    private static JSONObject setData;
    private static String   text_style = "text_style",
                            text_style_name = "text_style_name",
                            zz_text_align = "zz_text_style",
                            remark = "remark";
}

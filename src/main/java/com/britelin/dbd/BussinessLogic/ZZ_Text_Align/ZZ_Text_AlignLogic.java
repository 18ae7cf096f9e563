/*
 * Holds the column names text_align, text_align_name and remark and the string zz_text_align as
 * static strings, with no methods.
 */
package com.britelin.dbd.BussinessLogic.ZZ_Text_Align;

import org.json.JSONObject;

public class ZZ_Text_AlignLogic {
    private static JSONObject setData;
    private static String   text_align = "text_align",
                            text_align_name = "text_align_name",
                            zz_text_align = "zz_text_align",
                            remark = "remark";
}

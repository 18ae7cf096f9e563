/*
 * Names the z_it_spec_choice table and its columns in private static strings, plus a JSONObject
 * field that is never assigned. No methods are declared, so nothing in this class uses these
 * constants.
 */
package com.britelin.dbd.BussinessLogic.Z_It_Spec_Choice;

import org.json.JSONObject;

public class Z_It_Spec_ChoiceLogic {
    private static String TABLE_NAME = "z_it_spec_choice";
    private static String outlet_it_spec_id = "outlet_it_spec_id";
    private static String it_spec_ch_id = "it_spec_ch_id";
    private static String it_spec_id = "it_spec_id";
    private static String it_spec_ch_name = "it_spec_ch_name";
    private static String remark = "remark";
    private static String inactive = "inactive";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static JSONObject setData;
}

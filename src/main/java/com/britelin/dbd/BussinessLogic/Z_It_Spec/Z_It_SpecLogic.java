/*
 * Holds the z_it_spec table name and its column names as private static strings, plus a JSONObject
 * field that is never assigned. The class declares no methods, so nothing here reads or writes the
 * table.
 */
package com.britelin.dbd.BussinessLogic.Z_It_Spec;

import org.json.JSONObject;

public class Z_It_SpecLogic {
    private static  String TABLE_NAME = "z_it_spec";
    private static  String outlet_it_spec_id = "outlet_it_spec_id";
    private static  String it_spec_id = "it_spec_id";
    private static  String isg_id = "isg_id";
    private static  String it_spec_name = "it_spec_name";
    private static  String remark = "remark";
    private static  String inactive = "inactive";
    private static  String create_by = "create_by";
    private static  String create_date = "create_date";
    private static  String edit_by = "edit_by";
    private static  String edit_date = "edit_date" ;
    private static JSONObject setData;

}

/*
 * Holds the m_outlet table name and its column names as private static strings. The columns cover
 * outlet identity, six name fields, address parts, contact details, location, tax settings,
 * status, a picture path and audit fields. The class declares no methods, so nothing in it reads
 * these constants.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet;

import org.json.JSONObject;

public class M_OutletLogic {
    private static JSONObject setData;
    private static String TABLE_NAME = "m_outlet";

    private static String outlet_id = "outlet_id";
    private static String outlet_code = "outlet_code";
    private static String outlet_name = "outlet_name";
    /**
     * outlet_name1 through outlet_name5 are separate columns beside outlet_name. They follow the
     * same numbered pattern as nitem_name1 to nitem_name5 in m_non_item.
     */
    private static String outlet_name1 = "outlet_name1";
    private static String outlet_name2 = "outlet_name2";
    private static String outlet_name3 = "outlet_name3";
    private static String outlet_name4 = "outlet_name4";
    private static String outlet_name5 = "outlet_name5";
    private static String outlet_type = "outlet_type";
    private static String addr_no = "addr_no";
    private static String floor = "floor";
    private static String room_no = "room_no";
    private static String moo = "moo";
    private static String building = "building";
    private static String soi = "soi";
    private static String road = "road";
    private static String village = "village";
    private static String district_id = "district_id";
    private static String border_id = "border_id";
    private static String province_id = "province_id";
    private static String postcode = "postcode";
    private static String tel = "tel";
    private static String email = "email";
    /**
     * longitude, latitude and geo_loc are three distinct columns; nothing here keeps them
     * consistent with each other.
     */
    private static String longitude = "longitude";
    private static String latitude = "latitude";
    private static String geo_loc = "geo_loc";
    private static String tax_id = "tax_id";
    private static String inactive = "inactive";
    private static String remark = "remark";
    private static String pic_path = "pic_path";
    /**
     * The audit columns create_by, create_date, edit_by and edit_date use the same names as in
     * m_non_item.
     */
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";
    private static String calc_tax = "calc_tax";
    private static String tax_inclusive = "tax_inclusive";
    private static String recv_news = "recv_news";
}

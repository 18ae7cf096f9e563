/*
 * Holds English UI text as public static strings, grouped by a screen prefix such as Regis_Outlet_
 * followed by a widget suffix. Callers read the fields directly, and because none is final, any
 * code can overwrite a value at runtime.
 */
package com.britelin.dbd.UI.Lang;

public class engLanguage {

    //Alert
    public static String Error = "" ;
    public static String Success = "";

    //Regis_Outlet
    public static String Regis_Outlet_tvOutletRegis = "Outlet Register";
    public static String Regis_Outlet_btn_confirm = "Register";
    public static String Regis_Outlet_btn_cancel = "Cancel";
    public static String Regis_Outlet_edt_l_name = "Lastname";
    public static String Regis_Outlet_edt_f_name = "Firstname";
    public static String Regis_Outlet_edt_tel = "Telephone Number";
    public static String Regis_Outlet_edt_b_tax = "";
    public static String Regis_Outlet_edt_ol_add = "Outlet Address";
    public static String Regis_Outlet_edt_ol_code = "Outlet Code";
    public static String Regis_Outlet_edt_ol_name = "Outlet Name";
    public static String Regis_Outlet_edt_tax_no = "";
}

/*
 * Display names for six POS app variants, using the same field names as ProjectApp so each numeric
 * id there pairs with a name here.
 */
package com.britelin.dbd.Enum;

public class ProjectAppName {
    public static final String APP_SN = "SMART POS";
    public static final String APP_BAAC = "TABCO POS";
    public static final String APP_GSB = "GSB POS";
    public static final String APP_THP = "ECV POS";
    public static final String APP_JINGJAI = "JINGJAI POS";
    public static final String APP_DBD = "SHOHUAY POS";
}

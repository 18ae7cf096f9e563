/*
 * Numeric identifiers 0 through 5 for six POS app variants, kept as long constants.
 */
package com.britelin.dbd.Enum;

public class ProjectApp {
    public static final long APP_SN = 0;
    public static final long APP_BAAC = 1;
    public static final long APP_GSB = 2;
    public static final long APP_THP = 3;
    public static final long APP_JINGJAI = 4;
    public static final long APP_DBD = 5;
}

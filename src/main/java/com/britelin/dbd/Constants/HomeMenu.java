/*
 * Numeric identifiers for home-menu entries: the main entries run 201 to 210, FULFILLMENT is 220
 * and BACKUP_RESTORE is 300.
 */
package com.britelin.dbd.Constants;

public class HomeMenu {
    public static long TAKE_ORDER = 201;
    public static long PRODUCT_IN_SHOP_MNG = 202;
    public static long MEMBER = 203;
    public static long PRODUCT_ONLINE_REGIS = 204;
    public static long ORDER_ONLINE_MNG = 205;
    public static long CHAT = 206;
    public static long SHOP_MNG = 207;
    public static long SALES_STATISTIC = 208;
    public static long EDC_SETTLEMENT_GSB = 209;
    public static long ORDER_BOOKING_MNG = 210;

    public static long FULFILLMENT = 220;

    public static long BACKUP_RESTORE = 300;

}

/*
 * Order-mode codes 0 to 3, with RETAIL_SALE as 0.
 */
package com.britelin.dbd.Constants;

public class OrderMode {
    public static long RETAIL_SALE = 0;
    public static long INVOICE = 1;
    public static long PAYMENT_VOUCHER = 2;
    public static long ORDER_BOOKING_SERVICE = 3;
}

/*
 * POS service-type codes: 1 to 7 for the basic services, 100 for e-commerce sales, and 40 for
 * withdrawal.
 */
package com.britelin.dbd.Constants;

public class POSType {
    public static long RETAIL_SALES = 1;
    public static long POSTAL_SERVICE = 2;
    public static long ORDER_BOOKING_SERVICE = 3;
    public static long FINANCIAL_SERVICE = 4;
    public static long BILL_PAYMENT = 5;
    public static long INTER_MONEY_TRANSFER_SERVICE = 6;
    public static long Agent_Service = 7;
    public static long E_COMMERCE_SALES = 100;

    public static long FINANCIAL_SERVICE_WITHDRAW = 40;
}

/*
 * Payment-type codes held as decimal strings, so they are compared with equals against string
 * values. The numbers don't follow declaration order: COD is 10, EDC_GSB 11, PGW_2C2P 12 and AR
 * 13, and no constant uses 9 or 15 to 20.
 */
package com.britelin.dbd.Constants;

public class PaymentType {
    public static String CASH = "1";
    public static String CREDIT_CARD_EDC = "2";
    public static String CREDIT_CARD = "3";
    public static String E_WALLET = "4";
    public static String E_CASH_CARD = "5";
    public static String COUPON = "6";
    public static String CHEQUE = "7";
    public static String PROMPT_PAY = "8";
    public static String AR = "13";
    public static String EDC_GSB = "11"; //EDC Of GSB
    public static String PGW_2C2P = "12"; // Credit Card for 2c2p
    public static String WEB_GSB = "14";
    public static String ID_CARD = "21";
    public static String QR_PAYMENT = "22";
    public static String MOBILE_PAYMENT = "23";
    public static String COD = "10";
}

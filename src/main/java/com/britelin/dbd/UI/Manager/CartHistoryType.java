/*
 * Integer codes 0 through 4 for order-history row kinds: outlet header, item, quantity/price
 * summary, delivery status and status.
 */
package com.britelin.dbd.UI.Manager;

public class CartHistoryType {
    public static final int TYPE_SP_HEADER = 0;
    public static final int TYPE_SP_ITEM = 1;
    public static final int TYPE_SUM_QTY_PRICE = 2;
    public static final int TYPE_STATUS_DELIVERY = 3;
    public static final int TYPE_STATUS = 4;
}

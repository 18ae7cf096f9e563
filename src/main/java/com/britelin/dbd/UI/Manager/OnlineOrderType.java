/*
 * Integer type codes for order-list rows: header 0, item 1.
 */
package com.britelin.dbd.UI.Manager;

public class OnlineOrderType {
    public static final int TYPE_ONLINE_ORDER_HEADER = 0;
    public static final int TYPE_ONLINE_ORDER_ITEM = 1;
}

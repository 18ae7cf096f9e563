/*
 * Integer type codes for order-info rows: header 0, item 1, footer 2.
 */
package com.britelin.dbd.UI.Manager;

public class OnlineOrderInfoType {
    public static final int TYPE_ONLINE_ORDER_INFO_HEADER = 0;
    public static final int TYPE_ONLINE_ORDER_INFO_ITEM = 1;
    public static final int TYPE_ONLINE_ORDER_INFO_FOOTER = 2;
}

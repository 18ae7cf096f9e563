/*
 * Integer type codes for shipping-status rows, numbered 0 to 7 in order: header, item,
 * quantity-price, address, add-track, track, receive and cancel.
 */
package com.britelin.dbd.UI.Manager;

public class OnlineOrderStatusShipping {
    public static final int ONLINE_ORDER_SHIPPING_HEADER = 0;
    public static final int ONLINE_ORDER_SHIPPING_ITEM = 1;
    public static final int ONLINE_ORDER_SHIPPING_QTYPRICE = 2;
    public static final int ONLINE_ORDER_SHIPPING_ADDRESS = 3;
    public static final int ONLINE_ORDER_SHIPPING_ADDTRACK = 4;
    public static final int ONLINE_ORDER_SHIPPING_TRACK = 5;
    public static final int ONLINE_ORDER_SHIPPING_RECEIVE = 6;
    public static final int ONLINE_ORDER_SHIPPING_CANCEL = 7;
}

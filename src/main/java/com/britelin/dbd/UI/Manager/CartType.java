/*
 * Integer codes 0 through 4 for cart row kinds: address, outlet header, item, footer and price
 * summary.
 */
package com.britelin.dbd.UI.Manager;

public class CartType {
    public static final int TYPE_ADDRESS = 0;
    public static final int TYPE_HEADER_ITEM = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_PRICE_SUMMARY = 4;
}

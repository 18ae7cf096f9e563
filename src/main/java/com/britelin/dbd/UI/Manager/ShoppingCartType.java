/*
 * Defines three distinct int codes, 0, 1 and 2, for header, detail and footer.
 */
package com.britelin.dbd.UI.Manager;

public class ShoppingCartType {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_FOOTER = 2;
}

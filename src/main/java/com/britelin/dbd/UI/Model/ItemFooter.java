/*
 * Marks the footer row of the shopping-cart list; it carries no data beyond the type it passes to
 * BaseShoppingCart.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.ShoppingCartType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCart;

public class ItemFooter extends BaseShoppingCart {
    /**
     * 自定义一个底部的类
     */
    public ItemFooter() {
        super(ShoppingCartType.TYPE_FOOTER);
    }
}

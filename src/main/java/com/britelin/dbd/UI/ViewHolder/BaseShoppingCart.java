/*
 * Wraps a single integer type tag, fixed at construction and read back by getType.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseShoppingCart  {
    private int type;
    public BaseShoppingCart(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

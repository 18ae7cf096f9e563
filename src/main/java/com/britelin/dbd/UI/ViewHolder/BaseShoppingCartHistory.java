/*
 * Holds one integer type tag that is set once by the constructor and returned by getType.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseShoppingCartHistory  {
    private int type;
    public BaseShoppingCartHistory(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

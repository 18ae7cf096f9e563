/*
 * Wraps one integer type tag, fixed at construction and read through getType.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseConfirmCart {
    private int type ;
    public BaseConfirmCart(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

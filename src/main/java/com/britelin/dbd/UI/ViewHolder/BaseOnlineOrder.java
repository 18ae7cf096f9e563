/*
 * Holds a single integer type tag set once by the constructor.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseOnlineOrder {
    private int type;
    public BaseOnlineOrder(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

/*
 * Stores an integer type tag that is set in the constructor and never changed.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseOnlineOrderStatus {
    private int type;
    public BaseOnlineOrderStatus(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

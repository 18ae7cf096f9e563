/*
 * Carries one integer type tag, fixed when constructed and exposed by getType.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseOnlineOrderInfo {
    private int type;
    public BaseOnlineOrderInfo(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

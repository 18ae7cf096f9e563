/*
 * Marks the footer entry; it only passes CartType.TYPE_FOOTER to BaseConfirmCart and holds no data
 * of its own.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartType;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;

public class ConfirmCartSummaryFooter  extends BaseConfirmCart{

    public ConfirmCartSummaryFooter(){
        super(CartType.TYPE_FOOTER);
    }

}

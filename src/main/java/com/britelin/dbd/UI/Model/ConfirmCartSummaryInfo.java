/*
 * Carries the price summary entry, tagged TYPE_PRICE_SUMMARY through BaseConfirmCart, with all of
 * its values kept as display strings.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartType;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;

public class ConfirmCartSummaryInfo extends BaseConfirmCart{

    public ConfirmCartSummaryInfo(){
        super(CartType.TYPE_PRICE_SUMMARY);
    }
    /**
     * All four values are Strings, so callers format prices before setting them. The accessors
     * drop the usual camel case, as in get_pyname and getprice_summary.
     */
    private String pyname;
    private String price_summary;
    private String total_summary;
    private String lg_price;

    public String get_pyname() {
        return pyname;
    }

    public void set_pyname(String pyname) {
        this.pyname = pyname;
    }

    public String getprice_summary() {
        return price_summary;
    }

    public void setprice_summary(String price_summary) {
        this.price_summary = price_summary;
    }

    public String gettotal_summary() {
        return total_summary;
    }

    public void settotal_summary(String total_summary) {
        this.total_summary = total_summary;
    }

    public String getlg_price() {
        return lg_price;
    }

    public void setlg_price(String lg_price) {
        this.lg_price = lg_price;
    }
}

/*
 * A cart history header row holding an outlet's picture path, name and status. The constructor
 * passes CartHistoryType.TYPE_SP_HEADER to the superclass. The status uses the StatusEntityBean
 * nested in ShoppingCartHistory, not the one in OrderOnline, so an OrderOnline status cannot be
 * assigned here directly.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartHistoryType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;

public class SPHeaderItemHistoryByStatus extends BaseShoppingCartHistory {
    private String reg_outlet_pic_url;
    private String reg_outlet_name;
    private ShoppingCartHistory.DataBean.OrderlistBean.StatusEntityBean status_entity;

    public SPHeaderItemHistoryByStatus() {
        super(CartHistoryType.TYPE_SP_HEADER);
    }

    public String getReg_outlet_pic_url() {
        return reg_outlet_pic_url;
    }

    public void setReg_outlet_pic_url(String reg_outlet_pic_url) {
        this.reg_outlet_pic_url = reg_outlet_pic_url;
    }

    public String getReg_outlet_name() {
        return reg_outlet_name;
    }

    public void setReg_outlet_name(String reg_outlet_name) {
        this.reg_outlet_name = reg_outlet_name;
    }

    public ShoppingCartHistory.DataBean.OrderlistBean.StatusEntityBean getStatus_entity() {
        return status_entity;
    }

    public void setStatus_entity(ShoppingCartHistory.DataBean.OrderlistBean.StatusEntityBean status_entity) {
        this.status_entity = status_entity;
    }
}

/*
 * Links one nitem_id to an isg_id and a sale_type: three String values set in the constructor and
 * exposed read-only through getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_NON_ITEM_SG_EFF {
    private String nitem_id;
    private String isg_id;
    private String sale_type;

    public DB_M_NON_ITEM_SG_EFF(String nitem_id, String isg_id, String sale_type) {
        this.nitem_id = nitem_id;
        this.isg_id = isg_id;
        this.sale_type = sale_type;
    }

    public String getNitem_id() {
        return nitem_id;
    }

    public String getIsg_id() {
        return isg_id;
    }

    public String getSale_type() {
        return sale_type;
    }
}

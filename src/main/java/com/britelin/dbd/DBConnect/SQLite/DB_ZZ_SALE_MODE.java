/*
 * Carries a sale mode code, its name and a remark, all assigned only by the constructor and never
 * changed later.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_SALE_MODE {

    private String sale_mode;
    private String sale_mode_name;
    private String remark;


    public DB_ZZ_SALE_MODE(String sale_mode, String sale_mode_name, String remark) {

        this.sale_mode = sale_mode;
        this.sale_mode_name = sale_mode_name;
        this.remark = remark;
    }



    /**
     * The getters use the lowercase form getsale_mode, not getSale_mode, so callers must match
     * this exact spelling.
     */
    public String getsale_mode() {
        return sale_mode;
    }

    public String getsale_mode_name() {
        return sale_mode_name;
    }

    public String getremark() {
        return remark;
    }
}

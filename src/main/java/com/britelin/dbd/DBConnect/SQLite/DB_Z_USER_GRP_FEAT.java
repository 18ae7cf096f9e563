/*
 * Pairs ug_id with feat_id, plus pbit and inactive, as four Strings set once by the constructor
 * and then only read.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_GRP_FEAT {
    private String ug_id, feat_id, pbit, inactive;

    /**
     * The values are stored unparsed, so pbit keeps whatever text the caller passed.
     */
    public DB_Z_USER_GRP_FEAT(String ug_id, String feat_id, String pbit, String inactive) {
        this.ug_id = ug_id;
        this.feat_id = feat_id;
        this.pbit = pbit;
        this.inactive = inactive;
    }

    public String getUg_id() {
        return ug_id;
    }

    public String getFeat_id() {
        return feat_id;
    }

    public String getPbit() {
        return pbit;
    }

    public String getInactive() {
        return inactive;
    }

}

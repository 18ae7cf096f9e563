/*
 * Pairs ug_id with perm_id, plus pbit and inactive, as four Strings set by the constructor and
 * returned by getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_GRP_PERM {
    private String ug_id, perm_id, pbit, inactive;

    /**
     * Every argument is stored unchecked, and null or empty input comes back unchanged from its
     * getter.
     */
    public DB_Z_USER_GRP_PERM(String ug_id, String perm_id, String pbit, String inactive) {
        this.ug_id = ug_id;
        this.perm_id = perm_id;
        this.pbit = pbit;
        this.inactive = inactive;
    }

    public String getUg_id() {
        return ug_id;
    }

    public String getPerm_id() {
        return perm_id;
    }

    public String getPbit() {
        return pbit;
    }

    public String getInactive() {
        return inactive;
    }

}

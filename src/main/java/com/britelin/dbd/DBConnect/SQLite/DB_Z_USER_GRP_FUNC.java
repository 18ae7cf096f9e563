/*
 * Pairs ug_id with func_id, plus pbit and inactive, as four Strings fixed at construction and
 * exposed through getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_GRP_FUNC {
    private String ug_id, func_id, pbit, inactive;

    /**
     * No conversion or checking happens here, and a null argument is returned as null by its
     * getter.
     */
    public DB_Z_USER_GRP_FUNC(String ug_id, String func_id, String pbit, String inactive) {
        this.ug_id = ug_id;
        this.func_id = func_id;
        this.pbit = pbit;
        this.inactive = inactive;
    }

    public String getUg_id() {
        return ug_id;
    }

    public String getFunc_id() {
        return func_id;
    }

    public String getPbit() {
        return pbit;
    }

    public String getInactive() {
        return inactive;
    }

}

/*
 * Holds a user_id and an outlet_id, either of which is set at construction and then only read.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_OUTLET {
    private String user_id, outlet_id;

    public DB_Z_USER_OUTLET(String user_id, String outlet_id) {
        this.user_id = user_id;
        this.outlet_id = outlet_id;
    }

    /**
     * Sets only user_id, so getoutlet_id returns null on an instance built this way.
     */
    public DB_Z_USER_OUTLET(String user_id) {
        this.user_id = user_id;
    }

    public String getuser_id() {
        return this.user_id;
    }

    public String getoutlet_id() {
        return this.outlet_id;
    }

}

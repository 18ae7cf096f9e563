/*
 * Pairs a user_id with a ug_id as two Strings fixed at construction and returned by their getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_USRGRP {
    private String user_id, ug_id;

    public DB_Z_USER_USRGRP(String user_id, String ug_id) {
        this.user_id = user_id;
        this.ug_id = ug_id;
    }

    public String getuser_id() {
        return this.user_id;
    }

    public String getug_id() {
        return this.ug_id;
    }
}

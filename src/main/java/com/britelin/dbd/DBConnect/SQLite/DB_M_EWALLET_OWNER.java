/*
 * Links an e-wallet id to a sequence number, an outlet id and a user id, all boxed Long values
 * that may be null. setObject merges non-null fields from another instance into this one.
 * getOutput returns a new instance copied from its argument and ignores this. A null argument to
 * either throws NullPointerException.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_EWALLET_OWNER {
    public Long ew_id;
    public Long seq;
    public Long outlet_id;
    public Long user_id;

    public void setObject(DB_M_EWALLET_OWNER ewallet_owner) {
        if (ewallet_owner.ew_id != null)
            this.ew_id = ewallet_owner.ew_id;
        if (ewallet_owner.seq != null)
            this.seq = ewallet_owner.seq;
        if (ewallet_owner.outlet_id != null)
            this.outlet_id = ewallet_owner.outlet_id;
        if (ewallet_owner.user_id != null)
            this.user_id = ewallet_owner.user_id;
    }

    public DB_M_EWALLET_OWNER getOutput(DB_M_EWALLET_OWNER ewallet_owner) {
        DB_M_EWALLET_OWNER output = new DB_M_EWALLET_OWNER();

        if (ewallet_owner.ew_id != null)
            output.ew_id = ewallet_owner.ew_id;
        if (ewallet_owner.seq != null)
            output.seq = ewallet_owner.seq;
        if (ewallet_owner.outlet_id != null)
            output.outlet_id = ewallet_owner.outlet_id;
        if (ewallet_owner.user_id != null)
            output.user_id = ewallet_owner.user_id;

        return output;
    }
}

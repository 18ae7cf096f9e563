/*
 * Holds hotkey condition data as strings, filled by one of four constructors that each set a
 * different subset of fields. Fields a constructor skips stay null, and their getters return null.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_HOTKEY_COND {
    private String outlet_id;
    private String hk_id;
    private String kid;
    private String hk_type;
    private String hk_outlet_id;
    private String pid;
    private String seq;
    private String hk_cond_type;
    private String ic_id;
    private String ig_id;
    private String isg_id;

    /**
     * Takes seq before hk_cond_type and the three group ids, but leaves hk_type, hk_outlet_id and
     * pid null.
     */
    public DB_M_HOTKEY_COND(String outlet_id, String hk_id, String kid, String seq, String hk_cond_type,
                       String ic_id, String ig_id, String isg_id) {
        this.outlet_id = outlet_id;
        this.hk_id = hk_id;
        this.kid = kid;
        this.seq = seq;
        this.hk_cond_type = hk_cond_type;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
    }

    public DB_M_HOTKEY_COND(String outlet_id, String hk_id, String kid, String hk_type) {
        this.outlet_id = outlet_id;
        this.hk_id = hk_id;
        this.kid = kid;
        this.hk_type = hk_type;
    }

    public DB_M_HOTKEY_COND(String outlet_id, String hk_id, String kid) {
        this.outlet_id = outlet_id;
        this.hk_id = hk_id;
        this.kid = kid;
    }

    // The last two arguments are not stored.
    public DB_M_HOTKEY_COND(String hk_outlet_id, String hk_id, String pid, String unused1, String unused2) {
        // Stores the first argument in hk_outlet_id, not outlet_id, so getOutlet_id returns null
        // for objects built here while getHkOutlet_id returns it. This constructor differs from
        // the three-argument one only by arity, so adding or dropping two arguments changes which
        // fields are filled.
        this.hk_outlet_id = hk_outlet_id;
        this.hk_id = hk_id;
        this.pid = pid;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getHk_id() {
        return hk_id;
    }

    public String getKid() {
        return kid;
    }

    public String getSeq() {
        return seq;
    }

    public String getHk_cond_type() {
        return hk_cond_type;
    }

    public String getIc_id() {
        return ic_id;
    }

    public String getIg_id() {
        return ig_id;
    }

    public String getIsg_id() {
        return isg_id;
    }

    public String getHk_type() {
        return hk_type;
    }

    public String getHkOutlet_id() {
        return hk_outlet_id;
    }

    public String getPid() {
        return pid;
    }
}

/*
 * Holds one condition entry as seven fixed strings; hk_id and kid share their names with fields of
 * DB_TPL_M_HOTKEY_DETAIL. seq is text, so ordering by it as a string puts "10" before "9" unless
 * it is parsed first.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_M_HOTKEY_COND {
    private String hk_id;
    private String kid;
    private String seq;
    private String hk_cond_type;
    private String ic_id;
    private String ig_id;
    private String isg_id;

    /**
     * Seven positional Strings, with ic_id, ig_id and isg_id coming last in that order.
     */
    public DB_TPL_M_HOTKEY_COND(String hk_id, String kid, String seq, String hk_cond_type, String ic_id,
                                String ig_id, String isg_id) {
        this.hk_id = hk_id;
        this.kid = kid;
        this.seq = seq;
        this.hk_cond_type = hk_cond_type;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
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
}

/*
 * Holds one outlet shift record as seven strings that the constructor sets once and the getters
 * then only read.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_OUTLET_SHIFT {
    private String outlet_id;
    private String shift_id;
    private String shift_code;
    private String shift_name;
    /**
     * Start and end times are kept as plain text, and nothing here parses them or checks their
     * order.
     */
    private String s_time;
    private String e_time;
    private String inactive;

    /**
     * Each argument goes straight into its field with no null or empty check, so two swapped
     * string arguments still compile but land in the wrong fields.
     */
    public DB_M_OUTLET_SHIFT(String outlet_id, String shift_id, String shift_code, String shift_name,
                             String s_time, String e_time, String inactive) {
        this.outlet_id = outlet_id;
        this.shift_id = shift_id;
        this.shift_code = shift_code;
        this.shift_name = shift_name;
        this.s_time = s_time;
        this.e_time = e_time;
        this.inactive = inactive;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getShift_id() {
        return shift_id;
    }

    public String getShift_code() {
        return shift_code;
    }

    public String getShift_name() {
        return shift_name;
    }

    public String getS_time() {
        return s_time;
    }

    public String getE_time() {
        return e_time;
    }

    public String getInactive() {
        return inactive;
    }
}

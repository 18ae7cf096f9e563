/*
 * Carries one location record as twelve String values: the constructor copies each argument into a
 * private field and the getters return them unchanged. With no setters the values are fixed once
 * built, and nothing is parsed or checked, so codes, flags and dates stay text.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_LOCATION {
    private String outlet_id;
    private String wh_id;
    private String loc_id;
    private String loc_code;
    private String loc_name;
    private String wh_type;
    private String remark;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;

    /**
     * Arguments are positional and all String, so two swapped values still compile and are stored
     * under the wrong field; null is accepted and later returned as null.
     */
    public DB_M_LOCATION(String outlet_id, String wh_id, String loc_id, String loc_code, String loc_name, String wh_type,
                        String remark, String inactive, String create_by, String create_date, String edit_by,
                        String edit_date)
    {
        this.outlet_id = outlet_id;
        this.wh_id = wh_id;
        this.loc_id = loc_id;
        this.loc_code = loc_code;
        this.loc_name = loc_name;
        this.wh_type = wh_type;
        this.remark = remark;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getWh_id() {
        return wh_id;
    }

    public String getLoc_id() {
        return loc_id;
    }

    public String getLoc_code() {
        return loc_code;
    }

    public String getLoc_name() {
        return loc_name;
    }

    public String getWh_type() {
        return wh_type;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns inactive as raw text rather than a boolean, so callers compare or parse it
     * themselves; a null input yields null.
     */
    public String getInactive() {
        return inactive;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

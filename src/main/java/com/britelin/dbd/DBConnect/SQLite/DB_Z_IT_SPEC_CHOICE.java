/*
 * Stores ten String values given to the constructor and returns each one unchanged through its own
 * getter. There are no setters, and nothing in the class reassigns a field, so an instance keeps
 * the values it was built with.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_IT_SPEC_CHOICE {
    /**
     * Every field is a String, including the date-named ones and inactive, so no parsing or
     * checking happens here.
     */
    private String outlet_it_spec_id, it_spec_ch_id, it_spec_ch_name, remark, it_spec_id, inactive, create_by, create_date, edit_by, edit_date;

    /**
     * Copies the arguments into the fields in the order the parameters are declared. All ten
     * parameters are Strings, so two swapped arguments still compile and end up behind the wrong
     * getters. Null and empty values are stored as given.
     */
    public DB_Z_IT_SPEC_CHOICE(String outlet_it_spec_id, String it_spec_ch_id, String it_spec_ch_name, String remark, String it_spec_id,
                               String inactive, String create_by, String create_date, String edit_by, String edit_date) {
        this.outlet_it_spec_id = outlet_it_spec_id;
        this.it_spec_ch_id = it_spec_ch_id;
        this.it_spec_ch_name = it_spec_ch_name;
        this.remark = remark;
        this.it_spec_id = it_spec_id;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getOutlet_it_spec_id() {
        return outlet_it_spec_id;
    }

    public String getIt_spec_ch_id() {
        return it_spec_ch_id;
    }

    public String getIt_spec_ch_name() {
        return it_spec_ch_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getIt_spec_id() {
        return it_spec_id;
    }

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

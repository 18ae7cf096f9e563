/*
 * Keeps nine String values that the constructor sets once and the getters read back. The getters
 * put a lowercase name straight after get, as in getprovince_id, rather than the capitalised form
 * used by several sibling classes.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_PROVINCE {
    private String province_id, province_code, province_name, province_name_en, inactive, create_by, create_date, edit_by, edit_date;

    /**
     * Parameter order matches the field order. Because all nine are Strings, province_name and
     * province_name_en can be swapped by a caller without a compile error.
     */
    public DB_Z_PROVINCE(String province_id, String province_code, String province_name, String province_name_en, String inactive, String create_by, String create_date, String edit_by, String edit_date) {
        this.province_id = province_id;
        this.province_code = province_code;
        this.province_name = province_name;
        this.province_name_en = province_name_en;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getprovince_id() {
        return province_id;
    }

    public String getprovince_code() {
        return province_code;
    }

    public String getprovince_name() {
        return province_name;
    }

    public String getprovince_name_en() {
        return province_name_en;
    }

    public String getinactive() {
        return inactive;
    }

    public String getcreate_by() {
        return create_by;
    }

    public String getcreate_date() {
        return create_date;
    }

    public String getedit_by() {
        return edit_by;
    }

    public String getedit_date() {
        return edit_date;
    }

}

package com.britelin.dbd.DBConnect.SQLite;

/**
 * Keeps seven String values that the constructor sets once and the getters return unchanged. There
 * are no setters.
 */
public class DB_Z_SALE_TYPE {
    private String sale_type, sale_type_name, inactive, create_by, create_date, edit_by, edit_date;

    /**
     * The first two arguments fill sale_type and sale_type_name, and the last five fill inactive
     * and the four create and edit values, all stored without checks.
     */
    public DB_Z_SALE_TYPE(String sale_type, String sale_type_name, String inactive, String create_by, String create_date, String edit_by, String edit_date) {
        this.sale_type = sale_type;
        this.sale_type_name = sale_type_name;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSale_type_name() {
        return sale_type_name;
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

/*
 * Holds thirteen String values that the constructor sets once and the getters return unchanged.
 * ug_name through ug_name5 are six separate fields. The class applies no rule between them, so any
 * of them can be null or empty regardless of the others.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER_GRP {
    /**
     * Every field is a String, including inactive and the date-named ones, and none has a default,
     * so an argument passed as null stays null.
     */
    private String ug_id, ug_name, ug_name1, ug_name2, ug_name3, ug_name4, ug_name5, remark, inactive, create_by, create_date, edit_by, edit_date;

    /**
     * Assigns the arguments in parameter order. With thirteen String parameters, two adjacent name
     * arguments can be swapped without any compile error, and the getters then return them under
     * each other's names.
     */
    public DB_Z_USER_GRP(String ug_id, String ug_name, String ug_name1, String ug_name2, String ug_name3, String ug_name4, String ug_name5, String remark, String inactive, String create_by, String create_date, String edit_by, String edit_date) {
        this.ug_id = ug_id;
        this.ug_name = ug_name;
        this.ug_name1 = ug_name1;
        this.ug_name2 = ug_name2;
        this.ug_name3 = ug_name3;
        this.ug_name4 = ug_name4;
        this.ug_name5 = ug_name5;
        this.remark = remark;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getUg_id() {
        return ug_id;
    }

    public String getUg_name() {
        return ug_name;
    }

    public String getUg_name1() {
        return ug_name1;
    }

    public String getUg_name2() {
        return ug_name2;
    }

    public String getUg_name3() {
        return ug_name3;
    }

    public String getUg_name4() {
        return ug_name4;
    }

    public String getUg_name5() {
        return ug_name5;
    }

    public String getRemark() {
        return remark;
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

/*
 * Holds one calc_type entry, its name and a remark as three strings fixed by the constructor. The
 * getters use lowercase names such as getcalc_type, and there are no setters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_CALC_TYPE {

    private String calc_type;
    private String calc_type_name;
    private String remark;


    public DB_ZZ_CALC_TYPE(String calc_type,String calc_type_name,String remark){

        this.calc_type = calc_type;
        this.calc_type_name = calc_type_name;
        this.remark = remark;

    }

    public String getcalc_type() {
        return calc_type;
    }

    public String getcalc_type_name() {
        return calc_type_name;
    }

    public String getremark() {
        return remark;
    }
}

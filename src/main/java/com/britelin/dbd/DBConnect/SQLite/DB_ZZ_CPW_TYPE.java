/*
 * Holds one cpw_type entry with its name and remark as three strings fixed at construction. The
 * getters keep the field names in lowercase after get, so callers write getcpw_type, not
 * getCpw_type.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_CPW_TYPE {

    private String cpw_type;
    private String cpw_type_name;
    private String remark;


    public DB_ZZ_CPW_TYPE(String cpw_type,String cpw_type_name,String remark){

        this.cpw_type = cpw_type;
        this.cpw_type_name = cpw_type_name;
        this.remark = remark;

    }

    public String getcpw_type() {
        return cpw_type;
    }

    public String getcpw_type_name() {
        return cpw_type_name;
    }

    public String getremark() {
        return remark;
    }
}

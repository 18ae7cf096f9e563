/*
 * Holds one it_type_id entry with its name and remark as three strings set by the constructor and
 * read through getit_type_id and the other lowercase getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_IT_TYPE {

    private String it_type_id;
    private String it_type_name;
    private String remark;


    public DB_ZZ_IT_TYPE(String it_type_id,String it_type_name,String remark){

        this.it_type_id = it_type_id;
        this.it_type_name = it_type_name;
        this.remark = remark;

    }

    public String getit_type_id() {
        return it_type_id;
    }

    public String getit_type_name() {
        return it_type_name;
    }

    public String getremark() {
        return remark;
    }
}

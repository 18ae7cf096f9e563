/*
 * Carries an sg_type code, its name and a remark, assigned only in the constructor and never
 * changed later.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_SG_TYPE {

    private String sg_type;
    private String sg_type_name;
    private String remark;


    public DB_ZZ_SG_TYPE(String sg_type, String sg_type_name, String remark) {

        this.sg_type = sg_type;
        this.sg_type_name = sg_type_name;
        this.remark = remark;
    }



    /**
     * The getter names keep the lowercase form after get, so callers must spell them exactly as
     * written.
     */
    public String getsg_type() {
        return sg_type;
    }

    public String getsg_type_name() {
        return sg_type_name;
    }

    public String getremark() {
        return remark;
    }
}

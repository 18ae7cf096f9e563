/*
 * Holds one feature entry, feat_id with feat_name and remark, as three strings fixed by the
 * constructor and read through lowercase getters such as getfeat_id.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_FEATURE {

    private String feat_id;
    private String feat_name;
    private String remark;


    public DB_ZZ_FEATURE(String feat_id,String feat_name,String remark){

        this.feat_id = feat_id;
        this.feat_name = feat_name;
        this.remark = remark;

    }

    public String getfeat_id() {
        return feat_id;
    }

    public String getfeat_name() {
        return feat_name;
    }

    public String getremark() {
        return remark;
    }
}

/*
 * Holds one hk_cond_type entry with two name strings, hk_cond_type_name and hk_cond_type_name_en,
 * and a remark, all set once by the constructor.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_HK_COND_TYPE {

    private String hk_cond_type;
    private String hk_cond_type_name;
    private String hk_cond_type_name_en;
    private String remark;


    /**
     * The two names are passed side by side as plain strings, so their order in the call decides
     * which getter returns which.
     */
    public DB_ZZ_HK_COND_TYPE(String hk_cond_type,String hk_cond_type_name,String hk_cond_type_name_en,String remark){

        this.hk_cond_type = hk_cond_type;
        this.hk_cond_type_name = hk_cond_type_name;
        this.hk_cond_type_name_en = hk_cond_type_name_en;
        this.remark = remark;

    }

    public String getHk_cond_type() {
        return hk_cond_type;
    }

    public String getHk_cond_type_name() {
        return hk_cond_type_name;
    }

    public String getHk_cond_type_name_en() {
        return hk_cond_type_name_en;
    }

    public String getRemark() {
        return remark;
    }
}

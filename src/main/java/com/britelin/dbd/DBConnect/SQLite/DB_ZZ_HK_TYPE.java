/*
 * Holds one hk_type entry with hk_type_name, hk_type_name_en, a remark and an inactive value. All
 * are strings fixed at construction, with no setters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_HK_TYPE {

    private String hk_type;
    private String hk_type_name;
    private String hk_type_name_en;
    private String remark;
    /**
     * inactive is kept as given text and never tested here, so filtering out inactive entries is
     * left to callers.
     */
    private String inactive;


    public DB_ZZ_HK_TYPE(String hk_type,String hk_type_name,String hk_type_name_en,String remark,String inactive){

        this.hk_type = hk_type;
        this.hk_type_name = hk_type_name;
        this.hk_type_name_en = hk_type_name_en;
        this.remark = remark;
        this.inactive = inactive;

    }

    public String getHk_type() {
        return hk_type;
    }

    public String getHk_type_name() {
        return hk_type_name;
    }

    public String getHk_type_name_en() {
        return hk_type_name_en;
    }

    public String getRemark() {
        return remark;
    }

    public String getInactive() {
        return inactive;
    }
}

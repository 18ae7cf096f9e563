/*
 * Keeps six strings set by the constructor (pfg_id, pfg_tag_ig, pfg_tag_name, pfg_field_tag,
 * default_data_fmt and remark) and returns each unchanged. No value is parsed, formatted or
 * validated here.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_TAG_DETAIL {
    private String pfg_id;
    private String pfg_tag_ig;
    private String pfg_tag_name;
    private String pfg_field_tag;
    private String default_data_fmt;
    private String remark;

    /**
     * All six parameters are Strings taken by position. A swapped pfg_tag_name and pfg_field_tag
     * would compile and pass unnoticed.
     */
    public DB_ZZ_PF_TAG_DETAIL(String pfg_id, String pfg_tag_ig, String pfg_tag_name,
                               String pfg_field_tag, String default_data_fmt,String remark){
        this.pfg_id=pfg_id;
        this.pfg_tag_ig=pfg_tag_ig;
        this.pfg_tag_name=pfg_tag_name;
        this.pfg_field_tag=pfg_field_tag;
        this.default_data_fmt=default_data_fmt;
        this.remark=remark;
    }

    public String getPfg_id(){
        return this.pfg_id;
    }
    public String getPfg_tag_ig(){
        return this.pfg_tag_ig;
    }
    public String getPfg_tag_name(){
        return this.pfg_tag_name;
    }
    public String getPfg_field_tag(){
        return this.pfg_field_tag;
    }
    /**
     * default_data_fmt is returned as stored text. It is never applied to any value inside this
     * class.
     */
    public String getDefault_data_fmt(){
        return this.default_data_fmt;
    }
    public String getRemark(){
        return this.remark;
    }
}

/*
 * Holds one function entry with its two names, a remark, two picture paths and three Integer
 * values. All are set once by the constructor and read through getters, with no setters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_FUNCTION {

    /**
     * func_id, can_hotkey and sort_by are boxed Integer and can be null. Sorting with
     * Comparator.comparing(DB_ZZ_FUNCTION::getSort_by) throws NullPointerException if any sort_by
     * is null.
     */
    private Integer func_id;
    private String func_name;
    private String func_name_en;
    private String remark;
    private Integer can_hotkey;
    private String pic_path;
    private String pic_path_local;
    private Integer sort_by;

    public DB_ZZ_FUNCTION(Integer func_id,String func_name,String func_name_en,String remark,
                          Integer can_hotkey,String pic_path,String pic_path_local,Integer sort_by){

        this.func_id=func_id;
        this.func_name=func_name;
        this.func_name_en=func_name_en;
        this.remark=remark;
        this.can_hotkey=can_hotkey;
        this.pic_path=pic_path;
        this.pic_path_local=pic_path_local;
        this.sort_by=sort_by;

    }

    public Integer getFunc_id() {
        return func_id;
    }

    public String getFunc_name() {
        return func_name;
    }

    public String getFunc_name_en() {
        return func_name_en;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getCan_hotkey() {
        return can_hotkey;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPic_path_local() {
        return pic_path_local;
    }

    public Integer getSort_by() {
        return sort_by;
    }
}

/*
 * Holds one group record as sixteen Strings: an ig_id, a code, a main name plus five numbered
 * names, an ic_id, a link name and path, an inactive value, and created and edited by/date stamps.
 * Fields are set only in the two constructors and returned unchanged by the getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_IT_GROUP {

    private String ig_id;
    private String ig_code;
    private String ig_name;
    private String ig_name1;
    private String ig_name2;
    private String ig_name3;
    private String ig_name4;
    private String ig_name5;
    /**
     * ic_id has the same name as the field in DB_Z_IT_CATEGORY; this class stores it as given and
     * checks nothing against that class.
     */
    private String ic_id;
    private String link_name;
    private String link_path;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;


    /**
     * Sixteen String parameters in field order; any two can be swapped without a compile error, so
     * callers must match this order.
     */
    public DB_Z_IT_GROUP(String ig_id, String ig_code, String ig_name, String ig_name1, String ig_name2, String ig_name3, String ig_name4, String ig_name5, String ic_id, String link_name, String link_path, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.ig_id = ig_id;
        this.ig_code = ig_code;
        this.ig_name = ig_name;
        this.ig_name1 = ig_name1;
        this.ig_name2 = ig_name2;
        this.ig_name3 = ig_name3;
        this.ig_name4 = ig_name4;
        this.ig_name5 = ig_name5;
        this.ic_id = ic_id;
        this.link_name = link_name;
        this.link_path = link_path;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Id-only form: ig_id is set and the other fifteen fields stay null.
     */
    public DB_Z_IT_GROUP(String ig_id){
        this.ig_id = ig_id;
    }

    public String getIg_id() { return ig_id; }

    public String getIg_code() {
        return ig_code;
    }

    public String getIg_name() {
        return ig_name;
    }

    public String getIg_name1() {
        return ig_name1;
    }

    public String getIg_name2() {
        return ig_name2;
    }

    public String getIg_name3() {
        return ig_name3;
    }

    public String getIg_name4() {
        return ig_name4;
    }

    public String getIg_name5() {
        return ig_name5;
    }

    /**
     * This getter is spelled getic_id in lowercase, unlike the capitalised getters around it, so
     * callers must use it as written.
     */
    public String getic_id() {
        return ic_id;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getLink_path() {
        return link_path;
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

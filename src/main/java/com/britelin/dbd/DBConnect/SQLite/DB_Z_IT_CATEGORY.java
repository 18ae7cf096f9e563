/*
 * Holds one category record as fifteen Strings: an ic_id, a code, a main name plus five numbered
 * names, a link name and path, an inactive value, and created and edited by/date stamps. The two
 * constructors are the only places fields are set, and the getters return them unchanged, null
 * included.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_IT_CATEGORY {

    private String ic_id;
    private String ic_code;
    private String ic_name;
    /**
     * ic_name1 to ic_name5 are independent slots; nothing here requires them to be filled or fills
     * one from another.
     */
    private String ic_name1;
    private String ic_name2;
    private String ic_name3;
    private String ic_name4;
    private String ic_name5;
    private String link_name;
    private String link_path;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;


    /**
     * The full form takes all fifteen Strings in field order; a swapped pair still compiles, so
     * callers must keep the order exactly.
     */
    public DB_Z_IT_CATEGORY(String ic_id, String ic_code, String ic_name, String ic_name1, String ic_name2, String ic_name3, String ic_name4, String ic_name5, String link_name, String link_path, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.ic_id = ic_id;
        this.ic_code = ic_code;
        this.ic_name = ic_name;
        this.ic_name1 = ic_name1;
        this.ic_name2 = ic_name2;
        this.ic_name3 = ic_name3;
        this.ic_name4 = ic_name4;
        this.ic_name5 = ic_name5;
        this.link_name = link_name;
        this.link_path = link_path;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Id-only form: every field but ic_id stays null, so getIc_name and the other getters return
     * null for such an object.
     */
    public DB_Z_IT_CATEGORY(String ic_id){
        this.ic_id = ic_id;
    }

    public String getIc_id() {
        return ic_id;
    }

    public String getIc_code() {
        return ic_code;
    }

    public String getIc_name() {
        return ic_name;
    }

    public String getIc_name1() {
        return ic_name1;
    }

    public String getIc_name2() {
        return ic_name2;
    }

    public String getIc_name3() {
        return ic_name3;
    }

    public String getIc_name4() {
        return ic_name4;
    }

    public String getIc_name5() {
        return ic_name5;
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

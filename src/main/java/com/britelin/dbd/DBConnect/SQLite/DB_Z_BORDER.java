/*
 * Holds one border record as ten Strings: id, code, local and English names, a province_id, an
 * inactive value, and created and edited by/date stamps. The constructors are the only places
 * fields are set, and the getters return them unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_BORDER {

    private String border_id;
    private String border_code;
    private String border_name;
    private String border_name_en;
    private String province_id;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;

    /**
     * Full form; all ten arguments are Strings, so the compiler cannot catch a swapped pair and
     * only the caller keeps the order right.
     */
    public DB_Z_BORDER(String border_id, String border_code, String border_name, String border_name_en, String province_id, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.border_id = border_id;
        this.border_code = border_code;
        this.border_name = border_name;
        this.border_name_en = border_name_en;
        this.province_id = province_id;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;

    }

    /**
     * Id-only form: every field except border_id stays null, and so do the values its getters
     * return.
     */
    public DB_Z_BORDER(String border_id){
        this.border_id = border_id;
    }


    public String getborder_id() {return border_id;}

    public String getborder_code() {
        return border_code;
    }

    public String getborder_name() {
        return border_name;
    }

    public String getborder_name_en() {
        return border_name_en;
    }

    public String getprovince_id() {
        return province_id;
    }

    public String getinactive() {
        return inactive;
    }

    public String getcreate_by() {
        return create_by;
    }

    public String getcreate_date() {
        return create_date;
    }

    public String getedit_by() {
        return edit_by;
    }

    public String getedit_date() {
        return edit_date;
    }




}

/*
 * Holds one district record as eleven Strings: id, code, local and English names, a border_id and
 * a province_id, an inactive value, and created and edited by/date stamps. Fields are set only in
 * the two constructors and read back unchanged through getters with lowercase names.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_DISTRICT {

    private String district_id;
    private String district_code;
    private String district_name;
    private String district_name_en;
    private String border_id;
    private String province_id;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;

    /**
     * The full form takes all eleven Strings in field order; a swapped pair still compiles, so
     * callers must keep this order.
     */
    public DB_Z_DISTRICT(String district_id, String district_code, String district_name, String district_name_en, String border_id, String province_id, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.district_id = district_id;
        this.district_code = district_code;
        this.district_name = district_name;
        this.district_name_en = district_name_en;
        this.border_id = border_id;
        this.province_id = province_id;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;

    }

    /**
     * Two-id form: only border_id and province_id are set, so district_id, the names and the
     * stamps stay null; getdistrict_id, for example, returns null here.
     */
    public DB_Z_DISTRICT(String border_id, String province_id){
        this.border_id = border_id;
        this.province_id = province_id;
    }


    public String getdistrict_id() {return district_id;}

    public String getdistrict_code() {
        return district_code;
    }

    public String getdistrict_name() {
        return district_name;
    }

    public String getdistrict_name_en() {
        return district_name_en;
    }

    public String getborder_id() { return border_id; }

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

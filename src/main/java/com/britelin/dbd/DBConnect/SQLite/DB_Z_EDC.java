/*
 * Holds one edc record as thirteen Strings: id, code, local and English names, a remark, a
 * bank_id, two picture paths, an inactive value, and created and edited by/date stamps. The
 * constructor is the only place the fields are set and each getter returns its field unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_EDC {

    private String edc_id;
    private String edc_code;
    private String edc_name;
    private String edc_name_en;
    private String remark;
    /**
     * bank_id shares its name with the field in DB_Z_BANK; this class does no lookup or check
     * against a bank.
     */
    private String bank_id;
    private String pic_path;
    private String pic_path_local;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;


    /**
     * Thirteen String parameters in field order; since any two can be swapped without a compile
     * error, callers must follow this order exactly.
     */
    public DB_Z_EDC(String edc_id, String edc_code, String edc_name, String edc_name_en, String remark, String bank_id, String pic_path, String pic_path_local, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.edc_id = edc_id;
        this.edc_code = edc_code;
        this.edc_name = edc_name;
        this.edc_name_en = edc_name_en;
        this.remark = remark;
        this.bank_id = bank_id;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getEdc_id() {
        return edc_id;
    }

    public String getEdc_code() {
        return edc_code;
    }

    public String getEdc_name() {
        return edc_name;
    }

    public String getEdc_name_en() {
        return edc_name_en;
    }

    public String getRemark() {
        return remark;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPic_path_local() {
        return pic_path_local;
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

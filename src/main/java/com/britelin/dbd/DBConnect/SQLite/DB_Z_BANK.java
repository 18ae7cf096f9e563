/*
 * Holds one bank record as twelve Strings: id, code, local and English names, a remark, two
 * picture paths, an inactive value, and created and edited by/date stamps. The constructor is the
 * only place a field is assigned and every getter returns its field as stored, so a DB_Z_BANK
 * keeps its values once built; the dates and the inactive value are plain text that this class
 * never parses.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_BANK {

    private String bank_id;
    private String bank_code;
    private String bank_name;
    private String bank_name_en;
    private String remark;
    private String pic_path;
    private String pic_path_local;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;


    /**
     * All twelve parameters are Strings, so passing two in the wrong order compiles without error;
     * callers must keep this exact order.
     */
    public DB_Z_BANK(String bank_id, String bank_code, String bank_name, String bank_name_en, String remark, String pic_path, String pic_path_local, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.bank_id = bank_id;
        this.bank_code = bank_code;
        this.bank_name = bank_name;
        this.bank_name_en = bank_name_en;
        this.remark = remark;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_name_en() {
        return bank_name_en;
    }

    public String getRemark() {
        return remark;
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

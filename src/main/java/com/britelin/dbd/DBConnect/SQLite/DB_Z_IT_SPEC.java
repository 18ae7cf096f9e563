/*
 * Holds one spec record as ten Strings: an outlet_it_spec_id, an it_spec_id, a spec name, an
 * isg_id, a remark, an inactive value, and created and edited by/date stamps. The constructor is
 * the only place they are set, and the getters return them unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_IT_SPEC {

    private String outlet_it_spec_id;
    private String it_spec_id;
    private String it_spec_name;
    private String isg_id;
    private String remark;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;


    /**
     * Ten String parameters with the two ids first, outlet_it_spec_id then it_spec_id; swapping
     * them compiles without error, so callers must keep this order.
     */
    public DB_Z_IT_SPEC(String outlet_it_spec_id, String it_spec_id, String it_spec_name, String isg_id, String remark, String inactive, String create_by, String create_date, String edit_by, String edit_date){

        this.outlet_it_spec_id = outlet_it_spec_id;
        this.it_spec_id = it_spec_id;
        this.it_spec_name = it_spec_name;
        this.isg_id = isg_id;
        this.remark = remark;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getOutlet_it_spec_id() {
        return outlet_it_spec_id;
    }

    public String getIt_spec_id() {
        return it_spec_id;
    }

    public String getIt_spec_name() {
        return it_spec_name;
    }

    public String getIsg_id() {
        return isg_id;
    }

    public String getRemark() {
        return remark;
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

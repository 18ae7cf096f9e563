/*
 * Keeps one workstation entry as fifteen strings set once in the constructor and read back through
 * getters; there are no setters. The drawer fields (have_drawer, drawer_module, drawer_port) sit
 * beside device_uid and tax_code. Like the ids and dates, they are stored as unparsed text, so
 * testing have_drawer or reading drawer_port as a number is up to the caller.
 */
package com.britelin.dbd.DBConnect.SQLite;

/**
 * Has no wsp_id: M_WorkstationLogic takes it from CenterParam.
 */
public class DB_M_WORKSTATION {
    private String ws_id;
    private String ws_code;
    private String ws_name;
    private String ws_type;
    private String device_uid;
    private String tax_code;
    /**
     * This is a String, not an Integer like the flags in DB_M_PAYMENT; getHave_drawer returns the
     * stored text unchanged.
     */
    private String have_drawer;
    private String drawer_module;
    private String drawer_port;
    private String remark;
    private String inactive;
    private String create_by;
    private String create_date;
    private String edit_by;
    private String edit_date;

    /**
     * Fifteen positional Strings, so the compiler cannot catch two swapped arguments such as
     * drawer_module and drawer_port; pass them in field order.
     */
    public DB_M_WORKSTATION(String ws_id, String ws_code, String ws_name, String ws_type, String device_uid,
                            String tax_code, String have_drawer, String drawer_module, String drawer_port,
                            String remark, String inactive, String create_by, String create_date,
                            String edit_by, String edit_date) {
        this.ws_id = ws_id;
        this.ws_code = ws_code;
        this.ws_name = ws_name;
        this.ws_type = ws_type;
        this.device_uid = device_uid;
        this.tax_code = tax_code;
        this.have_drawer = have_drawer;
        this.drawer_module = drawer_module;
        this.drawer_port = drawer_port;
        this.remark = remark;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getWs_id() {
        return ws_id;
    }

    public String getWs_code() {
        return ws_code;
    }

    public String getWs_name() {
        return ws_name;
    }

    public String getWs_type() {
        return ws_type;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public String getTax_code() {
        return tax_code;
    }

    public String getHave_drawer() {
        return have_drawer;
    }

    public String getDrawer_module() {
        return drawer_module;
    }

    public String getDrawer_port() {
        return drawer_port;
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

/*
 * Stores prn_cmd_type, prn_cmd_type_name and remark, fixed at construction. Each is returned
 * unchanged, and nothing is parsed or checked.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PRINTER_CMD_TYPE {
    private String prn_cmd_type;
    private String prn_cmd_type_name;
    private String remark;

    /**
     * All three Strings are assigned by position; null or empty values are accepted.
     */
    public DB_ZZ_PRINTER_CMD_TYPE(String prn_cmd_type, String prn_cmd_type_name, String remark){
        this.prn_cmd_type=prn_cmd_type;
        this.prn_cmd_type_name=prn_cmd_type_name;
        this.remark=remark;

    }

    public String getPrn_cmd_type(){
        return this.prn_cmd_type;
    }
    public String getPrn_cmd_type_name(){
        return this.prn_cmd_type_name;
    }
    public String getRemark(){
        return this.remark;
    }


}

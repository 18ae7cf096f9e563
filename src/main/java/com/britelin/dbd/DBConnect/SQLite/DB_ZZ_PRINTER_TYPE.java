/*
 * Keeps printer_type, printer_type_name and remark as given to the constructor. Each is returned
 * unchanged; no setter exists.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PRINTER_TYPE {
    private String printer_type;
    private String printer_type_name;
    private String remark;

    /**
     * The three String parameters map by position and are not checked for null.
     */
    public DB_ZZ_PRINTER_TYPE(String printer_type, String printer_type_name, String remark){
        this.printer_type=printer_type;
        this.printer_type_name=printer_type_name;
        this.remark=remark;

    }

    public String getPrinter_type(){
        return this.printer_type;
    }
    public String getPrinter_type_name(){
        return this.printer_type_name;
    }
    public String getRemark(){
        return this.remark;
    }


}

/*
 * Stores four strings for an outlet type, fixed at construction, and returns each through a
 * getter. No value is parsed or checked.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_OUTLET_TYPE {
    private String outlet_type;
    private String outlet_type_name;
    private String remark;
    private String inactive;

    /**
     * Parameter order is outlet_type, outlet_type_name, remark, inactive. Since all four are
     * Strings, a misordered call still compiles.
     */
    public DB_ZZ_OUTLET_TYPE(String outlet_type, String outlet_type_name,
                             String remark, String inactive){
        this.outlet_type=outlet_type;
        this.outlet_type_name=outlet_type_name;
        this.remark=remark;
        this.inactive=inactive;

    }

    public String getoutlet_type(){
        return this.outlet_type;
    }
    public String getoutlet_type_name(){
        return this.outlet_type_name;
    }
    public String getremark(){
        return this.remark;
    }
    /**
     * inactive is raw text. Whatever flag values it holds are interpreted by callers, not here.
     */
    public String getinactive(){
        return this.inactive;
    }

}

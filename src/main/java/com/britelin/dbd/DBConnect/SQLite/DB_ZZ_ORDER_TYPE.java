/*
 * Keeps order_type, order_type_name and remark as given to the constructor. Each getter returns
 * its field unchanged; no setter exists.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_ORDER_TYPE {
    private String order_type;
    private String order_type_name;
    private String remark;

    /**
     * All three parameters are Strings stored by position, with no null or empty checks.
     */
    public DB_ZZ_ORDER_TYPE(String order_type, String order_type_name, String remark){
        this.order_type=order_type;
        this.order_type_name=order_type_name;
        this.remark=remark;
    }

    public String getorder_type(){
        return this.order_type;
    }
    public String getorder_type_name(){
        return this.order_type_name;
    }
    public String getremark(){
        return this.remark;
    }

}

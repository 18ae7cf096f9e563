/*
 * Keeps price_type, price_type_name and remark as passed to the constructor. Each getter returns
 * its field unchanged; there is no setter.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PRICE_TYPE {
    private String price_type;
    private String price_type_name;
    private String remark;


    /**
     * The arguments are taken positionally and not validated, so nulls are stored as is.
     */
    public DB_ZZ_PRICE_TYPE(String price_type, String price_type_name,String remark){
        this.price_type=price_type;
        this.price_type_name=price_type_name;
        this.remark=remark;
    }


    public String getPrice_type(){
        return this.price_type;
    }
    public String getPrice_type_name(){
        return this.price_type_name;
    }
    public String getRemark(){
        return this.remark;
    }


}

/*
 * Keeps item_type, item_type_name and remark as passed in and exposes each through a getter.
 * Nothing is validated or converted.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_ORDER_ITEM_TYPE {
    private String item_type;
    private String item_type_name;
    private String remark;

    /**
     * The arguments map positionally onto the three String fields, so the compiler cannot catch a
     * swapped pair.
     */
    public DB_ZZ_ORDER_ITEM_TYPE(String item_type,String item_type_name,String remark){
        this.item_type=item_type;
        this.item_type_name=item_type_name;
        this.remark=remark;
    }

    public String getItem_type(){
        return this.item_type;
    }
    public String getItem_type_name(){
        return this.item_type_name;
    }

    public String getRemark(){
        return this.remark;
    }
}

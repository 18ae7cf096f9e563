/*
 * Stores an order_item string with its name and remark. No setter exists, so the getters always
 * return the constructor's arguments.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_ORDER_ITEM {
    private String order_item;
    private String order_item_name;
    private String remark;

    /**
     * Every argument is stored as is; a null order_item is accepted and later returned as null.
     */
    public DB_ZZ_ORDER_ITEM(String order_item,String order_item_name,String remark){
        this.order_item=order_item;
        this.order_item_name=order_item_name;
        this.remark=remark;
    }

    public String getOrder_item(){
        return this.order_item;
    }
    public String getOrder_item_name(){
        return this.order_item_name;
    }

    public String getRemark(){
        return this.remark;
    }
}

/*
 * Stores order_status, order_status_name and remark from the constructor. Each value is returned
 * untouched, and no method changes it afterwards.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_ORDER_STATUS {
    private String order_status;
    private String order_status_name;
    private String remark;

    public DB_ZZ_ORDER_STATUS(String order_status,String order_status_name,String remark){
        this.order_status=order_status;
        this.order_status_name=order_status_name;
        this.remark=remark;
    }

    public String getorder_status(){
        return this.order_status;
    }
    public String getorder_status_name(){
        return this.order_status_name;
    }

    /**
     * Returns the remark field. This method is spelled getremarke, and callers must use that exact
     * name.
     */
    public String getremarke(){
        return this.remark;
    }
}

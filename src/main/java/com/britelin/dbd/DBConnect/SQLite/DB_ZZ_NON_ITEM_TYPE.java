/*
 * Keeps four strings fixed at construction: nitem_type, nitem_type_name, remark and sg_type. Each
 * getter returns its field unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_NON_ITEM_TYPE {
    private String nitem_type;
    private String nitem_type_name;
    private String remark;
    private String sg_type;

    /**
     * The four String parameters are stored by position, so swapping nitem_type_name and remark
     * would compile and go unnoticed.
     */
    public DB_ZZ_NON_ITEM_TYPE(String nitem_type, String nitem_type_name,
                               String remark, String sg_type){
        this.nitem_type=nitem_type;
        this.nitem_type_name=nitem_type_name;
        this.remark=remark;
        this.sg_type=sg_type;

    }

    public String getnitem_type(){
        return this.nitem_type;
    }
    public String getnitem_type_name(){
        return this.nitem_type_name;
    }
    public String getremark(){
        return this.remark;
    }
    public String getsg_type(){
        return this.sg_type;
    }

}

/*
 * Holds pos_type, pos_type_code, pos_type_name and remark. Either all four are supplied, or only
 * pos_type is.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_POS_TYPE {
    private String pos_type;
    private String pos_type_code;
    private String pos_type_name;
    private String remark;


    public DB_ZZ_POS_TYPE(String pos_type, String pos_type_code,
                          String pos_type_name, String remark){
        this.pos_type=pos_type;
        this.pos_type_code=pos_type_code;
        this.pos_type_name=pos_type_name;
        this.remark=remark;

    }
    /**
     * Only pos_type is assigned. The other three fields keep Java's default null, so
     * getPos_type_code, getPos_type_name and getRemark return null for objects built this way.
     */
    public DB_ZZ_POS_TYPE(String pos_type){
        this.pos_type=pos_type;

    }

    public String getPos_type(){
        return this.pos_type;
    }
    public String getPos_type_code(){
        return this.pos_type_code;
    }
    public String getPos_type_name(){
        return this.pos_type_name;
    }
    public String getRemark(){
        return this.remark;
    }


}

/*
 * Keeps a type_group code, two name strings and a remark, each set once by the constructor.
 * type_group_name and type_group_name_en are separate fields and are never derived from each
 * other.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_OUTLET_TYPE_GROUP {
    private String type_group;
    private String type_group_name;
    private String type_group_name_en;
    private String remark;

    /**
     * type_group_name comes before type_group_name_en. Both are Strings, so swapping them compiles
     * silently.
     */
    public DB_ZZ_OUTLET_TYPE_GROUP(String type_group,String type_group_name,
                                   String type_group_name_en,String remark){
        this.type_group=type_group;
        this.type_group_name=type_group_name;
        this.type_group_name_en=type_group_name_en;
        this.remark=remark;
    }

    public String getType_group(){
        return this.type_group;
    }
    public String getType_group_name(){
        return this.type_group_name;
    }
    /**
     * Returns only the _en name. Nothing falls back to type_group_name when this value is null or
     * empty.
     */
    public String getType_group_name_en(){
        return this.type_group_name_en;
    }
    public String getRemark(){
        return this.remark;
    }

}

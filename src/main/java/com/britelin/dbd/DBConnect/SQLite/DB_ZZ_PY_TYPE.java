/*
 * Stores py_type, py_type_name, remark and has_change, all as strings fixed at construction. Each
 * getter returns its field unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PY_TYPE {
    private String py_type;
    private String py_type_name;
    private String remark;
    private String has_change;

    public DB_ZZ_PY_TYPE(String py_type, String py_type_name,
                         String remark, String has_change){
        this.py_type=py_type;
        this.py_type_name=py_type_name;
        this.remark=remark;
        this.has_change=has_change;
    }

    public String getPy_type(){
        return this.py_type;
    }
    public String getPy_type_name(){
        return this.py_type_name;
    }
    public String getRemark(){
        return this.remark;
    }
    /**
     * has_change is returned as raw text. How its value is read as a yes or no is left to the
     * caller.
     */
    public String getHas_change(){
        return this.has_change;
    }
}

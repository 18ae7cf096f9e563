/*
 * Holds a user type code, its name, a remark and a sys_id, assigned only by the constructor and
 * read through lowercase-named getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_USER_TYPE {

    private String user_type;
    private String user_type_name;
    private String remark;

    /**
     * sys_id has the same name as the field in DB_ZZ_SYSTEM; nothing here checks that such a
     * system exists.
     */
    private String sys_id;



    public DB_ZZ_USER_TYPE(String user_type, String user_type_name, String remark, String sys_id){

        this.user_type = user_type;
        this.user_type_name = user_type_name;
        this.remark = remark;
        this.sys_id = sys_id;
    }


    public String getuser_type(){return user_type;}

    public String getuser_type_name(){return user_type_name;}

    public String getremark(){return remark;}

    public String getsys_id(){return sys_id;}



}

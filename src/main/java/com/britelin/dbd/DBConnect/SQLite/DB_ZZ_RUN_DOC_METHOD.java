/*
 * Holds three text values, a run method code, its name and a remark, set once through the
 * constructor and only read back afterwards through the getters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_RUN_DOC_METHOD {

    private String run_method;
    private String run_method_name;
    private String remark;


    public DB_ZZ_RUN_DOC_METHOD(String run_method, String run_method_name, String remark){

        this.run_method = run_method;
        this.run_method_name = run_method_name;
        this.remark = remark;
    }


    public String getRun_method(){return run_method;}

    public String getRun_method_name(){return run_method_name;}

    public String getRemark(){return remark;}



}

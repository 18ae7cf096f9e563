/*
 * Pairs prn_style with prn_style_name. Both are fixed at construction and returned as is, without
 * any validation.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_PRN_STYLE {
    private String prn_style;
    private String prn_style_name;

    public DB_ZZ_PF_PRN_STYLE(String prn_style, String prn_style_name){
        this.prn_style=prn_style;
        this.prn_style_name=prn_style_name;

    }

    public String getPrn_style(){
        return this.prn_style;
    }
    public String getPrn_style_name(){
        return this.prn_style_name;
    }

}

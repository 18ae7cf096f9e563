/*
 * Holds a text alignment code, its name and a remark; the three values are set once by the
 * constructor and only read through the getters afterwards.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_TEXT_ALIGN {

    private String text_align;
    private String text_align_name;
    private String remark;


    public DB_ZZ_TEXT_ALIGN(String text_align, String text_align_name, String remark){

        this.text_align = text_align;
        this.text_align_name = text_align_name;
        this.remark = remark;
    }


    public String getText_align(){return text_align;}

    public String getText_align_name(){return text_align_name;}

    public String getRemark(){return remark;}



}

/*
 * Holds a text style code, its name and a remark, assigned only in the constructor; each getter
 * hands back its stored String unchanged, null included.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_TEXT_STYLE {

    private String text_style;
    private String text_style_name;
    private String remark;


    public DB_ZZ_TEXT_STYLE(String text_style, String text_style_name, String remark){

        this.text_style = text_style;
        this.text_style_name = text_style_name;
        this.remark = remark;
    }


    public String getText_style(){return text_style;}

    public String getText_style_name(){return text_style_name;}

    public String getRemark(){return remark;}



}

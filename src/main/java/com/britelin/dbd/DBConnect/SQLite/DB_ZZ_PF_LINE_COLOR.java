/*
 * Pairs a line_color string with its line_color_name. Both are fixed at construction and returned
 * unchanged. The color value is kept as text and never parsed.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PF_LINE_COLOR {
    private String line_color;
    private String line_color_name;

    public DB_ZZ_PF_LINE_COLOR(String line_color, String line_color_name){
        this.line_color=line_color;
        this.line_color_name=line_color_name;

    }

    public String getLine_color(){
        return this.line_color;
    }
    public String getLine_color_name(){
        return this.line_color_name;
    }

}

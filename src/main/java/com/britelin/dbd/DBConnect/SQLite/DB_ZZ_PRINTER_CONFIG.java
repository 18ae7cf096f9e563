/*
 * Keeps eleven strings describing a printer configuration, all set once by the constructor and
 * read back through one getter each. Sizes, indexes and flags stay as text throughout, so any
 * arithmetic or comparison needs a conversion done by the caller.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_PRINTER_CONFIG {
    private String config_id;
    private String config_name;
    private String printer_type;
    private String margin_left;
    private String margin_top;
    private String page_width;
    private String page_height;
    private String source_index;
    private String size_index;
    private String is_single_page;
    private String orientation_id;

    /**
     * Parameter order is config_id, config_name, printer_type, margin_left, margin_top,
     * page_width, page_height, source_index, size_index, is_single_page, orientation_id. Because
     * every argument is a String, swapping page_width and page_height, or the two margins,
     * compiles and fails silently.
     */
    public DB_ZZ_PRINTER_CONFIG(String config_id, String config_name, String printer_type,
                               String margin_left,String margin_top,String page_width,
                               String page_height,String source_index,String size_index,
                               String is_single_page, String orientation_id){
        this.config_id=config_id;
        this.config_name=config_name;
        this.printer_type=printer_type;
        // The margin and page size values are not parsed or range-checked. A non-numeric string is
        // stored unchanged and only fails when a caller tries to convert it.
        this.margin_left=margin_left;
        this.margin_top=margin_top;
        this.page_width=page_width;
        this.page_height=page_height;
        this.source_index=source_index;
        this.size_index=size_index;
        // is_single_page is raw text, and its meaning as a flag is decided by callers.
        this.is_single_page=is_single_page;
        this.orientation_id=orientation_id;
    }

    public String getConfig_id(){
        return this.config_id;
    }
    public String getConfig_name(){
        return this.config_name;
    }
    public String getPrinter_type(){
        return this.printer_type;
    }
    public String getMargin_left(){
        return this.margin_left;
    }
    public String getMargin_top(){
        return this.margin_top;
    }
    public String getPage_width(){
        return this.page_width;
    }
    public String getPage_height(){
        return this.page_height;
    }
    public String getSource_index(){
        return this.source_index;
    }
    public String getSize_index(){
        return this.size_index;
    }
    public String getIs_single_page(){
        return this.is_single_page;
    }
    public String getOrientation_id(){
        return this.orientation_id;
    }

}

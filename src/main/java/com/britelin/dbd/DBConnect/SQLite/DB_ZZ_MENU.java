/*
 * Keeps eleven strings passed to the constructor and hands each back through its own getter. No
 * method changes a field after construction, and no value is checked, so null or empty strings
 * pass straight through to callers.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_ZZ_MENU {
    private String menu_name1;
    private String menu_name2;
    private String menu_name3;
    private String menu_name4;
    private String menu_name5;
    private String menu_id;
    private String menu_name;
    private String remark;
    private String mg_id;
    private String sort_by;
    private String inactive;

    /**
     * Every parameter is a String, so arguments in the wrong order still compile. This order
     * (menu_id, menu_name, menu_name1 to menu_name5, remark, mg_id, sort_by, inactive) differs
     * from the field declaration order above.
     */
    public DB_ZZ_MENU(String menu_id,String menu_name,String menu_name1,
                      String menu_name2, String menu_name3,
                      String menu_name4, String menu_name5,
                      String remark, String mg_id,
                      String sort_by, String inactive){
        this.menu_id=menu_id;
        this.menu_name=menu_name;
        this.menu_name1=menu_name1;
        this.menu_name2=menu_name2;
        this.menu_name3=menu_name3;
        this.menu_name4=menu_name4;
        this.menu_name5=menu_name5;
        this.remark=remark;
        this.mg_id=mg_id;
        this.sort_by=sort_by;
        this.inactive=inactive;

    }

    public String getmenu_id(){
        return this.menu_id;
    }
    public String getmenu_name(){
        return this.menu_name;
    }
    public String getmenu_name1(){
        return this.menu_name1;
    }
    public String getmenu_name2(){
        return this.menu_name2;
    }
    public String getmenu_name3(){
        return this.menu_name3;
    }
    public String getmenu_name4(){
        return this.menu_name4;
    }
    public String getmenu_name5(){
        return this.menu_name5;
    }
    public String getremark(){
        return this.remark;
    }
    public String getmg_id(){
        return this.mg_id;
    }
    /**
     * sort_by is returned as text. If callers compare it as a String rather than a number, "10"
     * sorts before "9".
     */
    public String getsort_by(){
        return this.sort_by;
    }
    public String getinactive(){
        return this.inactive;
    }

}

/*
 * Keeps one hotkey entry's display and action data as nineteen strings set by the constructor and
 * read through getters, with no setters. It holds six name fields (hk_name, hk_name1 to hk_name5),
 * as DB_M_PAYMENT does. It also holds the item references outlet_item_id, item_id and nitem_id,
 * plus func_id with func_value, hk_cond and two picture paths. hk_id and kid match names used by
 * DB_TPL_M_HOTKEY_COND.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_TPL_M_HOTKEY_DETAIL {
    private String hk_id;
    private String kid;
    private String pid;
    private String hk_name;
    private String hk_name1;
    private String hk_name2;
    private String hk_name3;
    private String hk_name4;
    private String hk_name5;
    private String hk_type;
    private String outlet_item_id;
    private String item_id;
    private String nitem_id;
    private String func_id;
    private String func_value;
    private String hk_cond;
    /**
     * Two picture paths are kept side by side, as in DB_M_PAYMENT, and both are returned as
     * unchanged text.
     */
    private String pic_path;
    private String pic_path_local;
    /**
     * sort_by is text here, unlike the Integer in DB_M_PAYMENT, so comparing two values as strings
     * orders "10" before "9".
     */
    private String sort_by;

    /**
     * Nineteen positional Strings with long runs of same-typed neighbours, such as the three item
     * ids. A swapped pair compiles and ends up in the wrong field.
     */
    public DB_TPL_M_HOTKEY_DETAIL(String hk_id, String kid, String pid, String hk_name, String hk_name1,
                                  String hk_name2, String hk_name3, String hk_name4, String hk_name5,
                                  String hk_type, String outlet_item_id, String item_id, String nitem_id,
                                  String func_id, String func_value, String hk_cond, String pic_path,
                                  String pic_path_local, String sort_by) {
        this.hk_id = hk_id;
        this.kid = kid;
        this.pid = pid;
        this.hk_name = hk_name;
        this.hk_name1 = hk_name1;
        this.hk_name2 = hk_name2;
        this.hk_name3 = hk_name3;
        this.hk_name4 = hk_name4;
        this.hk_name5 = hk_name5;
        this.hk_type = hk_type;
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.nitem_id = nitem_id;
        this.func_id = func_id;
        this.func_value = func_value;
        this.hk_cond = hk_cond;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.sort_by = sort_by;
    }

    public String getHk_id() {
        return hk_id;
    }

    public String getKid() {
        return kid;
    }

    public String getPid() {
        return pid;
    }

    public String getHk_name() {
        return hk_name;
    }

    public String getHk_name1() {
        return hk_name1;
    }

    public String getHk_name2() {
        return hk_name2;
    }

    public String getHk_name3() {
        return hk_name3;
    }

    public String getHk_name4() {
        return hk_name4;
    }

    public String getHk_name5() {
        return hk_name5;
    }

    public String getHk_type() {
        return hk_type;
    }

    public String getOutlet_item_id() {
        return outlet_item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getNitem_id() {
        return nitem_id;
    }

    public String getFunc_id() {
        return func_id;
    }

    public String getFunc_value() {
        return func_value;
    }

    public String getHk_cond() {
        return hk_cond;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPic_path_local() {
        return pic_path_local;
    }

    public String getSort_by() {
        return sort_by;
    }
}

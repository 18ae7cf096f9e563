/*
 * Holds nineteen String values and returns each one through a getter. It can be built two ways: a
 * full constructor fills every field, and a one-argument constructor fills only isg_id. Nothing in
 * the class changes a field after construction, so the constructor a caller picks decides what
 * every getter returns for the life of the instance.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_IT_SUB_GROUP {
    /**
     * isg_name through isg_name5 are six independent fields, and nothing in this class links or
     * falls back between them.
     */
    private String isg_id, isg_code, isg_name, isg_name1, isg_name2, isg_name3, isg_name4, isg_name5, sg_type, ig_id, pic_path, pic_path_local, link_name, link_path, inactive, create_by, create_date, edit_by, edit_date;

    /**
     * Assigns each argument to the field with the same name, in parameter order. Every parameter
     * is a String, so a misplaced argument compiles and is read back under the wrong getter. No
     * value is validated, so null stays null.
     */
    public DB_Z_IT_SUB_GROUP(String isg_id, String isg_code, String isg_name, String isg_name1, String isg_name2, String isg_name3, String isg_name4, String isg_name5, String sg_type
            , String ig_id, String pic_path, String pic_path_local, String link_name, String link_path, String inactive, String create_by, String create_date, String edit_by
            , String edit_date) {
        this.isg_id = isg_id;
        this.isg_code = isg_code;
        this.isg_name = isg_name;
        this.isg_name1 = isg_name1;
        this.isg_name2 = isg_name2;
        this.isg_name3 = isg_name3;
        this.isg_name4 = isg_name4;
        this.isg_name5 = isg_name5;
        this.sg_type = sg_type;
        this.ig_id = ig_id;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.link_name = link_name;
        this.link_path = link_path;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Sets only isg_id. Every other getter on an instance built this way returns null, so code
     * reading names, paths or audit values from it must handle null.
     */
    public DB_Z_IT_SUB_GROUP(String isg_id) {
        this.isg_id = isg_id;
    }

    /**
     * Like every getter here, it returns the stored reference directly, without trimming or a
     * default.
     */
    public String getIsg_id() {
        return isg_id;
    }

    public String getIsg_code() {
        return isg_code;
    }

    public String getIsg_name() {
        return isg_name;
    }

    public String getIsg_name1() {
        return isg_name1;
    }

    public String getIsg_name2() {
        return isg_name2;
    }

    public String getIsg_name3() {
        return isg_name3;
    }

    public String getIsg_name4() {
        return isg_name4;
    }

    public String getIsg_name5() {
        return isg_name5;
    }

    public String getSg_type() {
        return sg_type;
    }

    public String getIg_id() {
        return ig_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPic_path_local() {
        return pic_path_local;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getLink_path() {
        return link_path;
    }

    public String getInactive() {
        return inactive;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

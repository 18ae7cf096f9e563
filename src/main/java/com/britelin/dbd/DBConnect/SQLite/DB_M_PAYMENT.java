/*
 * Holds one payment entry as fixed values. The constructor sets every field once and the class has
 * only getters, so an instance cannot be changed through it. The entry carries an id and code, six
 * name fields, a type and value, several Integer switches, two picture paths, a sort position, and
 * create and edit stamps.
 */
package com.britelin.dbd.DBConnect.SQLite;

/**
 * Ids, flags and sort_by are boxed Integer and py_value a boxed Double, any of which may be null;
 * flags hold 1 or 0 as CheckType.checkBoolean gives them.
 */
public class DB_M_PAYMENT {
    private Integer py_id;
    private String py_code;
    private String py_name;
    private String py_name1;
    private String py_name2;
    private String py_name3;
    private String py_name4;
    private String py_name5;
    private Integer py_type;
    private Double py_value;
    private Integer have_change;
    private Integer open_drawer;
    private String pic_path;
    private String pic_path_local;
    private Integer on_pos;
    private Integer on_ecom;
    private Integer sort_by;
    private Integer inactive;
    private Integer create_by;
    /**
     * Both dates are plain strings that are never parsed here, so their format is whatever the
     * caller passed in.
     */
    private String create_date;
    private Integer edit_by;
    private String edit_date;

    /**
     * All 22 values are positional, and many neighbours share a type (Integer after Integer,
     * String after String). Arguments given in the wrong order still compile and land in the wrong
     * field, so keep to the order of the field list.
     */
    public DB_M_PAYMENT(Integer py_id, String py_code, String py_name, String py_name1, String py_name2,
                        String py_name3, String py_name4, String py_name5, Integer py_type, Double py_value,
                        Integer have_change, Integer open_drawer, String pic_path, String pic_path_local,
                        Integer on_pos, Integer on_ecom, Integer sort_by, Integer inactive,
                        Integer create_by, String create_date, Integer edit_by, String edit_date) {
        this.py_id = py_id;
        this.py_code = py_code;
        this.py_name = py_name;
        this.py_name1 = py_name1;
        this.py_name2 = py_name2;
        this.py_name3 = py_name3;
        this.py_name4 = py_name4;
        this.py_name5 = py_name5;
        this.py_type = py_type;
        this.py_value = py_value;
        this.have_change = have_change;
        this.open_drawer = open_drawer;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.on_pos = on_pos;
        this.on_ecom = on_ecom;
        this.sort_by = sort_by;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Getters return the boxed value as stored. Assigning a null one to an int or double unboxes
     * it and throws NullPointerException, so check for null first.
     */
    public Integer getPy_id() {
        return py_id;
    }

    public String getPy_code() {
        return py_code;
    }

    public String getPy_name() {
        return py_name;
    }

    public String getPy_name1() {
        return py_name1;
    }

    public String getPy_name2() {
        return py_name2;
    }

    public String getPy_name3() {
        return py_name3;
    }

    public String getPy_name4() {
        return py_name4;
    }

    public String getPy_name5() {
        return py_name5;
    }

    public Integer getPy_type() {
        return py_type;
    }

    public Double getPy_value() {
        return py_value;
    }

    public Integer getHave_change() {
        return have_change;
    }

    public Integer getOpen_drawer() {
        return open_drawer;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPic_path_local() {
        return pic_path_local;
    }

    public Integer getOn_pos() {
        return on_pos;
    }

    public Integer getOn_ecom() {
        return on_ecom;
    }

    /**
     * Comparing two sort_by values numerically puts 9 before 10. If one of them is null, compareTo
     * throws.
     */
    public Integer getSort_by() {
        return sort_by;
    }

    public Integer getInactive() {
        return inactive;
    }

    public Integer getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public Integer getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }
}

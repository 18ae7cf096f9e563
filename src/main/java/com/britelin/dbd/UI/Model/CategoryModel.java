/*
 * Holds one category entry's id, name and picture path as strings.
 */
package com.britelin.dbd.UI.Model;

public class CategoryModel {
    /**
     * getCategoryID and getCategoryName read and write value_id and value_name, so the accessor
     * names differ from the field names.
     */
    private String value_id, value_name ,pic_path;

    public String getCategoryID() {
        return value_id;
    }

    public void setCategoryID(String value_id) {
        this.value_id = value_id;
    }

    public String getCategoryName() {
        return value_name;
    }

    public void setCategoryName(String value_name) {
        this.value_name = value_name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}

/*
 * Holds one group entry's id, name and picture path as strings.
 */
package com.britelin.dbd.UI.Model;

public class GroupModel {
    /**
     * getGroupID and getGroupName read and write value_id and value_name, so the accessor names
     * differ from the field names.
     */
    private String value_id, value_name ,pic_path;

    public String getGroupID() {
        return value_id;
    }

    public void setGroupID(String value_id) {
        this.value_id = value_id;
    }

    public String getGroupName() {
        return value_name;
    }

    public void setGroupName(String value_name) {
        this.value_name = value_name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}

/*
 * Holds one sub-group's id, name and picture path as plain strings with no checks; getSubGroupID
 * and getSubGroupName read and write value_id and value_name, so accessor names differ from field
 * names.
 */
package com.britelin.dbd.UI.Model;

public class SubGroupModel {

    private String value_id;
    private String value_name;
    private String pic_path;


    public String getSubGroupID() {
        return value_id;
    }
    public void setSubGroupID(String value_id) {
        this.value_id = value_id;
    }
    public String getSubGroupName() {
        return value_name;
    }
    public void setSubGroupName(String value_name) {
        this.value_name = value_name;
    }
    public String getPic_path() {
        return pic_path;
    }
    public void setPic_path(String pic_path) {this.pic_path = pic_path;}
}

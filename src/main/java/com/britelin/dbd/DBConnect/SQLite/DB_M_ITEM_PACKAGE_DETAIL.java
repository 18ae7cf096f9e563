/*
 * Links one pkg_id to one item_id as a pair of Strings, with getters and no setters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM_PACKAGE_DETAIL {
    private String pkg_id,item_id;

    public DB_M_ITEM_PACKAGE_DETAIL(String pkg_id, String item_id) {
        this.pkg_id = pkg_id;
        this.item_id = item_id;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public String getItem_id() {
        return item_id;
    }
}

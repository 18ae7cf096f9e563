/*
 * Pairs a pkg_id with a pkg_name as Strings, which have getters and no setters.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM_PACKAGE {

    private String pkg_id,pkg_name;

    public DB_M_ITEM_PACKAGE(String pkg_id, String pkg_name)
    {
        this.pkg_id=pkg_id;
        this.pkg_name=pkg_name;
    }

    /**
     * Id-only form: getPkg_name returns null for objects built this way.
     */
    public DB_M_ITEM_PACKAGE(String pkg_id)
    {
        this.pkg_id=pkg_id;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }
}
